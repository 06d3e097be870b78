/*
 * Declares one callback, onDelivered, which takes no arguments and returns nothing.
 */
package com.misaro.app.ui;

public interface ShareOrderViewCallback {
    public void onDelivered();
}
