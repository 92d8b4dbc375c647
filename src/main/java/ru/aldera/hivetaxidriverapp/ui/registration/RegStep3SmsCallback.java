/*
 * Handles the reply to the step-three SMS request. It calls continueRegistration, then, while the
 * fragment is visible, either toasts the server's error message or saves result.id as
 * ActivityRegistration.state.registrationId and opens step 4. A network failure calls
 * continueRegistration and toasts the server access error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.c.RegistrationResponse;

class RegStep3SmsCallback implements Callback<RegistrationResponse> {

    final FRegStep3 step;

    RegStep3SmsCallback(FRegStep3 step) {
        this.step = step;
    }

    @Override
    public void success(RegistrationResponse registrationResponse, Response response) {
        handleResponse(registrationResponse, response);
    }

    public void handleResponse(RegistrationResponse registrationResponse, Response response) {
        step.continueRegistration();
        // continueRegistration runs before this check, so it also happens when the fragment is no
        // longer visible.
        if (!step.isVisible())
            return;
        // A reply without an error must carry a result, because its id is read with no null check.
        if (registrationResponse.error != null)
            step.showToast(registrationResponse.error.message);
        else {
            ((ActivityRegistration)step.getActivity()).state.registrationId = registrationResponse.result.id;
            ((ActivityRegistration)step.getActivity()).showStep4();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        step.continueRegistration();
        step.showToast(R.string.central_server_access_error);
    }
}
