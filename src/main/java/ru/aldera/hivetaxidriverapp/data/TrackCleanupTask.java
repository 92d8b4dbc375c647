/*
 * Runnable posted by TrackRecorder.uploadPendingTracks that later runs processTrackDirectory on
 * the given tracks directory, so uploads and archiving happen off the caller.
 */
package ru.aldera.hivetaxidriverapp.data;

import java.io.File;

class TrackCleanupTask implements Runnable {
    final TrackRecorder recorder;
    final File tracksDir;

    TrackCleanupTask(TrackRecorder recorder, File tracksDir) {
        this.recorder = recorder;
        this.tracksDir = tracksDir;
    }
    @Override
    public void run() {
        recorder.processTrackDirectory(tracksDir);
    }
}
