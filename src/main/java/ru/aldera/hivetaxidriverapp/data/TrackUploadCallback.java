/*
 * Handles the server reply to one track upload: on success it clears the stored taximeter points
 * under the data bridge lock and deletes the uploaded zip; on failure it does nothing, so the zip
 * stays in the tracks folder and processTrackDirectory sends it again on a later pass.
 */
package ru.aldera.hivetaxidriverapp.data;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.rest.RespTrack;

class TrackUploadCallback implements Callback<RespTrack> {
    final TrackRecorder recorder;
    final long orderId;
    final File trackFile;

    TrackUploadCallback(TrackRecorder recorder, long orderId, File trackFile) {
        this.recorder = recorder;
        this.orderId = orderId;
        this.trackFile = trackFile;
    }

    public void success(RespTrack respTrack, Response response) {
       onTrackUploaded(respTrack, response);
    }
    /**
     * If clearing the points throws, the exception is swallowed and the delete is skipped, so the
     * zip remains for another upload pass.
     */
    public void onTrackUploaded(RespTrack respTrack, Response response) {
        String errorMsg = String.format("Ошибка парсинга трека XML orderId= %d", orderId);
        try {
            synchronized (App.instance.getDataBridge()) {
                App.instance.getDataBridge().clearTaximeterPoints();
            }
            trackFile.delete();
        } catch (Exception e) {
        }
    }

    public void failure(RetrofitError error) {
    }
}
