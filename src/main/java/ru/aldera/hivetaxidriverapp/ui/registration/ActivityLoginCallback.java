/*
 * Handles the reply to a request whose result is a country list. On success it stores that list in
 * ServiceLocator as the cities and starts login with the saved bundle. On failure it hides
 * progress and shows the server access error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;

import net.uztaxi.driver.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CountryListResponse;

class ActivityLoginCallback implements Callback {
    final ActivityLogin login;
    final Bundle bundle;
    
    ActivityLoginCallback(ActivityLogin login, Bundle bundle) {
        this.login = login;
        this.bundle = bundle;
    }

    @Override
    public void success(Object o, Response response) {
        handleLoginResponse((CountryListResponse) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // A finishing activity gets no progress or error updates.
        if (login.isFinishing())
            return;
        login.hideProgress();
        login.showError(login.getString(R.string.central_server_access_error));
    }

    public void handleLoginResponse(CountryListResponse countryListResponse, Response response) {
        ServiceLocator.setCities(countryListResponse.result);
        ActivityLogin.startLogin(login, bundle);
    }

}
