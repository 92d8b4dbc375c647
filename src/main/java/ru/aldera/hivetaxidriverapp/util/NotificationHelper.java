/*
 * Brings order screens forward by sending PendingIntents at once, and posts offer notifications
 * that may first open an order box depending on the configured notification mode. Offer
 * notifications rotate through ids 111, 112 and 113, and the order id shown under each id is
 * remembered so cancelOrderNotification can remove just that order's entry. The static muted flag
 * stops every show path before it does anything.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class NotificationHelper {

    /**
     * Cycles 111 to 113, so at most three offer notifications stay distinct; a fourth reuses id
     * 111 and replaces the first.
     */
    private static int nextNotificationId = 111;
    /**
     * Slot i holds the order id last shown under notification id 111 + i.
     */
    private static long[] notifiedOrderIds = new long[3];
    /**
     * While true, every show and open method returns at once; the cancel methods still work.
     */
    public static boolean muted = false;

    /**
     * Sends the intent right away instead of posting a notification, bringing ActivityWork to the
     * front with CLEAR_TOP and NEW_TASK and passing the order id and action.
     */
    public static void openOrderStatus(Long orderId) {
        if(muted) return;

        Context context = App.instance;
        Intent backIntent = new Intent(context, ActivityWork.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.putExtra("orderId", orderId);
        backIntent.setAction("ACTION_SHOW_ORDER_STATUS_RESERVED");
        PendingIntent openIntent =
                PendingIntent.getActivity(context, nextNotificationId, backIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            openIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public static void showOfferNotification(TripFare offerOrder) {
        if(muted) return;

        Context context = App.instance;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int mapType = ServiceLocator.getSettingsStore().config.getOrderNotificationMode();
        // Mode 1 always tries the order box, mode 2 only when "is_show_box_order" is set (missing
        // counts as false), and any other mode skips it; the notification is posted in every case.
        switch (mapType) {
            case 1:
                maybeShowOrderBox(offerOrder, context);
                break;
            case 2:
                if(ServiceLocator.getFileStore().getBoolPrefOrFalse("is_show_box_order")) {
                    maybeShowOrderBox(offerOrder, context);
                }
                break;
            default:
                break;
        }

        Intent backIntent = new Intent(context, ActivityWork.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.putExtra("orderId", offerOrder.idSuffix);
        backIntent.setAction("SHOW_OFFER_ORDER");
        PendingIntent openIntent =
                PendingIntent.getActivity(context, nextNotificationId, backIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // A distance of 0 shows "--"; the integer part of startLng and the currency symbol follow,
        // e.g. "3.5 km, 120 " plus the symbol, depending on the distance string.
        String msg1 = (offerOrder.distanceKm == 0) ? "--" :
                FormatUtils.roundUpToString(offerOrder.distanceKm);
        msg1 += " "+context.getString(R.string.distance_string)+", "+(int)offerOrder.startLng
                + " " + App.instance.settings.currencySymbol;

        // Devices below Lollipop get the app icon as the small icon instead of notification_icon.
        boolean showFullNotify = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(showFullNotify ? R.drawable.notification_icon : R.drawable.app_icon)
                        .setContentTitle(offerOrder.firstAddress)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg1))
                        .setContentText(msg1)
                        .setTicker(offerOrder.firstAddress)
                        .setAutoCancel(true);
        builder.setContentIntent(openIntent);
        Notification notification = builder.build();
        if(notificationManager != null) {
            notificationManager.notify(nextNotificationId, notification);
        }

        // Records the order against the id just used before advancing, e.g. after id 113 the
        // counter reaches 114 and wraps to 111, so the next offer overwrites slot 0.
        notifiedOrderIds[nextNotificationId-111] = offerOrder.idSuffix;
        nextNotificationId++;
        if(nextNotificationId >= 114) nextNotificationId = 111;
    }

    private static void maybeShowOrderBox(TripFare offerOrder, Context context) {
        if(muted) return;
        // The box opens only when App.sessionCount is exactly 2, the settings store has a state
        // and no other order is active.
        boolean okForOrderBox = (App.sessionCount == 2
                && ServiceLocator.getSettingsStore().hasState()
                && !hasActiveOrders());
        if(okForOrderBox) {
            showOrderMessageBox(offerOrder, context);
        }
    }

    /**
     * Any order whose state is not 1 (free, like the new order itself) or 7 counts as active. An
     * empty list gives false.
     */
    private static boolean hasActiveOrders() {
        for(TripFare order : ServiceLocator.getSettingsStore().orderRepository.getAllOrders()) {
            if(order.orderState != 7 && order.orderState != 1)
                return true;
        }
        return false;
    }

    /**
     * Sends the intent at once, opening AOrderMessageBox with the order id under the "orderId_box"
     * extra.
     */
    private static void showOrderMessageBox(TripFare offerOrder, Context context) {
        if(muted) return;
        if (offerOrder == null) return;
        Intent intent = new Intent(context, AOrderMessageBox.class);
        intent.putExtra("orderId_box", offerOrder.idSuffix);
        intent.setAction("SHOW_ORDER_MESSAGE");
        PendingIntent openIntent =
                PendingIntent.getActivity(context, nextNotificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            openIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup all notifications
     */
    public static void cancelAllNotifications() {
        NotificationManager notificationManager =
                (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Remove the notification shown for the given order
     */
    public static void cancelOrderNotification(long orderId) {
        NotificationManager notificationManager =
                (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        // Each of the three slots is checked separately, so an order recorded under several ids
        // has every one of them cancelled.
        if (notifiedOrderIds[0] == orderId)
            notificationManager.cancel(111);
        if (notifiedOrderIds[1] == orderId)
            notificationManager.cancel(112);
        if (notifiedOrderIds[2] == orderId)
            notificationManager.cancel(113);
    }
}
