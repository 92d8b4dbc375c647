package fleetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import fleetserver.FleetData.Driver;
import fleetserver.FleetData.Order;
import fleetserver.FleetServer.Session;

import static fleetserver.FleetData.arr;
import static fleetserver.FleetData.list;
import static fleetserver.FleetData.obj;

/**
 * The WebSocket JSON-RPC methods of the fleet server stand-in, under the names the app's WS*
 * request classes send ("Noun.verb", version "1.0"; "2.1" for Order.complete and
 * Order.reestimate). Each request is answered by its id from the session's driver and the server's
 * state; pushes a request causes follow its reply. Runs under the FleetServer lock.
 */
final class FleetRpc {
    /** An error reply {code, message}. */
    static final class RpcError extends RuntimeException {
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final FleetServer server;
    private final FleetData data;
    /** Pushes caused by the request being handled: sent after its reply. */
    private final List<Object[]> outbox = new ArrayList<>();
    private boolean handling;

    FleetRpc(FleetServer server) {
        this.server = server;
        this.data = server.data;
    }

    void handle(Session s, String text) {
        synchronized (server) {
            JsonObject reply = new JsonObject();
            String method = null;
            handling = true;
            try {
                JsonObject req = FleetData.json(text).getAsJsonObject();
                reply.add("id", req.get("id"));
                method = req.get("method").getAsString();
                JsonObject p = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
                server.record(method, p);
                String version = method.equals("Order.complete") || method.equals("Order.reestimate") ? "2.1" : "1.0";
                if (!req.has("version") || !version.equals(req.get("version").getAsString()))
                    throw new RpcError(-32602, "Version " + req.get("version") + " of " + method + " is not supported");
                JsonElement result = call(s, method, p);
                reply.add("result", result == null ? JsonNull.INSTANCE : result);
            } catch (RuntimeException e) {
                outbox.clear();
                int code = e instanceof RpcError ? ((RpcError) e).code : method == null ? -32700 : -32602;
                reply.add("error", obj("code", code, "message", e instanceof RpcError ? e.getMessage() : "Invalid request: " + e));
            } finally {
                handling = false;
            }
            if (!"Location.send".equals(method)) s.send(reply); // Location.send is fire and forget
            for (Object[] push : outbox) ((Session) push[0]).send((JsonObject) push[1]);
            outbox.clear();
        }
    }

    private static String str(JsonObject p, String key) { return p.get(key).getAsString(); }
    private static long num(JsonObject p, String key) { return p.get(key).getAsLong(); }

