/*
 * Picks the location source once the app is running. It uses system location when
 * checkPlayServices fails, and Google location otherwise.
 */
package ru.aldera.hivetaxidriverapp;

class AppCheckTask implements Runnable
{
    final App app;

    AppCheckTask(final App app)
    {
        this.app = app;
    }

    @Override
    public void run()
    {
        // While App.running is false, the current source is left unchanged.
        if (!App.running) {
            return;
        }
        if (!app.checkPlayServices()) {
            app.useSystemLocation();
        }
        else {
            app.useGoogleLocation();
        }
    }
}
