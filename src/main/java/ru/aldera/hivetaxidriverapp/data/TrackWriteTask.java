/*
 * Runnable posted by TrackRecorder.writeTrack that later runs appendTrackFile for one order,
 * writing the header when writeHeader is true and otherwise closing and archiving the track.
 */
package ru.aldera.hivetaxidriverapp.data;

class TrackWriteTask implements Runnable {
    final TrackRecorder recorder;
    final long trackId;
    final boolean writeHeader;


    TrackWriteTask(TrackRecorder recorder, long trackId, boolean writeHeader) {
        this.recorder = recorder;
        this.trackId = trackId;
        this.writeHeader = writeHeader;

    }
    public void run() {
        recorder.appendTrackFile(trackId, writeHeader);
    }
}