    /** The method's result; null is a JSON null. */
    private JsonElement call(Session s, String method, JsonObject p) {
        if (method.equals("Session.authTime") || method.equals("Session.time")) return obj("time", FleetData.now());
        if (method.equals("Session.auth2")) return auth(s, p);
        if (s.expired) throw new RpcError(-40919, "The session has expired");
        // The fleet's news are the same for every driver: the app asks as soon as the socket opens.
        if (method.equals("CarFleet.news")) {
            JsonArray news = new JsonArray();
            for (int i = data.news.size() - 1; i >= 0 && news.size() < num(p, "limit"); i--) news.add(data.news.get(i));
            return news;
        }
        Driver d = s.driver;
        if (d == null) throw new RpcError(-40100, "The session is not authorised");
        if (method.startsWith("Order.") && p.has("id") && !method.equals("Order.view.apply")) return orderAction(d, method, p);
        switch (method) {
            case "Order.view.apply": {
                String name = str(p, "name");
                if (!name.matches("driver\\.(current|preorders|assigned)")) throw new RpcError(-32602, "No order view " + name);
                s.views.put(name, p.has("filter") && p.get("filter").isJsonObject() ? p.getAsJsonObject("filter") : new JsonObject());
                Set<Long> shown = new HashSet<>();
                JsonArray added = new JsonArray();
                for (Order o : data.orders.values())
                    if (shown.size() < (p.has("limit") ? num(p, "limit") : 1000) && visible(s, name, o) && shown.add(o.id)) added.add(orderJson(d, o));
                s.shown.put(name, shown);
                push(s, "Order.view.initialized", obj("name", name, "added", added, "updated", new JsonArray(), "removed", new JsonArray()));
                return null;
            }
            case "Account.getBalance":
                return new JsonPrimitive(d.balance);
            case "AutoOffer.setMaxRadius":
                d.maxRadius = p.has("radius") && !p.get("radius").isJsonNull() ? p.get("radius").getAsInt() : null;
                return null;
            case "Location.send":
                d.lat = p.get("lat").getAsDouble();
                d.lng = p.get("lon").getAsDouble();
                return null;
            case "App.registerFcm":
                if (str(p, "token").isEmpty()) throw new RpcError(-32602, "The token is empty");
                d.fcmToken = str(p, "token");
                return null;
            case "Profile.register":
                return new JsonPrimitive("The profile of " + d.firstName + " " + d.lastName + " is registered");
            case "Shift.begin":
                if (FleetData.car(d, num(p, "carId")) == null) throw new RpcError(-40404, "No car " + p.get("carId") + " for this driver");
                if (d.shift != null) throw new RpcError(-40409, "The shift is already open");
                beginShift(d, num(p, "carId"));
                return null;
            case "Shift.end":
                if (d.shift == null) return null; // already ended: nothing changes, nothing to push
                for (Order o : data.orders.values())
                    if (o.driverId != null && o.driverId == d.id && o.status >= 2 && o.status <= 4) throw new RpcError(-40413, "Finish order " + o.id + " first");
                endShift(d);
                return null;
            case "Shift.set":
                if (d.shift == null) throw new RpcError(-40412, "No shift is open");
                setShiftStatus(d, p.get("statusId").getAsInt());
                return null;
            case "Order.offerAccept":
            case "Order.offerDecline": {
                Order o = null;
                for (Order x : data.orders.values()) if (str(p, "offerId").equals(x.offerId)) o = x;
                if (o == null) throw new RpcError(-40404, "No offer " + p.get("offerId"));
                o.offerId = null;
                if (method.equals("Order.offerAccept")) {
                    if (OffsetDateTime.now().isAfter(o.offerExpires)) throw new RpcError(-40408, "The offer has expired");
                    take(d, o, 2);
                }
                return null;
            }
            case "Orders.getTariffs":
                return list(data.tariffs);
            case "Orders.discharging":
                d.discharging = p.get("enabled").getAsBoolean();
                return null;
            case "Orders.submit":
                return freeRide(d, p);
            case "Tariff.getGeometry":
                if (FleetData.find(data.tariffs, "id", str(p, "id")) == null) throw new RpcError(-40404, "No tariff " + p.get("id"));
                return arr(obj("properties", obj("polygonId", 1, "priority", 1), "geometry", FleetData.square(FleetData.CITY_LAT, FleetData.CITY_LNG, 0.15)));
            case "Car.update": {
                JsonObject car = FleetData.car(d, num(p, "carId"));
                if (car == null) throw new RpcError(-40404, "No car " + p.get("carId"));
                for (JsonElement e : car.getAsJsonArray("optionList")) {
                    JsonObject option = e.getAsJsonObject();
                    if (num(option, "id") != num(p, "optionId")) continue;
                    if (!option.get("mutable").getAsBoolean()) throw new RpcError(-40403, "The option " + str(option, "name") + " can't be changed");
                    option.add("state", p.get("state"));
                    return null;
                }
                throw new RpcError(-40404, "No option " + p.get("optionId"));
            }
            case "Connect.withClient":
                push(s, "Call.status", obj("orderId", assigned(d, num(p, "orderId")).id, "status", 1));
                return null;
            case "Connect.withDispatcher":
                FleetServer.log("driver " + d.id + " asks the dispatcher to call " + p.get("contact"));
                return null;
            case "DriverPlans.list":
                return list(data.plans);
            case "DriverPlans.getActive":
                return obj("plan", d.activePlan);
            case "DriverPlans.activate":
                return new JsonPrimitive(activatePlan(d, str(p, "planId")));
            case "DriverPlans.deactivate":
                if (d.activePlan == null || !str(d.activePlan, "activationId").equals(str(p, "activationId")))
                    throw new RpcError(-40404, "No active plan " + p.get("activationId"));
                deactivatePlan(d);
                return null;
            case "Stands.get":
                return list(data.stands);
            case "Stands.register": {
                JsonObject stand = FleetData.find(data.stands, "id", str(p, "id"));
                if (stand == null) throw new RpcError(-40404, "No stand " + p.get("id"));
                if (d.standId != null) leaveStand(d);
                int queue = stand.get("queueSize").getAsInt() + 1;
                stand.addProperty("queueSize", queue);
                d.standId = num(stand, "id");
                pushToDriver(d, "Stands.position", obj("taxiStandId", d.standId, "taxiStandName", stand.get("name"),
                        "position", queue, "queueSize", queue, "polygon", stand.get("polygon")));
                return null;
            }
            case "Stands.unregister":
                if (d.standId == null) throw new RpcError(-40412, "Not in a stand queue");
                leaveStand(d);
                pushToDriver(d, "Stands.noPosition", new JsonObject());
                return null;
            case "Payment.details": {
                // The app sends the id of a report row of an order it paid for; its orderId names the order.
                JsonObject payment = FleetData.find(data.payments, "id", str(p, "orderId"));
                long orderId = payment != null && payment.has("orderId") ? num(payment, "orderId") : num(p, "orderId");
                Order o = data.orders.containsKey(orderId) ? data.orders.get(orderId) : data.done.get(orderId);
                if (o == null) throw new RpcError(-40404, "No order " + p.get("orderId"));
                return obj("order", orderJson(d, o));
            }
            case "Payment.getCredentials":
                return obj("orgId", d.departmentId, "values", FleetData.GSON.toJsonTree(d.wallets));
            case "Payment.qiwi":
            case "Payment.qiwiWalletToOrg": {
                float sum = Float.parseFloat(str(p, "sum"));
                if (sum <= 0) throw new RpcError(-32602, "The sum must be positive");
                if (!d.wallets.contains(str(p, "phone"))) d.wallets.add(str(p, "phone"));
                data.pay(d, "payment.driver_external_payment", "Top-up from QIWI wallet " + str(p, "phone"), sum);
                return null;
            }
            case "Payment.transferNew": {
                Driver to = data.driverByCallsign(str(p, "callsign"));
                float amount = p.get("amount").getAsFloat();
                if (to == null || to == d) throw new RpcError(-40404, "No driver with the callsign " + p.get("callsign"));
                if (amount <= 0 || amount > d.balance) throw new RpcError(-40201, "Not enough money on the balance");
                String id = "transfer-" + data.nextId();
                data.transfers.put(id, obj("from", d.id, "to", to.id, "amount", amount));
                return obj("transferId", id, "amount", amount, "recipient", obj("name", to.firstName + " " + to.lastName, "callsign", Long.parseLong(to.callsign)));
            }
            case "Payment.transferConfirm": {
                // The app confirms with the transferId that Payment.transferNew gave it.
                JsonObject t = data.transfers.get(str(p, "code"));
                if (t == null || num(t, "from") != d.id) throw new RpcError(-40404, "No transfer " + p.get("code"));
                if (t.get("amount").getAsFloat() > d.balance) throw new RpcError(-40201, "Not enough money on the balance");
                Driver to = data.drivers.get(num(t, "to"));
                data.pay(d, "payment.driver_transfer", "Transfer to " + to.callsign, -t.get("amount").getAsFloat());
                data.pay(to, "payment.driver_transfer", "Transfer from " + d.callsign, t.get("amount").getAsFloat());
                data.transfers.remove(str(p, "code"));
                return null;
            }
            case "Report.payments": {
                JsonArray report = new JsonArray();
                OffsetDateTime from = time(p.get("from")), to = time(p.get("to"));
                for (JsonObject pay : data.payments) {
                    OffsetDateTime dt = OffsetDateTime.parse(str(pay, "dt"), FleetData.ISO);
                    if (num(pay, "driverId") == d.id && (from == null || !dt.isBefore(from)) && (to == null || !dt.isAfter(to))) report.add(pay);
                }
                return report;
            }
            case "Address.findAddress": {
                // Each word typed is in the address or its city ("Tashkent Navoi 30" finds "Navoi Street, 30").
                JsonArray found = new JsonArray();
                for (JsonObject a : data.addresses) {
                    String known = (str(a, "formatted") + " " + str(a, "cityName")).toLowerCase();
                    boolean all = true;
                    for (String word : str(p, "text").toLowerCase().split("[\\s,]+")) all &= known.contains(word);
                    if (all) found.add(a);
                }
                return found;
            }
            case "Address.findNearest": {
                JsonObject best = null;
                double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
                for (JsonObject a : data.addresses)
                    if (best == null || FleetData.metres(lat, lng, FleetData.lat(a), FleetData.lng(a)) < FleetData.metres(lat, lng, FleetData.lat(best), FleetData.lng(best))) best = a;
                // None within a kilometre: nothing is known there.
                return FleetData.metres(lat, lng, FleetData.lat(best), FleetData.lng(best)) > 1000 ? new JsonArray() : arr(best);
            }
            case "Address.getRoute": {
                JsonArray pts = p.getAsJsonArray("points"), legs = new JsonArray();
                for (int i = 1; i < pts.size(); i++) {
                    JsonObject a = pts.get(i - 1).getAsJsonObject(), b = pts.get(i).getAsJsonObject();
                    double m = FleetData.metres(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
                    legs.add(obj("meters", Math.round(m), "points", arr(arr(a.get("lng"), a.get("lat")), arr(b.get("lng"), b.get("lat")))));
                }
                return legs;
            }
            default:
                throw new RpcError(-32601, "Method not found: " + method);
        }
    }

    /** Whether dotted version a is below b ("1.0.1" < "1.2"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) return u < v;
        }
        return false;
    }

    /** Checks base64(HMAC-SHA256(base64-decoded secret, PIN + datetime + nonce)), as WSSessionAuth2$Request$MacHive signs it. */
    private JsonElement auth(Session s, JsonObject p) {
        s.driver = null;
        if (data.requiredVersion != null && older(p.has("version") ? str(p, "version") : "", data.requiredVersion))
            throw new RpcError(-40603, "Version " + data.requiredVersion + " of the app is required");
        JsonObject mac = p.getAsJsonObject("mac");
        String[] cred = mac.has("identity") ? data.credentials.get(str(mac, "identity")) : null;
        if (cred == null) throw new RpcError(-10011, "Unknown device identity");
        Driver d = data.drivers.get(Long.parseLong(cred[1]));
        if (p.has("onBehalfWorkerId") && !p.get("onBehalfWorkerId").isJsonNull()) d = data.drivers.get(num(p, "onBehalfWorkerId"));
        if (d == null) throw new RpcError(-10012, "Unknown worker " + p.get("onBehalfWorkerId"));
        String expected;
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(Base64.getDecoder().decode(cred[0]), "HmacSHA256"));
            expected = Base64.getEncoder().encodeToString(hmac.doFinal((d.pin + str(mac, "datetime") + str(mac, "nonce")).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        if (!mac.has("signature") || !expected.equals(str(mac, "signature"))) throw new RpcError(-10010, "Wrong PIN");
        s.driver = d;
        s.expired = false;
        s.views.clear();
        s.shown.clear();
        push(s, "Session.configs", list(new ArrayList<>(data.configs.values())));
        return obj("employee", obj("id", d.id, "fullName", d.lastName + " " + d.firstName + (d.middleName != null ? " " + d.middleName : ""),
                        "firstName", d.firstName, "middleName", d.middleName, "lastName", d.lastName, "gender", d.gender),
                "organization", "Fleet stand-in",
                "shift", d.shift == null ? null : obj("status", d.shift.get("statusId"), "carId", d.shift.get("carId"), "callSign", d.callsign),
                "departments", arr(obj("cars", list(d.cars), "callSign", d.callsign)),
                "contacts", arr(obj("value", "+998712000000")));
    }

    /** The Order.* requests about one order {id, …}. */
    private JsonElement orderAction(Driver d, String method, JsonObject p) {
        long id = num(p, "id");
        Order o = data.orders.get(id);
        if (o == null) throw new RpcError(-40404, "No order " + id);
        switch (method) {
            case "Order.tryTake":
                if (o.driverId != null && (o.driverId != d.id || o.status != 7)) throw new RpcError(-40410, "The order is already taken");
                take(d, o, 2);
                return null;
            case "Order.tryApply":
                if (!o.preorder) throw new RpcError(-32602, "Order " + id + " is not a preorder");
                if (o.driverId != null) throw new RpcError(-40410, "The preorder is already reserved");
                take(d, o, 7);
                return null;
            case "Order.tariffForTaximeter":
                return obj("ordinary", data.taximeterTariff(), "contractor", null, "displayContractor", false);
        }
        assigned(d, id);
        switch (method) {
            case "Order.arrived":
                return move(o, 2, 3);
            case "Order.underway":
                return move(o, o.status == 3 ? 3 : 2, 4);
            case "Order.decline":
                o.driverId = null;
                o.status = 1;
                break;
            case "Order.lateArrival":
                // The driver is late from the time he now gives.
                o.json.addProperty("driverBeingLateStartTime", OffsetDateTime.now().plusMinutes(num(p, "arrivalTime")).format(FleetData.ISO));
                o.json.add("lateArrivalTime", p.get("arrivalTime"));
                break;
            case "Order.editRoute":
                if (!o.json.get("routeModificationAllowed").getAsBoolean()) throw new RpcError(-40403, "The route of this order can't be changed");
                o.json.add("route", FleetData.route(p.getAsJsonArray("route")));
                break;
            case "Order.reestimate": {
                JsonObject check = check(o, p);
                o.json.getAsJsonObject("parameters").add("check", check);
                return obj("checkInfo", check);
            }
            case "Order.complete": {
                if (o.status != 4) throw new RpcError(-40412, "The trip of order " + id + " has not started");
                // The ride's price plus the driver's correction of it.
                JsonObject check = check(o, p);
                float cost = check.get("total").getAsFloat() + value(p, "costCorrection", 0);
                o.json.getAsJsonObject("parameters").add("check", check);
                o.json.getAsJsonObject("parameters").addProperty("cost", cost);
                o.json.add("completion", p);
                o.status = 5;
                data.orders.remove(id);
                data.done.put(id, o);
                if (d.activePlan == null) data.pay(d, "payment.driver_buy_order", "Commission for order " + id, -Math.round(cost * FleetData.COMMISSION)).addProperty("orderId", id);
                else if (!d.activePlan.get("ordersLeft").isJsonNull())
                    d.activePlan.addProperty("ordersLeft", Math.max(0, d.activePlan.get("ordersLeft").getAsInt() - 1));
                break;
            }
            default:
                throw new RpcError(-32601, "Method not found: " + method);
        }
        changed(o);
        return null;
    }

    private static float value(JsonObject o, String key, float orElse) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsFloat() : orElse;
    }

    /** The check of the ride: a fixed price as it stands, else the app's taximeter tracks priced by the order's tariff. */
    private JsonObject check(Order o, JsonObject p) {
        JsonObject parameters = o.json.getAsJsonObject("parameters");
        if (parameters.getAsJsonObject("tariff").get("typeId").getAsInt() == 1) return parameters.getAsJsonObject("check");
        return data.price(p.getAsJsonObject("taximeter").getAsJsonArray("ordinary"));
    }

    private JsonElement move(Order o, int from, int to) {
        if (o.status != from) throw new RpcError(-40412, "Order " + o.id + " is in status " + o.status);
        o.status = to;
        changed(o);
        return null;
    }

    private Order assigned(Driver d, long id) {
        Order o = data.orders.get(id);
        if (o == null || o.driverId == null || o.driverId != d.id) throw new RpcError(-40404, "Order " + id + " is not assigned to you");
        return o;
    }

    private void take(Driver d, Order o, int status) {
        if (d.shift == null) throw new RpcError(-40301, "Open a shift first");
        o.driverId = d.id;
        o.status = status;
        o.json.add("driverBeingLateStartTime", o.json.get("time")); // late from the order's time on
        changed(o);
    }

    /** A ride with a client from the street: a new order of the driver's, trip in progress, on the given points. */
    private JsonElement freeRide(Driver d, JsonObject p) {
        if (d.shift == null) throw new RpcError(-40301, "Open a shift first");
        JsonObject tariff = FleetData.find(data.tariffs, "id", str(p, "tariffId"));
        if (tariff == null) throw new RpcError(-40404, "No tariff " + p.get("tariffId"));
        JsonArray route = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("route")) {
            JsonObject point = e.getAsJsonObject().getAsJsonObject("point");
            JsonArray c = point.getAsJsonObject("point").getAsJsonArray("coordinates");
            route.add(data.address(str(point, "name"), c.get(1).getAsDouble(), c.get(0).getAsDouble()));
        }
        if (route.size() == 0) throw new RpcError(-32602, "The route is empty");
        Order o = data.newOrder("", "", 0, null);
        o.json.add("route", FleetData.route(route));
        o.json.getAsJsonObject("parameters").add("tariff", obj("id", tariff.get("id"), "shortName", tariff.get("name"), "typeId", 2));
        JsonArray options = new JsonArray();
        for (JsonElement option : tariff.getAsJsonArray("options"))
            for (JsonElement id : p.getAsJsonArray("options")) if (id.getAsLong() == num(option.getAsJsonObject(), "id")) options.add(option);
        o.json.add("carOptions", options);
        o.driverId = d.id;
        o.status = 4;
        data.orders.put(o.id, o);
        changed(o);
        return new JsonPrimitive(o.id);
    }

