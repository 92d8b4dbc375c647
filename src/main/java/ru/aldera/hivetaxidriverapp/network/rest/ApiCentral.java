package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The central server that maps an organisation code to its servers.
 */
public interface ApiCentral
{
	@GET("/api/central/1.0/connections")
	void getConnectionsOrgCode(@Query("code") int code, Callback<CentralConnectionsResult> result);
}
