package ru.aldera.hivetaxidriverapp;

import retrofit.RequestInterceptor;

/**
 * Asks the server for a JSON reply on every REST call.
 */
class RestInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }
}
