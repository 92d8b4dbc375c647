package ru.aldera.hivetaxidriverapp.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodCallStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnLogOut;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftCountsChange;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftEnded;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStarted;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftStatusSet;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOffer;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrderOfferExpired;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOrdersViewUpdated;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodSessionConfigs;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodSmsStatus;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsNoPosition;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodStandsPosition;

/**
 * The driver's WebSocket to wss://&lt;host&gt;/api/driver-app/1.0/websocket (ServerList), carrying
 * JSON-RPC: each request is {"id", "method", "version", "params"}; a reply is {"id", "result"} or
 * {"id", "error": {"code", "message"}} and is parsed into the request's getHandlerClass(); a push
 * is {"method", "params"} and is parsed into the class METHODS names for it. handle() always runs
 * on the main thread.
 *
 * Method names are "Noun.verb", taken from the class name (WSShiftBegin: "Shift.begin"; a
 * verb-first name such as WSReestimateOrder puts the noun first: "Order.reestimate"). Version
 * "1.0" unless given ("2.1" for Order.complete and Order.reestimate).
 * Requests: Account.getBalance, Address.findAddress, Address.findNearest, Address.getRoute,
 * App.registerFcm, AutoOffer.setMaxRadius, CarFleet.news, Car.update, Connect.withClient,
 * Connect.withDispatcher, DriverPlans.activate, DriverPlans.deactivate, DriverPlans.getActive,
 * DriverPlans.list, Location.send (no reply expected), Order.arrived, Order.complete,
 * Order.decline, Order.editRoute, Order.lateArrival, Order.offerAccept, Order.offerDecline,
 * Order.reestimate, Order.tariffForTaximeter, Order.tryApply, Order.tryTake, Order.underway,
 * Order.view.apply (WSSetOrdersViewApply), Orders.discharging, Orders.getTariffs, Orders.submit,
 * Payment.details, Payment.getCredentials, Payment.qiwi, Payment.qiwiWalletToOrg,
 * Payment.transferConfirm, Payment.transferNew, Profile.register, Report.payments,
 * Session.auth2, Session.authTime, Session.time, Shift.begin, Shift.end, Shift.set, Stands.get,
 * Stands.register, Stands.unregister, Tariff.getGeometry.
 * Pushes: see METHODS.
 *
 * connectionState: 0 closed, 1 connecting, 2 waiting to reconnect, 3 socket open, 4 authorising
 * (WSSessionAuth2), 5 authorised. Every change posts BusConnectionStateChanged.
 */
public class WSConnector {
    private static final String TAG = "WSConnector";

    /**
     * Longest wait before a new round over the server list; the wait doubles after each failed
     * round, and App resets it with setDelayMillisReconnect.
     */
    private static final int MAX_DELAY_MILLIS_RECONNECT = 30000;

    /**
     * Push method name to the class that handles it.
     */
    private static final Map<String, Class<? extends WSMessage>> METHODS = new HashMap<>();

    static {
        METHODS.put("Order.view.initialized", WSMethodOrdersViewUpdated.class);
        METHODS.put("Order.view.updated", WSMethodOrdersViewUpdated.class);
        METHODS.put("Order.offer", WSMethodOrderOffer.class);
        METHODS.put("Order.offerExpired", WSMethodOrderOfferExpired.class);
        METHODS.put("Call.status", WSMethodCallStatus.class);
        METHODS.put("Sms.status", WSMethodSmsStatus.class);
        METHODS.put("Session.configs", WSMethodSessionConfigs.class);
        METHODS.put("Session.logOut", WSMethodOnLogOut.class);
        METHODS.put("Shift.started", WSMethodOnShiftStarted.class);
        METHODS.put("Shift.ended", WSMethodOnShiftEnded.class);
        METHODS.put("Shift.statusSet", WSMethodOnShiftStatusSet.class);
        METHODS.put("Shift.countsChange", WSMethodOnShiftCountsChange.class);
        METHODS.put("DriverPlans.activated", WSMethodDriverPlansActivated.class);
        METHODS.put("DriverPlans.deactivated", WSMethodDriverPlansDeactivated.class);
        METHODS.put("Stands.position", WSMethodStandsPosition.class);
        METHODS.put("Stands.noPosition", WSMethodStandsNoPosition.class);
    }

    public volatile int connectionState = 0;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends run here in order, off the main thread.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WSConnector sender");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * Request id to the class its reply is parsed into; hidden requests are not kept.
     */
    private final ConcurrentHashMap<Integer, Class> pending = new ConcurrentHashMap<>();
    /**
     * Requests made while the socket is connecting or the session is being authorised (states 1,
     * 3 and 4): the server takes them only from an authorised session, so they go out at state 5.
     */
    private final List<WSRequest> held = new ArrayList<>();

    private int delayMillisReconnect = 200;
    private WebSocketCall call;
    private WebSocket webSocket;
    private SocketListener listener;

    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public synchronized void setDelayMillisReconnect(int delayMillisReconnect) {
        this.delayMillisReconnect = delayMillisReconnect;
    }

    public void setConnectionState(int state) {
        connectionState = state;
        if (state == 5) sendHeld();
        App.instance.getBus().post(new BusConnectionStateChanged(state));
    }

