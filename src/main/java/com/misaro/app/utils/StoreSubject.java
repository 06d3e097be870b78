/*
 * Observer registration and notification contract for store changes.
 */
package com.misaro.app.utils;

public interface StoreSubject {
  public void registerObserver(StoreRepositoryObserver observer);
  public void removeObserver(StoreRepositoryObserver observer);
  public void notifyObservers();
}
