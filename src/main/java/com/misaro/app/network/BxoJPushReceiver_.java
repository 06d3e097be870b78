/*
 * Final subclass with an empty body, so it behaves as BxoJPushReceiver.
 */
package com.misaro.app.network;

public final class BxoJPushReceiver_
        extends BxoJPushReceiver {

}
