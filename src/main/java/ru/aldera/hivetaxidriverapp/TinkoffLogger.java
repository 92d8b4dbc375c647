/*
 * Sends each Retrofit log line from the payment client to Android's debug log.
 */
package ru.aldera.hivetaxidriverapp;

import android.util.Log;

import retrofit.RestAdapter;

final class TinkoffLogger implements RestAdapter.Log {
    @Override
    public void log(String message) {
        Log.d(ServiceLocator.TAG + "::" + "Retrofit", message);
    }
}
