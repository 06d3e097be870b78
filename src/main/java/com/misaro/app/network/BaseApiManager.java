package com.misaro.app.network;

import android.os.Handler;
import android.os.Looper;

import com.misaro.app.utils.CustomerTokenObserver;
import com.misaro.app.utils.CustomerTokenSubject;
import com.misaro.app.utils.LibFile;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Base of the API managers: holds their LibFile and tells the registered CustomerTokenObservers
 * when the server rejects the customer token.
 */
public abstract class BaseApiManager implements CustomerTokenSubject {

    /**
     * Set by each subclass constructor; supplies the header values of every call.
     */
    protected LibFile libFile;
    private final List<CustomerTokenObserver> observers = new ArrayList<>();

    @Override
    public void registerObserver(CustomerTokenObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(CustomerTokenObserver observer) {
        observers.remove(observer);
    }

    /**
     * Iterates over a copy, so an observer may unregister while being notified.
     */
    @Override
    public void notifyObservers() {
        for (CustomerTokenObserver observer : new ArrayList<>(observers)) {
            observer.onCustomerTokenExpired(this);
        }
    }

    /**
     * The managers call this for authorised calls only, where HTTP 401 means the server no longer
     * accepts the Bearer token. Network errors carry no response and are not an expiry.
     */
    protected boolean isTokenExpired(RetrofitError error) {
        return error != null && error.getResponse() != null && error.getResponse().getStatus() == 401;
    }

    /**
     * Observers are told on the main thread, whichever thread reports the expiry.
     */
    protected void postNotifyCustomerTokenExpired() {
        new Handler(Looper.getMainLooper()).post(this::notifyObservers);
    }
}