    /**
     * Opens the socket to the current server unless it is open or opening; once open, the time
     * request starts the authorisation.
     */
    public synchronized void connect() {
        if (listener != null) return;
        mainHandler.removeCallbacks(connectTask);
        String url = ServiceLocator.getSessionModel().getWebSocketUrl();
        if (url == null) {
            Log.w(TAG, "no server list");
            scheduleReconnect();
            return;
        }
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        // The socket stays open while idle.
        client.setReadTimeout(0, TimeUnit.SECONDS);
        listener = new SocketListener();
        call = WebSocketCall.create(client, new Request.Builder().url(url).build());
        setConnectionState(1);
        call.enqueue(listener);
    }

    /**
     * Closes the socket and does not reconnect.
     */
    public synchronized void close() {
        mainHandler.removeCallbacks(connectTask);
        dropSocket();
        setConnectionState(0);
    }

    /**
     * Drops the current socket and opens a new one to the current server, at once or after the
     * reconnect delay.
     */
    public synchronized void reconnect(boolean immediately) {
        dropSocket();
        if (immediately) {
            connect();
        } else {
            scheduleReconnect();
        }
    }

    /**
     * Sends the request with a fresh id; its reply goes to request.getHandlerClass(). A request
     * made before the session is authorised waits for it (Session.* requests go at once); one made
     * while there is no connection (closed or waiting to reconnect) is dropped.
     */
    public WSRequest sendRequest(WSRequest request) {
        request.id = nextId.getAndIncrement();
        pending.put(request.id, request.getHandlerClass());
        send(request);
        return request;
    }

    /**
     * Sends without waiting for a reply; whatever comes back for it is dropped.
     */
    public void sendHiddenRequest(WSRequest request) {
        request.id = nextId.getAndIncrement();
        send(request);
    }

    private void send(WSRequest request) {
        final WebSocket socket;
        synchronized (this) {
            socket = webSocket;
            int state = connectionState;
            if ((state == 1 || state == 3 || state == 4) && !request.method.startsWith("Session.")) {
                held.add(request);
                return;
            }
        }
        final String json = gson.toJson(request);
        if (socket == null) {
            Log.w(TAG, "not connected, dropped: " + json);
            pending.remove(request.id);
            return;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.sendMessage(RequestBody.create(WebSocket.TEXT, json));
                } catch (IOException | IllegalStateException e) {
                    Log.w(TAG, "send failed: " + json, e);
                }
            }
        });
    }

    private void sendHeld() {
        List<WSRequest> ready;
        synchronized (this) {
            ready = new ArrayList<>(held);
            held.clear();
        }
        for (WSRequest request : ready) send(request);
    }

    private synchronized void dropSocket() {
        final WebSocket socket = webSocket;
        final WebSocketCall oldCall = call;
        listener = null;
        webSocket = null;
        call = null;
        pending.clear();
        held.clear();
        if (socket != null) {
            closeOnSender(socket);
        } else if (oldCall != null) {
            oldCall.cancel();
        }
    }

    /** Closes the socket on the sender thread, where its writes go. */
    private void closeOnSender(final WebSocket socket) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket.close(1000, "");
                } catch (IOException | IllegalStateException e) {
                    Log.w(TAG, "close failed", e);
                }
            }
        });
    }

    private synchronized void scheduleReconnect() {
        setConnectionState(2);
        mainHandler.postDelayed(connectTask, delayMillisReconnect);
        delayMillisReconnect = Math.min(delayMillisReconnect * 2, MAX_DELAY_MILLIS_RECONNECT);
    }

    /**
     * The socket failed or the server closed it: the next server is tried at once, and after a
     * round over the whole list the first one again after the reconnect delay.
     */
    private void onLost(SocketListener lost) {
        synchronized (this) {
            if (lost != listener) return;
            listener = null;
            webSocket = null;
            call = null;
            pending.clear();
            held.clear();
        }
        setConnectionState(0);
        // switchServer reconnects by itself while servers are left in this round.
        if (ServiceLocator.getSessionModel().switchServer()) {
            scheduleReconnect();
        }
    }

    private void dispatch(String text) {
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        Class cls;
        if (json.has("method")) {
            String method = json.get("method").getAsString();
            cls = METHODS.get(method);
            if (cls == null) {
                Log.w(TAG, "unknown method: " + method);
                return;
            }
        } else if (json.has("id") && !json.get("id").isJsonNull()) {
            cls = pending.remove(json.get("id").getAsInt());
            if (cls == null) return;
        } else {
            Log.w(TAG, "dropped: " + text);
            return;
        }
        final WSMessage message = (WSMessage) gson.fromJson(json, cls);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                message.handle();
            }
        });
    }

    private class SocketListener implements WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WSConnector.this) {
                if (this != listener) {
                    closeOnSender(socket);
                    return;
                }
                webSocket = socket;
            }
            setConnectionState(3);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WSSessionAuthTime.request();
                }
            });
        }

        @Override
        public void onFailure(IOException e, Response response) {
            Log.w(TAG, "connection failed", e);
            onLost(this);
        }

        @Override
        public void onMessage(ResponseBody message) throws IOException {
            String text;
            try {
                text = message.string();
            } finally {
                message.close();
            }
            if (this != listener) return;
            try {
                dispatch(text);
            } catch (RuntimeException e) {
                Log.e(TAG, "bad message: " + text, e);
            }
        }

        @Override
        public void onPong(Buffer payload) {
        }

        @Override
        public void onClose(int code, String reason) {
            onLost(this);
        }
    }
}
