package ru.aldera.hivetaxidriverapp.revers_geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Yandex reverse geocoding: geocode is "lng,lat"; called off the main thread.
 */
public interface YaApi
{
	@GET("/1.x/?format=json&results=1")
	Result geocode(@Query("geocode") String geocode, @Query("lang") String language);

	class Result {
		@SerializedName("response")
		public Response response;
	}

	class Response {
		@SerializedName("GeoObjectCollection")
		public GeoObjectCollection collection;
	}

	class GeoObjectCollection {
		@SerializedName("featureMember")
		public List<FeatureMember> featureMember;
	}

	class FeatureMember {
		@SerializedName("GeoObject")
		public GeoObject geoObject;
	}

	/**
	 * name is the street and house ("ulitsa Lenina, 5"), description the city and country.
	 */
	class GeoObject {
		@SerializedName("name")
		public String name;
		@SerializedName("description")
		public String description;
	}
}
