/*
 * Turns each incoming Firebase data message into stored state, a sound and a notification.
 * handleData reads text, kind and articleId. Kind 2 sets the app's reconnect flag and posts
 * BusUpdateNews; other kinds are written to the data bridge. Then a sound starts, and a
 * notification opens ActivityStart with the receive time, kind and article id.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.SoundIntentService;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateNews;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set at the start of every message, so the stored timestamp and the notification's timeMillis
     * extra are equal.
     */
    private long receivedTime;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        receivedTime = System.currentTimeMillis();

        Map<String, String> data = remoteMessage.getData();
        Log.e("MyFirebaseIIDService", "data = " + new Gson().toJson(data));
        // A message without a data map does nothing.
        if (data != null) {
            handleData(data);
        }
    }

    private void storeMessage(long articleId, String message, long timeMillis, int kind) {
        App app = App.instance;
        // Serialises inserts with any other code that locks the same data bridge object.
        synchronized (app.getDataBridge()) {
            app.getDataBridge().insertPush(articleId, message, timeMillis, kind);
        }
    }

    private PendingIntent createContentIntent(int kind, String articleId) {
        Intent intent = new Intent(this, ActivityStart.class);
        intent.putExtra("timeMillis", receivedTime);
        intent.putExtra("kindIntent", kind);
        if (articleId != null)
            intent.putExtra("articleId", Long.parseLong(articleId));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent
        // whose extras are replaced by the latest message, and FLAG_ONE_SHOT lets it fire once.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Kind 2 announces updated news; every other kind is stored as a push message.
    private void handleData(Map<String, String> arr) {
        String text = arr.get("text");
        String kindIntent = arr.get("kind");
        String articleId = arr.get("articleId");

        // Without a kind, nothing is stored, played or shown.
        if (kindIntent == null) return;
        int kind = Integer.parseInt(kindIntent);
        // An absent articleId is stored as 0; a non-numeric one, like a non-numeric kind above,
        // throws NumberFormatException.
        long articleIdLong = articleId != null ? Long.parseLong(articleId) : 0;

        if (kind != 2) storeMessage(articleIdLong, text, receivedTime, kind);
        else {
            App.instance.reconnectRequested = true;
            App.instance.getBus().post(new BusUpdateNews());
        }

        // The second argument is true for every kind except 2.
        SoundIntentService.startPlayPush(this, kind != 2);

        // API 21 and later use notification_icon, and older versions use app_icon.
        boolean needLetAppearWoHeadsUp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(needLetAppearWoHeadsUp ? R.drawable.notification_icon : R.drawable.app_icon)
                .setAutoCancel(true)
                .setContentIntent(createContentIntent(kind, articleId));
        if (needLetAppearWoHeadsUp && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.setCategory(Notification.CATEGORY_STATUS).setVisibility(Notification.VISIBILITY_PUBLIC);

        Notification note = builder.build();
        NotificationManagerCompat ncm = NotificationManagerCompat.from(this);
        // Notification id 0 is reused, so each new message replaces the previous notification.
        ncm.notify(0, note);

    }

}
