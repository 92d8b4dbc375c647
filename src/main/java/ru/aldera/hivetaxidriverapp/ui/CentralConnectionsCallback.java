/*
 * Handles the Retrofit reply that lists central connection URLs. A successful reply sends the list
 * to the start activity through handleResult. A failed request makes the activity show its
 * invalid-code message instead.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class CentralConnectionsCallback implements Callback<CentralConnectionsResult> {
    final ActivityStartHivetaxiDriverapp activity;

    CentralConnectionsCallback(ActivityStartHivetaxiDriverapp activity) {
        this.activity = activity;
    }

    @Override
    public void success(CentralConnectionsResult centralConnectionsResult, Response response) {
        handleResult(centralConnectionsResult, response);
    }

    /**
     * Passes the urls list to applyConnectionUrls as is, with no sorting or filtering; the
     * Response argument is not read.
     */
    public void handleResult(CentralConnectionsResult centralConnectionsResult, Response response) {
        List<CentralConnectionsResult.URL> list = centralConnectionsResult.urls;
        activity.applyConnectionUrls(list);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showInvalidCode();
    }
}
