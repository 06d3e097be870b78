/*
 * Result contract for REST calls: success, error or expired token.
 */
package com.misaro.app.network;

import retrofit.RetrofitError;

public interface BxoRestCallback<T> {
    void onSuccess(T result);
    void onError(RuntimeException r, RetrofitError r1);
    void onTokenExpired();
}
