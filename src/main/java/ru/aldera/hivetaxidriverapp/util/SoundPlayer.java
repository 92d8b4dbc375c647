/*
 * Plays the app's notification sounds, chosen by an index from 0 to 9 into soundResIds. play first
 * tries a ringtone the user picked in preferences for that index; otherwise playAsync hands the
 * index to PlayTask on a new thread, which loads the raw resource on first use and plays it
 * directly or through LoadCompleteListener. loadedStreamIds and activeStreamId are shared with
 * those classes, so a pool must exist, through reset or getSoundPool, before SoundPool playback.
 * release clears the cached sample ids because they belong to the released pool.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;

public class SoundPlayer {
    public SoundPool soundPool;
    private Ringtone ringtone;
    /**
     * Sample id per sound index, where -1 means not yet loaded into the current pool; the array
     * length also bounds the accepted indices.
     */
    int[] loadedStreamIds = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    /**
     * Indices 8 and 9 share the same raw resource.
     */
    int[] soundResIds = new int[] {
            R.raw.beep,
            R.raw.confirm,
            R.raw.offer1,
            R.raw.offer2,
            R.raw.work_order,
            R.raw.change_call,
            R.raw.pre_order,
            R.raw.alert_status,
            R.raw.push,
            R.raw.push,
    };
    /**
     * Stream id of the last looping SoundPool sound, with 0 meaning none. One-shot sounds are not
     * tracked, so stop cannot end them.
     */
    int activeStreamId = 0;

    private void initSoundPool() {
        if (soundPool != null) return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            initLegacySoundPool();
        } else {
            initSoundPoolApi21();
        }
    }

    @TargetApi(21)
    private void initSoundPoolApi21() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes).build();
    }

    @SuppressWarnings("deprecation")
    private void initLegacySoundPool() {
        // Legacy pool with up to 10 simultaneous streams on the alarm stream type.
        soundPool = new SoundPool(10, AudioManager.STREAM_ALARM, 0);
    }

    /**
     * Index 6 is skipped when the enabled_pre_order preference is false, and a playing ringtone is
     * stopped first. Indices 0, 2, 3, 6, 8 and 9 read a ringtone id from preferences. When that id
     * is -1, or for any other index, the SoundPool path runs with alarm as the loop flag.
     * Exceptions do not reach the caller.
     */
    public void play(int snd, boolean alarm) {
        boolean isPreOrderAllow = ServiceLocator.getFileStore().getBoolPref("enabled_pre_order");

        if (!isPreOrderAllow && snd == 6) {
            return;
        }

        try {
            if (ringtone != null) {
                if (ringtone.isPlaying()) {
                    ringtone.stop();
                }
            }

            int resId = -1;

            // Sounds with a user-selected ringtone
            switch(snd) {
                case 0:
                    resId = ServiceLocator.getFileStore().getIntPref("got_new_order");
                    break;
                case 2:
                    resId = ServiceLocator.getFileStore().getIntPref("order_offer1");
                    break;
                case 3:
                    resId = ServiceLocator.getFileStore().getIntPref("order_offer2");
                    break;
                case 6:
                    resId = ServiceLocator.getFileStore().getIntPref("pre_order");
                    break;
                case 8:
                    resId = ServiceLocator.getFileStore().getIntPref("push_sound");
                    break;
                case 9:
                    resId = ServiceLocator.getFileStore().getIntPref("news_sound");
                    break;
            }

            if (resId != -1) {
                if (ringtone != null) {
                    ringtone.stop();
                }

                ringtone = ServiceLocator.getFileStore().getRingtone(resId);
                // The bus event with the chosen id is posted even when no ringtone is found for
                // it.
                App.instance.getBus().post(new BusStopPlayRingtone(resId));

                if (ringtone != null) {
                    try {
                        // A failure while setting the volume still lets the ringtone play.
                        applyVolume(ringtone.getClass());
                    } catch (Exception e) {
                    }
                    ringtone.play();
                }
            } else {
                playAsync(snd, alarm);
            }
        } catch (Exception e) {
        }
    }

    // Ringtone.setVolume is hidden, so it is called through reflection
    private void applyVolume(Class<?> cls) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method m = cls.getDeclaredMethod("setVolume", float.class);
        m.setAccessible(true);
        m.invoke(ringtone, getVolume());
    }

    /**
     * Cubes the stored gain, so 0.5 gives 0.125 and 1 stays 1; both ringtone and SoundPool
     * playback use this value.
     */
    final float getVolume() {
        float gain = ServiceLocator.getFileStore().getSoundVolume();

        return (float) Math.pow(gain, 3);
    }

    /**
     * Indices outside the array are ignored, and each call starts its own thread.
     */
    private void playAsync(int snd, boolean loop) {
        if (snd >= 0 && snd < loadedStreamIds.length) {
            PlayTask run = new PlayTask(this, snd, loop);
            new Thread(run).start();
        }
    }

    public void reset() {
        if (soundPool != null) {
            release();
        }

        initSoundPool();
    }

    @SuppressWarnings("ForLoopReplaceableByForEach")
    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }

        soundPool = null;

        for(int i = 0, length = loadedStreamIds.length; i < length; i++)
            loadedStreamIds[i] = -1;
    }

    /**
     * Ends the current ringtone and the tracked looping stream, then clears the tracked id.
     */
    public void stop() {
        if (ringtone != null) {
            if (ringtone.isPlaying()) {
                ringtone.stop();
            }
        }

        if (soundPool != null) {
            if (activeStreamId != 0)
                soundPool.stop(activeStreamId);
        }

        activeStreamId = 0;
    }

    /**
     * Creates the pool on demand with the same version split as initSoundPool, so callers get a
     * pool even before reset.
     */
    public SoundPool getSoundPool() {
        if (soundPool != null) return soundPool;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            initLegacySoundPool();
        } else {
            initSoundPoolApi21();
        }
        return soundPool;
    }
}
