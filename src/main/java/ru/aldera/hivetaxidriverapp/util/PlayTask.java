/*
 * Runnable that SoundPlayer.playAsync starts on a new thread to play one sound slot through the
 * shared SoundPool.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.util.Log;

import ru.aldera.hivetaxidriverapp.App;

class PlayTask implements Runnable {
    final SoundPlayer owner;
    final int soundIndex;
    final boolean loop;

    PlayTask(SoundPlayer owner, int snd, boolean loop) {
        this.owner = owner;
        this.soundIndex = snd;
        this.loop = loop;
    }

    @Override
    public void run() {
        // A slot holding a sample id (0 or more) plays at once, looping forever with -1 or playing
        // once with 0. An unloaded slot (-1) installs a LoadCompleteListener and starts loading,
        // storing the returned id so the next request plays directly. Any exception, such as a
        // missing pool, is logged and dropped.
        try {
            if (owner.loadedStreamIds[soundIndex] >= 0) {
                int streamId = owner.soundPool.play(owner.loadedStreamIds[soundIndex], owner.getVolume(), owner.getVolume(), 1, loop ? -1 : 0, 1);
                if (loop) {
                    owner.activeStreamId = streamId;
                }
            } else {
                owner.soundPool.setOnLoadCompleteListener(new LoadCompleteListener(this));
                owner.loadedStreamIds[soundIndex] = owner.soundPool.load(App.instance, owner.soundResIds[soundIndex], 1);
            }
        } catch (Exception ignored) {
            Log.e("testplay", "ignored=" + ignored.getMessage());
        }
    }


}
