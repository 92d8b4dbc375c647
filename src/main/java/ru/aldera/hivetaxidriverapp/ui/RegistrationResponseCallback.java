/*
 * Stores the country list from a Retrofit response through ServiceLocator.setCities, unless the
 * requesting activity is already finishing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.c.CountryListResponse;

class RegistrationResponseCallback implements Callback<CountryListResponse> {
    final ActivityBase activity;

    RegistrationResponseCallback(ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void success(CountryListResponse listResponse, Response response) {
        // A response that arrives after the activity began finishing is dropped.
        if (activity.isFinishing()) return;
        ServiceLocator.setCities(listResponse.result);
    }

    /**
     * Failures are ignored, so any list stored earlier stays in place.
     */
    @Override
    public void failure(RetrofitError error) {

    }
}
