/*
 * Serializes one ServerError to JSON with Gson and appends it as one line to crash_driver.txt in
 * CrashReporter's crash directory. The file work runs in run(), so it happens on this thread once
 * it is started. IO failures are logged under "testtrack" and printed, not rethrown.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

final class CrashReportWriter extends Thread {
  final ServerError error;

  CrashReportWriter(ServerError error) {
    this.error = error;
  }

  @Override public void run() {

    File directory = new File(CrashReporter.getCrashDirectoryPath());
    String file = directory.toString() + "/crash_driver.txt";
    FileWriter fileWriter = null;

    // mkdir creates only the last path level, so a missing parent leaves the directory absent and
    // the FileWriter below fails into the IOException branch.
    if(!directory.exists())
      directory.mkdir();

    try {
      Gson gson = new Gson();
      String errorJson = gson.toJson(error);

      // append one JSON line per error
      fileWriter = new FileWriter(file, true);
      fileWriter.write(errorJson + "\n");

    } catch (IOException ext) {
      Log.d("testtrack", "ext: " + ext.getMessage());
      ext.printStackTrace();
    } finally {

      if (fileWriter != null) {
        try {
          fileWriter.close();

          Log.d("testtrack", "fileWriter: " + file);

        } catch (IOException ext) {
          Log.d("testtrack", "ext: " + ext.getMessage());
          ext.printStackTrace();
        }
      }
    }
  }
}
