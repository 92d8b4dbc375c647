/*
 * Otto event bus whose subscribers always run on the Android main thread: a post made on that
 * thread dispatches at once, and a post from any other thread is queued onto the main looper.
 * Register and unregister swallow Otto's errors, so callers need no guards.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.os.Looper;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;

/**
 * Bus, доставляющая события в главном потоке
 */
@SuppressWarnings("UnusedDeclaration")
public class HiveBus extends Bus {
    private final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper()); // for main Thread
    private ArrayList<String> arrayList;

    public HiveBus() {
        // ANY switches off Otto's own thread check, because post already moves every delivery onto
        // the main thread.
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        // On the main thread, dispatch happens synchronously and finishes before post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // From other threads, the event is queued on the main looper, so post returns before
            // any subscriber runs and deliveries follow queue order.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    HiveBus.super.post(event);
                }
            });
        }
    }

    @Override
    public void register(Object object) {
        // Null is ignored, and any exception Otto raises during registration is dropped, which
        // leaves the object unsubscribed without notice.
        if (object == null) return;
        try {
            super.register(object);
        } catch (Exception ignored) {}
    }

    @Override
    public void unregister(Object object) {
        // Unregistering a null or never-registered object becomes a no-op instead of throwing.
        try {
            super.unregister(object);
        } catch (NullPointerException | IllegalArgumentException ignored) {}
    }
}
