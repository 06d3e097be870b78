/*
 * Declares a Retrofit request for a driving-mode distance matrix: origins and destinations become
 * query parameters, and the parsed GoogleResult arrives asynchronously through the callback.
 */
package com.misaro.app.network;

import com.misaro.app.model.GoogleResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface GoogleApiClient {

	@GET("/maps/api/distancematrix/json?mode=driving&language=en&key=YOUR_API_KEY")
	@Headers("Referer: http://www.shop.example")
	void getDistanceMatrix(
			@Query("origins") String origins,
			@Query("destinations") String destinations,
			Callback<GoogleResult> cb);

}
