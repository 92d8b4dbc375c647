/*
 * Switches the app to system location when run, but only while App.running is true.
 */
package ru.aldera.hivetaxidriverapp;

class AppInitTask implements Runnable
{
    final App app;

    AppInitTask(final App app)
    {
        this.app = app;
    }

    @Override
    public void run()
    {
        if (!App.running) {
            return;
        }
        app.useSystemLocation();
    }
}
