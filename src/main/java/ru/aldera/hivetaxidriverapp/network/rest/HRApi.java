/*
 * Retrofit asynchronous calls for phone registration, code verification, car dictionaries and
 * driver sign-up. Each method returns void and hands its parsed result to its Callback. Several
 * methods share a URL and differ only in their query parameters and result types.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import ru.aldera.hivetaxidriverapp.ui.registration.b.DriverRegistrationRequest;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CarResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CredentialsResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.OptionalIdResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.RegionListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.OptionListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.WorkerResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CountryListResponse;

public interface HRApi
{
	@GET("/api/1.0/device/register")
	void initRegistration(@Query("phone") String phone, @Query("method") String method, Callback<HRLoginResult> loginResult);

	@GET("/api/driver-app/1.0/profile/register")
	void directRegistration(@Query("phone") String phone, @Query("method") String method, Callback<HRLoginResult> loginResult);

	/**
	 * Same endpoint as the first initRegistration, sent without the method query parameter.
	 */
	@GET("/api/1.0/device/register")
	void initRegistration(@Query("phone") String phone, Callback<HRLoginResult> loginResult);

	@GET("/api/driver-app/1.0/profile/register")
	void directRegistration(@Query("phone") String phone, Callback<HRLoginResult> loginResult);

	@GET("/api/1.0/device/verify")
	void verifyRegistration(@Query("phone") String Phone, @Query("code") String Code, @Query("profile") String Profile, Callback<HRLoginResult> verifyResult);

	/**
	 * Separate path from verifyRegistration, with the same three query parameters.
	 */
	@GET("/api/driver/app/1.0/registration/verify")
	void verifyCentralRegistration(@Query("phone") String Phone, @Query("code") String Code, @Query("profile") String Profile, Callback<HRLoginResult> verifyResult);

	@GET("/api/driver-app/1.1/profile/verify")
	void verifyDirectRegistration(@Query("phone") String Phone, @Query("code") String Code, @Query("profile") String Profile, Callback<HRDirectLoginResult> verifyResult);

	/**
	 * Same URL as verifyDirectRegistration but sends only the code, and the reply is parsed as
	 * HRVerifyResult.
	 */
	@GET("/api/driver-app/1.1/profile/verify")
	void initFindVerify(@Query("code") String Code, Callback<HRVerifyResult> verifyResult);

	/**
	 * Same URL again with only the code, but the reply is parsed as HRDirectLoginResult.
	 */
	@GET("/api/driver-app/1.1/profile/verify")
	void verifyDirectRegistration12(@Query("code") String code, Callback<HRDirectLoginResult> verifyResult);

	/**
	 * Only this call and initFindDriver take Date and Authentication headers, so the caller must
	 * supply both values per call.
	 */
	@GET("/api/driver-app/1.0/car")
	void getCarInfo(@Header("Date") String date, @Header("Authentication") String token, Callback<CarResponse> carResponse);

	/**
	 * The callsign goes as a long query parameter next to the two auth headers.
	 */
	@GET("/api/driver-app/1.0/driver/find-driver")
	void initFindDriver(@Header("Date") String date, @Header("Authentication") String token, @Query("callsign") long callsign, Callback<WorkerResponse> workerResponse);

	@GET("/api/driver-app/1.0/dict/countries")
	void getCountries(Callback<CountryListResponse> countryListResponse);

	/**
	 * Plain GET with query parameters and no auth headers, like the other driver calls except
	 * getCarInfo and initFindDriver.
	 */
	@GET("/api/driver-app/1.0/driver/resubmit")
	void initDriverReSubmit(@Query("id") int id, @Query("confirmationType") String confirmationType, Callback<OptionalIdResponse> optionalIdResponse);

	@GET("/api/driver-app/1.0/driver/confirm")
	void initDriverConfirm(@Query("id") int id, @Query("code") String code, Callback<CredentialsResponse> credentialsResponse);

	@GET("/api/driver-app/1.0/dict/car/reg-num-masks")
	void initRegNumMask(Callback<RegionListResponse> countryListResponse);

	@GET("/api/driver-app/1.0/dict/car/colors")
	void initColors(Callback<OptionListResponse> optionListResponse);

	@GET("/api/driver-app/1.0/dict/car/body-types")
	void initBodyTypes(Callback<OptionListResponse> optionListResponse);

	/**
	 * The brand is passed as an int query parameter.
	 */
	@GET("/api/driver-app/1.0/dict/car/models")
	void initModels(@Query("brand") int brand, Callback<OptionListResponse> optionListResponse);

	@GET("/api/driver-app/1.0/dict/car/brands")
	void initBrands(Callback<OptionListResponse> optionListResponse);

	/**
	 * The only POST here; the request object is sent as the body through the configured converter.
	 */
	@POST("/api/driver-app/1.0/driver/submit")
	void initRegDriverInfo(@Body DriverRegistrationRequest regAuth, Callback<RegistrationResponse> authResponse);

	/**
	 * Version 1.1 of the profile register path, with a confirmationType parameter, and the reply
	 * is parsed as HRCallLoginResult.
	 */
	@GET("/api/driver-app/1.1/profile/register")
	void verifyloginRequestcallClicker(@Query("phone") String Phone, @Query("confirmationType") String confirmationType, Callback<HRCallLoginResult> loginResult);

}
