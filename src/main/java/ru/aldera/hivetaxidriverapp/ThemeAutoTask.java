/*
 * Posts BusInitThemeAuto on the app bus when the service's update counter is a multiple of 15 and
 * both auto-theme settings allow it.
 */
package ru.aldera.hivetaxidriverapp;

import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;
import ru.aldera.hivetaxidriverapp.util.AppSettings;

class ThemeAutoTask implements Runnable
{
    final EmptyService service;

    ThemeAutoTask(final EmptyService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        final AppSettings settings = ServiceLocator.getFileStore();

        // Counter values 0, 15 and 30 pass the modulo test, but 14 does not.
        if ((service.updateCount % 15 == 0L) && settings.isAutoScreen() && ServiceLocator.getPreferenceStore().isAutoThemeAllowed()) {
            App.instance.getBus().post(new BusInitThemeAuto());
        }
    }
}
