/*
 * Retrofit interface for the OSM reverse endpoint, with Gson models for the parts ReverseGeocoder
 * reads: the display name, and the road, house number and place names of the address.
 */
package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Nominatim reverse geocoding; called off the main thread.
 */
public interface OSMApi
{
	/**
	 * The call is synchronous: it returns the parsed Result directly, so it blocks the calling
	 * thread until the reply arrives.
	 */
	@GET("/reverse?format=json")
	Result reverse(@Query("lat") double lat, @Query("lon") double lon, @Query("accept-language") String language);

	class Result {
		@SerializedName("display_name")
		public String displayName;
		@SerializedName("address")
		public Address address;
	}

	class Address {
		@SerializedName("road")
		public String road;
		@SerializedName("house_number")
		public String houseNumber;
		@SerializedName("city")
		public String city;
		@SerializedName("town")
		public String town;
		@SerializedName("village")
		public String village;
	}
}
