/*
 * Retrofit form-encoded POSTs to AddCustomer and GetCustomer that send terminal key, customer key
 * and signature token as form fields. Both replies are parsed into ResponseAddCustomer, so only
 * Success is read.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface TinkoffRouteApi
{
	@FormUrlEncoded
	@POST("/rest/AddCustomer")
	void initAddCustomer(@Field("TerminalKey") String terminal,
						 @Field("CustomerKey") String customerKey,
						 @Field("Token") String token,
						 Callback<ResponseAddCustomer> response);
	@FormUrlEncoded
	@POST("/rest/GetCustomer")
	void getCustomer(
			@Field("TerminalKey") String terminal,
			@Field("CustomerKey") String customerKey,
			@Field("Token") String token
			,Callback<ResponseAddCustomer> response);

}
