package ru.aldera.hivetaxidriverapp;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import ru.aldera.hivetaxidriverapp.util.SoundPlayer;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 * TODO: Customize class - update intent actions, extra parameters and static
 * helper methods.
 */
public class SoundIntentService extends IntentService {
    /**
     * Action string that selects playPushSound in onHandleIntent; startPlayPush is the only shown
     * sender.
     */
    private static final String ACTION_PLAY_PUSH = "ru.aldera.hivetaxidriverapp.action.PLAY_PUSH";;
    private static final String ACTION_BAZ = "ru.aldera.hivetaxidriverapp.action.BAZ";

    // TODO: Rename parameters
    private static final String EXTRA_PARAM1 = "ru.aldera.hivetaxidriverapp.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "ru.aldera.hivetaxidriverapp.extra.PARAM2";

    /**
     * IntentService runs queued intents one at a time on a single worker thread; the name passed
     * to super names that thread.
     */
    public SoundIntentService() {
        super("SoundIntentService");
    }

    /**
     * Starts this service to play the push sound. If the service is already
     * performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startPlayPush(Context context, boolean isTypePush) {
        Intent intent = new Intent(context, SoundIntentService.class);
        intent.setAction(ACTION_PLAY_PUSH);
        intent.putExtra("isTypePush", isTypePush);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The system may deliver a null intent when it restarts the service, so nothing is done in
        // that case.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PLAY_PUSH.equals(action)) {
                // A missing extra defaults to true, so it plays the push sound.
                final boolean isTypePush = intent.getBooleanExtra("isTypePush", true);
                playPushSound(isTypePush);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleBaz(param1, param2);
            }
        }
    }

    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private void handleBaz(String param1, String param2) {
        // TODO: Handle action Baz
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void playPushSound(boolean isTypePush) {
        // No sound is played until a context has been registered with ServiceLocator.
        if (ServiceLocator.getContext() == null) {
            return;
        }
        SoundPlayer soundPlayer = ServiceLocator.getProfileStore();
        // The sound pool is created on first use, before play is called.
        if (soundPlayer.soundPool == null) {
            soundPlayer.getSoundPool();
        }
        // Push selects sound 8; anything else selects sound 9.
        int idSnd = (isTypePush ? 8 : 9);
        soundPlayer.play(idSnd, false);
    }
}
