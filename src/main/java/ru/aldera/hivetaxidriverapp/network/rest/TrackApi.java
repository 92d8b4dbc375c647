/*
 * Retrofit multipart upload of a track file with assembly id, device id and order id parts; the
 * reply arrives on the callback as RespTrack.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface TrackApi
{
	@Multipart
	@POST("/track_collector.php")
	void uploadTrack(
				@Part("assembly_id") String assemblyinstanceguid,
				@Part("device_id") String devicekey,
				@Part("order_id") long orderid,
				@Part("track") TypedFile track,
				Callback<RespTrack> response);
}
