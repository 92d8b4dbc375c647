/*
 * Retrofit asynchronous GET to the Google Directions JSON endpoint; the route arrives on the
 * callback as an untyped Object.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GoogleRouteApi
{
	@GET("/maps/api/directions/json")
	public void getGoogleRoute(@Query("origin") String from,

				@Query("destination") String to,
				@Query("waypoints") String waypoints,
        @Query("key") String key,
							   Callback<Object> response);
}
