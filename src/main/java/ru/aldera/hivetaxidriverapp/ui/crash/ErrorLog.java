package ru.aldera.hivetaxidriverapp.ui.crash;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

/**
 * The server errors of this run, newest last; each is also appended to the crash file.
 */
public final class ErrorLog {

    private static final List<ServerError> errors = new ArrayList<>();

    private ErrorLog() {
    }

    public static synchronized void add(ServerError error) {
        if (error.time == null) {
            error.time = System.currentTimeMillis();
        }
        errors.add(error);
        new CrashReportWriter(error).start();
    }

    public static synchronized List<ServerError> getErrors() {
        return new ArrayList<>(errors);
    }
}
