package ru.aldera.hivetaxidriverapp.ui.crash;

import java.io.File;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Where the crash file lives: the "crash" folder in the app's files.
 */
final class CrashReporter {

    private CrashReporter() {
    }

    static String getCrashDirectoryPath() {
        return new File(ServiceLocator.getContext().getFilesDir(), "crash").getPath();
    }
}
