/*
 * Handles the reply to the step-four code check. Both success and failure call
 * continueRegistration first. On success it either toasts the server's error or stores the
 * returned identity and secret in AppPrefs and calls resetToStart on ActivityRegistration. On
 * failure it toasts the server access error only while the fragment is visible.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.util.AppPrefs;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CredentialsResponse;

class RegStep4VerifyCodeCallback implements Callback<CredentialsResponse> {

    final FRegStep4 step;

    RegStep4VerifyCodeCallback(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void success(CredentialsResponse credentialsResponse, Response response) {
        handleResponse(credentialsResponse, response);
    }

    public void handleResponse(CredentialsResponse credentialsResponse, Response response) {
        step.continueRegistration();
        if (credentialsResponse.error != null)
            step.showToast(credentialsResponse.error.message);
        else {
            // The identity is saved before resetToStart is called, and the secret only after that
            // call returns. Unlike the failure path, success does not check visibility before
            // using getActivity.
            AppPrefs prefs = ServiceLocator.getPreferenceStore();
            prefs.setIdentity(credentialsResponse.result.identity);
            ((ActivityRegistration)step.getActivity()).resetToStart();
            prefs.setSecret(credentialsResponse.result.secret);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        step.continueRegistration();
        if (step.isVisible())
            step.showToast(R.string.central_server_access_error);
    }
}
