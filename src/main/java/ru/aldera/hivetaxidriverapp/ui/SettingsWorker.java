/*
 * Empties the app's cache directory on a worker, removing every nested file and folder but keeping
 * the cache directory itself.
 */
package ru.aldera.hivetaxidriverapp.ui;

import java.io.File;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Runs after the profile is deleted: removes the app's cached files.
 */
class SettingsWorker implements Runnable {
    final FSettingsDrivers settings;

    SettingsWorker(FSettingsDrivers settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        deleteContents(ServiceLocator.getContext().getCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles yields null for a missing or unreadable directory, so the walk just stops
        // there.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because a directory can be deleted only once it is empty.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
