/*
 * Reports the outcome of a call request from step four. While the fragment is visible, it calls
 * continueRegistration and then toasts either the server's error message or the
 * requested_call_info text.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.c.OptionalIdResponse;

class RegStep4RequestCallCallback implements Callback<OptionalIdResponse> {

    final FRegStep4 step;

    RegStep4RequestCallCallback(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void success(OptionalIdResponse optionalIdResponse, Response response) {
        handleResponse(optionalIdResponse, response);
    }

    public void handleResponse(OptionalIdResponse optionalIdResponse, Response response) {
        // Unlike the step-three callback, this returns before continueRegistration when the
        // fragment is hidden, so a reply that arrives after leaving the screen changes nothing.
        if (!step.isVisible())
            return;
        step.continueRegistration();
        if (optionalIdResponse.error != null)
            step.showToast(optionalIdResponse.error.message);
        else
            step.showToast(step.getString(R.string.requested_call_info));
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failure hides loading and shows the server access error, only while visible.
        if (!step.isVisible())
            return;
        step.continueRegistration();
        step.showToast(R.string.central_server_access_error);
    }
}
