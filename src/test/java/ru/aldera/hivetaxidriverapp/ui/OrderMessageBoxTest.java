/*
 * Drives the new-order pop-up while the work screen is paused: the test turns order notifications
 * on through the server config, dispatches orders and waits with runUntil for an AOrderMessageBox
 * in front. The private swipe helper feeds the box raw touch sequences, a left drag to dismiss one
 * box and a zero-length one to tap the next. The tap is followed through ActivityWork's offer
 * intent to the fragments its manager creates.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.V3FOrderInfo;
import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersHost;

@RunWith(RobolectricTestRunner.class)
public class OrderMessageBoxTest {

    /**
     * Sends down, move, move and up 10 ms apart at y 100 from x 300, the moves at half and full
     * dx: for dx -400 x runs 300, 100, -100, -100, and dx 0 keeps every point at 300 so the
     * gesture reads as a tap.
     */
    private static void swipe(AOrderMessageBox box, float dx) {
        long t = SystemClock.uptimeMillis();
        box.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        box.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 100, 0));
        box.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300 + dx, 100, 0));
        box.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300 + dx, 100, 0));
    }

    /**
     * Job 5: with the app in the background a new order pops up; a left fling closes it, a tap opens the order: a free
     * order, with no offer id, in the offer pop-up, which closes it at its first tick (README).
     */
    @Test
    public void newOrderPopsUpInBackground() throws Exception {
        OrdersHost h = new OrdersHost(true);
        h.server.setConfig("config.name.driver.order_notification", "enabled");
        assertTrue(h.runUntil(() -> ServiceLocator.getSettingsStore().config.getOrderNotificationMode() == 1));
        h.work.onPause(); // the app goes to the background

        long first = h.server.dispatchOrder("Navoi", "Chorsu", 14000);
        assertTrue(h.runUntil(() -> h.host.front instanceof AOrderMessageBox));
        AOrderMessageBox box = (AOrderMessageBox) h.host.front;
        assertTrue(h.host.visibleTexts().contains("Navoi Street, 30"));
        swipe(box, -400);
        assertTrue(box.isFinishing());

        long second = h.server.dispatchOrder("Chorsu", "Airport", 16000);
        // The != box check stops the finishing first box from satisfying the wait.
        assertTrue(h.runUntil(() -> h.host.front instanceof AOrderMessageBox && h.host.front != box));
        AOrderMessageBox next = (AOrderMessageBox) h.host.front;
        swipe(next, 0);
        assertTrue(next.isFinishing());
        assertTrue(h.runUntil(() -> h.host.front instanceof ActivityWork && "SHOW_OFFER_ORDER".equals(h.host.front.getIntent().getAction())
                && h.host.front.getIntent().getLongExtra("orderId", 0) == second));
        List<Fragment> opened = new ArrayList<>();
        // Records each fragment created from here on; false leaves out fragments of child
        // managers.
        h.work.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                opened.add(f);
            }
        }, false);
        // The offer pop-up for the second order must have been created and already removed, and
        // the order info screen must never have been created.
        assertTrue(h.runUntil(() -> opened.stream().anyMatch(f -> f instanceof FExtraOrderOfferPopup
                && f.getArguments().getLong("orderId") == second && !f.isAdded())));
        assertFalse(opened.stream().anyMatch(f -> f instanceof V3FOrderInfo));
        h.server.cancelOrder(first);
        h.server.cancelOrder(second);
    }
}
