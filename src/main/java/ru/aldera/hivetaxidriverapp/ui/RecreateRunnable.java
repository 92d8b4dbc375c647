/*
 * Task that recreates ActivityWork when the file store's updateAutoTheme() returns true. While
 * isTaximetrActive() is true, it returns first and updateAutoTheme() is not called at all.
 */
package ru.aldera.hivetaxidriverapp.ui;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class RecreateRunnable implements Runnable
{
    final ActivityWork activity;

    RecreateRunnable(ActivityWork activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.isTaximetrActive())
            return;

        if (ServiceLocator.getFileStore().updateAutoTheme())
            activity.recreate();
    }

}
