package fleetserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * Stand-in for the fleet's server, which in real life commands other machines and is not rebuilt
 * here. One small HTTPS + WebSocket server on 127.0.0.1 (NanoWSD, self-signed certificate for
 * localhost/127.0.0.1 in localhost.p12), started in-process by the start example and by tests.
 *
 * REST: the registration and login paths of HRApi, the track upload of TrackApi and the central
 * connections of ApiCentral. WebSocket /api/driver-app/1.0/websocket: JSON-RPC requests
 * {"id","method","version","params"} answered by id with "result" or "error" {code, message}
 * (FleetRpc), and pushes {"method","params"}. Every answer comes from what the app sent and from the
 * server's own small state (FleetData); the Java calls below let a test or the start example act
 * as the dispatcher and see what the app sent.
 */
public final class FleetServer {
    /** Credentials of the seed driver (id 1001, phone SEED_PHONE), whose MAC prefix is empty. */
    public static final String SEED_IDENTITY = "device-1001";
    public static final String SEED_SECRET = "c3RhbmQtaW4gc2VjcmV0IG9mIHRoZSBzZWVkIGRyaXZlcg==";
    public static final String SEED_PHONE = "998901112233";
    /** A registration code the organisation gave the seed driver (login by code alone). */
    public static final String SEED_REG_CODE = "5555";
    /** The worker (id 1002) who drives by callsign and PIN on a shared device. */
    public static final String SEED_WORKER_CALLSIGN = "202";
    public static final String SEED_WORKER_PIN = "1234";
    /** The organisation code of the central server. */
    public static final int SEED_ORG_CODE = 1234;
    public static final String KEYSTORE_PASSWORD = "fleetpass";
    static final String WS_PATH = "/api/driver-app/1.0/websocket";

    final FleetData data = new FleetData();
    final FleetRpc rpc = new FleetRpc(this);
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** What the app sent: last params by method or REST path, and how many times. */
    final Map<String, JsonElement> lastRequests = new HashMap<>();
    final Map<String, Integer> requestCounts = new HashMap<>();
    final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final Http http;

    /** One uploaded track: the multipart fields and the stored archive. */
    public static final class Upload {
        public String assemblyId, deviceId;
        public long orderId;
        public File track;
    }

