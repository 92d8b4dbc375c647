/*
 * Downloads text from a URL in the background. On the main thread it then strips the store details
 * prefix and splits the text into lines. The lines go to the service's loadInstalledApps unless
 * the download failed or the service is destroyed.
 */
package ru.aldera.hivetaxidriverapp;

import android.os.AsyncTask;

import java.io.IOException;

/**
 * Raw AsyncTask. execute must be given a String, because doInBackground casts its first argument
 * to String.
 */
class VersionCheckTask extends AsyncTask
{
    final EmptyService service;

    VersionCheckTask(final EmptyService service)
    {
        this.service = service;
    }

    @Override
    protected String doInBackground(Object[] objects)
    {
        return fetchStoreInfo((String) objects[0]);
    }

    @Override
    protected void onPostExecute(Object object)
    {
        applyLatestVersion((String) object);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected String fetchStoreInfo(String... param)
    {
        String raw_info = null;
        // An IOException is only printed, so null is returned and applyLatestVersion skips its
        // work.
        try {
            raw_info = AppConfig.download(param[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return raw_info;
    }

    protected void applyLatestVersion(String raw_info)
    {
        if (raw_info == null || service.destroyed) {
            return;
        }
        // For "\n<prefix>a.b\nx\n", trim drops the outer newlines, the prefix is removed wherever
        // it appears, and the split gives {"a.b", "x"}.
        String[] urls = raw_info.trim().replace("https://play.google.com/store/apps/details?id=", "").split("\\n");

        service.loadInstalledApps(urls);

        super.onPostExecute(raw_info);
    }
}