    private static OffsetDateTime time(JsonElement e) {
        try {
            return OffsetDateTime.parse(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private void leaveStand(Driver d) {
        JsonObject stand = FleetData.find(data.stands, "id", String.valueOf(d.standId));
        stand.addProperty("queueSize", Math.max(0, stand.get("queueSize").getAsInt() - 1));
        d.standId = null;
    }

    // ---- state changes shared with the Java calls ----

    void beginShift(Driver d, long carId) {
        d.shift = obj("carId", carId, "statusId", 1);
        pushToDriver(d, "Shift.started", d.shift.deepCopy());
        pushCounts();
    }

    void endShift(Driver d) {
        d.shift = null;
        pushToDriver(d, "Shift.ended", new JsonObject());
        pushCounts();
    }

    void setShiftStatus(Driver d, int statusId) {
        d.shift.addProperty("statusId", statusId);
        pushToDriver(d, "Shift.statusSet", obj("statusId", statusId));
    }

    private void pushCounts() {
        int onShift = 0, onOrder = 0;
        for (Driver d : data.drivers.values()) if (d.shift != null) onShift++;
        for (Order o : data.orders.values()) if (o.driverId != null && o.status >= 2 && o.status <= 4) onOrder++;
        for (Session s : server.sessions) if (s.driver != null) push(s, "Shift.countsChange", obj("onShift", onShift, "onOrder", onOrder));
    }

    /** Buys a plan from the driver's balance; returns the activation id. */
    String activatePlan(Driver d, String planId) {
        JsonObject plan = FleetData.find(data.plans, "id", planId);
        if (plan == null) throw new RpcError(-40404, "No plan " + planId);
        if (d.activePlan != null) throw new RpcError(-40409, "A plan is already active");
        float cost = plan.get("cost").getAsFloat();
        if (cost > d.balance) throw new RpcError(-40201, "Not enough money on the balance");
        data.pay(d, "payment.driver_buy_tariff_plan", "Plan " + str(plan, "name"), -cost);
        String activationId = "activation-" + data.nextId();
        JsonElement time = plan.get("timeBoundary");
        d.activePlan = obj("activationId", activationId, "driverPlanId", planId, "driverPlanName", plan.get("name"),
                "driverPlanDescription", plan.get("description"), "driverPlanCost", cost,
                "endDate", time.isJsonNull() ? null : OffsetDateTime.now().plus(Duration.parse(time.getAsString())).format(FleetData.ISO),
                "driverPlanTimeBoundary", time, "ordersLeft", plan.get("orderCountBoundary"),
                "driverPlanOrderCountBoundary", plan.get("orderCountBoundary"));
        pushToDriver(d, "DriverPlans.activated", d.activePlan.deepCopy());
        return activationId;
    }

    void deactivatePlan(Driver d) {
        pushToDriver(d, "DriverPlans.deactivated", d.activePlan);
        d.activePlan = null;
    }

    /** Tells every subscribed view of every session what the order's change means to it. */
    void changed(Order o) {
        for (Session s : server.sessions) {
            if (s.driver == null) continue;
            for (String view : s.views.keySet()) {
                Set<Long> shown = s.shown.get(view);
                boolean now = visible(s, view, o), was = shown.contains(o.id);
                if (!now && !was) continue;
                JsonArray added = new JsonArray(), updated = new JsonArray(), removed = new JsonArray();
                if (now) (was ? updated : added).add(orderJson(s.driver, o));
                else removed.add(o.id);
                if (now) shown.add(o.id);
                else shown.remove(o.id);
                push(s, "Order.view.updated", obj("name", view, "added", added, "updated", updated, "removed", removed));
            }
        }
    }

    /** Whether a view of the session shows the order: the driver's own assigned ones; free ones within its filter. */
    private boolean visible(Session s, String view, Order o) {
        if (data.orders.get(o.id) != o || !o.view().equals(view)) return false;
        if (o.driverId != null) return o.driverId == s.driver.id;
        JsonObject filter = s.views.get(view);
        if (o.cost() < value(filter, "minOrderCost", 0)) return false;
        Float m = distance(s.driver, o);
        return m == null || m <= value(filter, "radius", Float.MAX_VALUE);
    }

    /** Metres from the driver's last position to the pickup, or null while unknown. */
    private static Float distance(Driver d, Order o) {
        if (d.lat == null) return null;
        JsonObject pickup = o.json.getAsJsonObject("route").getAsJsonArray("route").get(0).getAsJsonObject();
        return (float) FleetData.metres(d.lat, d.lng, FleetData.lat(pickup), FleetData.lng(pickup));
    }

    private static JsonObject orderJson(Driver d, Order o) {
        JsonObject json = o.toJson();
        // The driver's share: the price less the fleet's commission, which an active plan waives.
        json.addProperty("driverCost", o.cost() - (d.activePlan == null ? Math.round(o.cost() * FleetData.COMMISSION) : 0));
        Float m = distance(d, o);
        if (m != null) {
            json.addProperty("distance", Math.round(m));
            json.addProperty("distanceFromDriver", true);
        }
        return json;
    }

    void pushToDriver(Driver d, String method, JsonElement params) { for (Session s : server.sessions) if (s.driver == d) push(s, method, params); }

    private void push(Session s, String method, JsonElement params) {
        JsonObject message = obj("method", method, "params", params);
        if (handling) outbox.add(new Object[]{s, message});
        else s.send(message);
    }
}