    private FleetServer() throws IOException {
        http = new Http();
        try (InputStream in = new FileInputStream(keyStoreFile())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            http.makeSecure(NanoHTTPD.makeSSLSocketFactory(ks, kmf), null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server on an ephemeral port of 127.0.0.1. */
    public static FleetServer start() throws IOException {
        FleetServer server = new FleetServer();
        // No read timeout: the app keeps its WebSocket open while idle.
        server.http.start(0, true);
        return server;
    }

    public void stop() { http.stop(); }
    public int port() { return http.getListeningPort(); }

    /** "127.0.0.1:port", the form of the app's localServers entries. */
    public String hostPort() { return "127.0.0.1:" + port(); }

    /**
     * Makes this JVM trust the server's certificate: the default trust store becomes localhost.p12,
     * which the TLS of OkHttp's default client and of TrustManagerFactory.init(null) both read.
     * Call it before the JVM's first HTTPS call: OkHttp 2 keeps its first default socket factory.
     */
    public static void trustCertificate() {
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
    }

    private static File keyStore;

    /** localhost.p12: stubs/fleetserver/ of the working directory, else a copy of the class-path resource fleetserver/localhost.p12. */
    static synchronized File keyStoreFile() {
        if (keyStore != null) return keyStore;
        File file = new File("stubs/fleetserver/localhost.p12");
        if (!file.isFile()) {
            try (InputStream in = FleetServer.class.getResourceAsStream("localhost.p12")) {
                if (in == null) throw new IllegalStateException("localhost.p12 not found");
                file = File.createTempFile("fleetserver", ".p12");
                file.deleteOnExit();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyStore = file;
    }

    synchronized void record(String key, JsonElement params) {
        lastRequests.put(key, params);
        requestCounts.merge(key, 1, Integer::sum);
    }

    static void log(String text) { System.out.println("[fleet server] " + text); }

    // ================= Java calls for tests and the start example =================
    // They act for driver(): the driver of the last authorised session, else the seed driver.

    /** The params (REST: query and "body") the app last sent for a method or path, or null. */
    public synchronized JsonElement lastRequest(String methodOrPath) { return lastRequests.get(methodOrPath); }
    public synchronized int requestCount(String methodOrPath) { return requestCounts.getOrDefault(methodOrPath, 0); }
    public List<Upload> uploads() { return new ArrayList<>(uploads); }
    public int uploadedTracks() { return uploads.size(); }

    /** The code last "sent by SMS or call" to a phone (digits only), or under "reg:<id>". */
    public synchronized String lastCode(String phoneOrKey) { return data.codes.get(phoneOrKey); }

    public int authorisedSessions() {
        int n = 0;
        for (Session s : sessions) if (s.driver != null) n++;
        return n;
    }

    /** Closes every WebSocket from the server side, as a restart of the server would. */
    public void dropConnections() throws IOException {
        for (Session s : sessions) s.close(NanoWSD.WebSocketFrame.CloseCode.GoingAway, "server restart", false);
    }

    /** Every request of the open sessions answers -40919 until they authorise again. */
    public void expireSessions() { for (Session s : sessions) s.expired = true; }

    /** A new free order, or preorder when preorderTime is given (addresses: known ones by words, else new). */
    public synchronized long dispatchOrder(String from, String to, float cost, OffsetDateTime preorderTime) {
        FleetData.Order o = data.newOrder(from, to, cost, preorderTime);
        data.orders.put(o.id, o);
        rpc.changed(o);
        return o.id;
    }

    public long dispatchOrder(String from, String to, float cost) { return dispatchOrder(from, to, cost, null); }

    /**
     * The dispatcher edits the order: the client's comment, the pickup's entrance and flat (the
     * address point's "info" JSON), and a fixed price (tariff type 1, check complete) or not.
     */
    public synchronized void describeOrder(long orderId, String comment, String porch, String flat, boolean fixedPrice) {
        FleetData.Order o = order(orderId);
        JsonObject parameters = o.json.getAsJsonObject("parameters");
        parameters.addProperty("comment", comment);
        parameters.getAsJsonObject("tariff").addProperty("typeId", fixedPrice ? 1 : 2);
        parameters.getAsJsonObject("check").addProperty("complete", fixedPrice);
        // A fixed price is the check's fixed cost (item 20); a metered one starts from the base fare.
        parameters.getAsJsonObject("check").add("details", FleetData.arr(fixedPrice
                ? FleetData.obj("id", 20, "title", "Fixed price", "value", o.cost(), "optional", false, "units", 0)
                : FleetData.obj("id", 1, "title", "Base fare", "value", data.baseFare(), "optional", false, "units", 0)));
        JsonObject pickup = o.json.getAsJsonObject("route").getAsJsonArray("route").get(0).getAsJsonObject();
        pickup.getAsJsonObject("point").addProperty("info", FleetData.obj("porch", porch, "flat", flat).toString());
        rpc.changed(o);
    }

    /** The fleet sends the client tariff with this id without its option list. */
    public synchronized void dropTariffOptions(long tariffId) {
        FleetData.find(data.tariffs, "id", String.valueOf(tariffId)).remove("options");
    }

    /** The dispatcher assigns the order to the driver: status 2, or 7 for a preorder. */
    public synchronized void assignOrder(long orderId) {
        FleetData.Order o = order(orderId);
        o.driverId = driver().id;
        o.status = o.preorder ? 7 : 2;
        o.json.add("driverBeingLateStartTime", o.json.get("time"));
        rpc.changed(o);
    }

    /** Offers the order to the driver for ttlSeconds (Order.offer); returns the offer id. */
    public synchronized String offerOrder(long orderId, int ttlSeconds) {
        FleetData.Order o = order(orderId);
        o.offerId = "offer-" + data.nextId();
        o.offerExpires = OffsetDateTime.now().plusSeconds(ttlSeconds);
        rpc.pushToDriver(driver(), "Order.offer", FleetData.obj("order", o.toJson(), "offerId", o.offerId, "ttl", o.offerExpires.format(FleetData.ISO)));
        return o.offerId;
    }

    /** Withdraws the order's offer (Order.offerExpired). */
    public synchronized void expireOffer(long orderId) {
        order(orderId).offerId = null;
        rpc.pushToDriver(driver(), "Order.offerExpired", new JsonObject());
    }

    /** Moves the order to a status (1 free, 2 driving to the client, 3 waiting, 4 trip, 7 reserved); 1 frees it. */
    public synchronized void setOrderStatus(long orderId, int status) {
        FleetData.Order o = order(orderId);
        o.status = status;
        if (status == 1) o.driverId = null;
        rpc.changed(o);
    }

    /** The client cancels: the order leaves every view. */
    public synchronized void cancelOrder(long orderId) {
        FleetData.Order o = data.orders.remove(orderId);
        if (o != null) rpc.changed(o);
    }

    /** The order as the app gets it (also once completed), or null. */
    public synchronized JsonObject orderJson(long orderId) {
        FleetData.Order o = data.orders.containsKey(orderId) ? data.orders.get(orderId) : data.done.get(orderId);
        return o == null ? null : o.toJson();
    }

    /** Opens a shift on the car for its driver (Shift.started). */
    public synchronized void beginShift(long carId) {
        if (data.carOwner(carId) == null) throw new IllegalArgumentException("no car " + carId);
        rpc.beginShift(data.carOwner(carId), carId);
    }

    public synchronized void endShift() { if (driver().shift != null) rpc.endShift(driver()); }

    /** The shift {carId, statusId} of the driver, or null. */
    public synchronized JsonObject shift() { return driver().shift == null ? null : driver().shift.deepCopy(); }

    /** 1 work, 2 idle, 3 problems, 5 dinner (Shift.statusSet). */
    public synchronized void setShiftStatus(int statusId) { rpc.setShiftStatus(driver(), statusId); }

    /** Publishes an article, which the app reads with CarFleet.news; returns its id. */
    public synchronized long addNews(String title, String content) {
        long id = data.nextId();
        data.news.add(FleetData.obj("articleId", id, "title", title, "content", content, "date", FleetData.now()));
        return id;
    }

    /** Activates a plan ("day", "ten") for the driver from the balance (DriverPlans.activated); returns the activation id. */
    public synchronized String activatePlan(String planId) { return rpc.activatePlan(driver(), planId); }
    public synchronized void deactivatePlan() { if (driver().activePlan != null) rpc.deactivatePlan(driver()); }

    /** Requires the app version: older apps get -40603 at Session.auth2; the APK is served at the returned URL. */
    public synchronized String publishUpdate(String version, byte[] apk) {
        data.requiredVersion = version;
        data.updateApk = apk;
        return "https://" + hostPort() + "/update/driver.apk";
    }

    /** The dispatcher allows or forbids changes to the order's route (Order.editRoute is refused while forbidden). */
    public synchronized void allowRouteChanges(long orderId, boolean allowed) { order(orderId).json.addProperty("routeModificationAllowed", allowed); }

    /** Sets a session config value ("config.name.…") and pushes Session.configs. */
    public synchronized void setConfig(String name, Object value) {
        data.config(name, value);
        rpc.pushToDriver(driver(), "Session.configs", FleetData.list(new ArrayList<>(data.configs.values())));
    }

    public synchronized void pushLogOut(String message) { rpc.pushToDriver(driver(), "Session.logOut", FleetData.obj("message", message)); }

    /** The status of the call (Call.status) or SMS (Sms.status) to an order's client. */
    public synchronized void pushNotificationStatus(long orderId, boolean sms, int status) {
        rpc.pushToDriver(driver(), sms ? "Sms.status" : "Call.status", FleetData.obj("orderId", orderId, "status", status));
    }

    public synchronized float balance() { return driver().balance; }

    /** The driver the Java calls act for: the one of the last authorised session, else the seed driver. */
    FleetData.Driver driver() {
        for (int i = sessions.size() - 1; i >= 0; i--)
            if (sessions.get(i).driver != null) return sessions.get(i).driver;
        return data.drivers.get(1001L);
    }

    private FleetData.Order order(long id) {
        FleetData.Order o = data.orders.get(id);
        if (o == null) throw new IllegalArgumentException("no order " + id);
        return o;
    }

    // ================= HTTP and WebSocket =================

    /** One WebSocket of the app. */
    final class Session extends NanoWSD.WebSocket {
        /** Set by Session.auth2. */
        volatile FleetData.Driver driver;
        volatile boolean expired;
        /** Subscribed order views: name → filter {radius, minOrderCost}; and the order ids each shows. */
        final Map<String, JsonObject> views = new HashMap<>();
        final Map<String, Set<Long>> shown = new HashMap<>();

        Session(NanoHTTPD.IHTTPSession handshake) { super(handshake); }

        @Override
        protected void onOpen() { sessions.add(this); }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) { sessions.remove(this); }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) { rpc.handle(this, frame.getTextPayload()); }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) { }

        @Override
        protected void onException(IOException exception) { sessions.remove(this); }

        void send(JsonObject message) {
            try {
                send(message.toString());
            } catch (IOException e) {
                log("send failed: " + e);
            }
        }
    }

    private final class Http extends NanoWSD {
        Http() { super("127.0.0.1", 0); }

        @Override
        protected NanoWSD.WebSocket openWebSocket(IHTTPSession handshake) { return new Session(handshake); }

        @Override
        public Response serve(IHTTPSession session) {
            if (isWebsocketRequested(session) && !WS_PATH.equals(session.getUri()))
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such endpoint");
            return super.serve(session);
        }

        @Override
        protected Response serveHttp(IHTTPSession session) {
            try {
                return new FleetRest(FleetServer.this, session).serve();
            } catch (Exception e) {
                log("REST failed: " + e);
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "application/json",
                        FleetData.obj("error", FleetData.obj("code", "-32603", "message", String.valueOf(e))).toString());
            }
        }
    }
}
