/*
 * A final, empty subclass of JPushReceiver that adds no behavior.
 */
package com.misaro.app.network;

public final class JPushReceiver_ extends JPushReceiver {
}
