/*
 * Subject side of the customer-token observer pairing: it registers, removes and notifies
 * CustomerTokenObserver instances.
 */
package com.misaro.app.utils;

public interface CustomerTokenSubject {

    void registerObserver(CustomerTokenObserver observer);

    void removeObserver(CustomerTokenObserver observer);

    void notifyObservers();
}
