/*
 * Retrofit callback for the callsign lookup on the callsign validation fragment. A body without an
 * error passes the returned worker to FValidateCallsign.deliverDriver. An error in the body shows
 * a value-error dialog on the hosting pin activity, and a transport failure asks the fragment to
 * retry loading car info.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.c.WorkerResponse;

    class CallsignCallback implements Callback<WorkerResponse> {
        final FValidateCallsign callsign;

        CallsignCallback(final FValidateCallsign callsign) {
            this.callsign = callsign;
        }

        @Override
        public void success(final WorkerResponse workerResponse, final Response response) {
            handleResult(workerResponse, response);
        }

        public void handleResult(final WorkerResponse workerResponse, final Response response) {
            // A response that arrives after the fragment is hidden is dropped, so no progress or
            // dialog change reaches a screen the user no longer sees.
            if (!callsign.isVisible())
                return;
            callsign.getPinActivity().hideProgress();
            if (workerResponse.error != null)
                callsign.getPinActivity().showMessageDialog(callsign.getString(R.string.title_value_error), callsign.getString(R.string.error_callsign_value));
            else FValidateCallsign.deliverDriver(callsign, workerResponse.result);
        }

        @Override
        public void failure(final RetrofitError error) {
            // No message is shown on transport failure; what happens next is left to the
            // fragment's retryLoadCarInfo.
            callsign.retryLoadCarInfo();
        }
    }
