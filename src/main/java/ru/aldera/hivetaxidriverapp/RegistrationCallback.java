/*
 * Handles the reply to the startup list request. On success it stores the returned list as the
 * ServiceLocator cities and opens the next screen. On failure it asks the activity to retry
 * servers.
 */
package ru.aldera.hivetaxidriverapp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.c.CountryListResponse;

/** Ответ сервера на запрос списка при запуске */
class RegistrationCallback implements Callback
{
    final ActivityStart activity;

    RegistrationCallback(final ActivityStart activity)
    {
        this.activity = activity;
    }

    @Override
    public void success(final Object result, final Response response) {
        // The raw Callback passes Object, so a result of any other type throws ClassCastException
        // here.
        onRegistered((CountryListResponse) result, response);
    }

    public void onRegistered(CountryListResponse wsResult, Response response)
    {
        ServiceLocator.setCities(wsResult.result);
        activity.openNextScreen();
    }

    @Override
    public void failure(final RetrofitError error)
    {
        activity.retryServers();
    }
}
