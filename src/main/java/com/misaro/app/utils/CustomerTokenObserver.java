/*
 * Callback for objects that react when a customer token expires; it is told which BaseApiManager
 * is the sender.
 */
package com.misaro.app.utils;

import com.misaro.app.network.BaseApiManager;

public interface CustomerTokenObserver {

    void onCustomerTokenExpired(BaseApiManager sender);
}
