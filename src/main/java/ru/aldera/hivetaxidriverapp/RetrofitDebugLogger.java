/*
 * Sends each Retrofit log message to the Android debug log, tagged ServiceLocator.TAG plus
 * "::Retrofit".
 */
package ru.aldera.hivetaxidriverapp;

import android.util.Log;

import retrofit.RestAdapter;

/**
 * Просто логгер для Retrofit
 */
final class RetrofitDebugLogger implements RestAdapter.Log
{
    @Override
    public void log(final String message)
    {
        Log.d(ServiceLocator.TAG + "::Retrofit", message);
    }
}
