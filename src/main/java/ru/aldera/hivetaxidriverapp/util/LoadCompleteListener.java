/*
 * Once the SoundPool finishes a load, plays the sample id stored in the PlayTask's slot instead of
 * the callback's sampleId and status. A looping request stores its stream id on the owner so that
 * stop can end it.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.media.SoundPool;

class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    final PlayTask task;

    LoadCompleteListener(PlayTask task) {
        this.task = task;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        int streamId = soundPool.play(task.owner.loadedStreamIds[task.soundIndex], task.owner.getVolume(), task.owner.getVolume(), 1, task.loop ? -1 : 0, 1);
        if (task.loop) {
            task.owner.activeStreamId = streamId;
        }
    }
}
