/*
 * Reports the result of a rerequest from step four. Replies and failures are ignored unless the
 * fragment is visible, and each one that is handled first calls continueRegistration.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.c.IdResult;
import ru.aldera.hivetaxidriverapp.ui.registration.c.OptionalIdResponse;

class RegStep4RerequestCallback implements Callback<OptionalIdResponse> {
    final FRegStep4 step;

    RegStep4RerequestCallback(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void success(OptionalIdResponse optionalIdResponse, Response response) {
        handleResponse(optionalIdResponse, response);
    }

    public void handleResponse(OptionalIdResponse optionalIdResponse, Response response) {
        if (!step.isVisible())
            return;
        step.continueRegistration();

        HRError error = optionalIdResponse.error;
        IdResult result = optionalIdResponse.result;
        // There are three outcomes: a server error shows its message, a reply with neither error
        // nor result shows rerequest_error, and any result shows rerequest. The content of the
        // result is not read.
        if (error != null)
            step.showToast(error.message);
        else if (result == null)
            step.showToast(step.getString(R.string.rerequest_error));
        else
            step.showToast(step.getString(R.string.rerequest));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (!step.isVisible())
            return;
        step.continueRegistration();
        step.showToast(R.string.central_server_access_error);
    }
}
