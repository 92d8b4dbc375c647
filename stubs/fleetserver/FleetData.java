package fleetserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * The fleet server stand-in's own state: drivers with their cars, shift, balance and plan; the
 * orders of the fleet; news, plans, stands, tariffs, addresses and dictionaries. Seeded with a
 * small fleet in one city; everything else comes from what the app and the Java calls do.
 */
final class FleetData {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
    static final double CITY_LAT = 41.3111, CITY_LNG = 69.2797;
    /** The fleet's commission: its part of an order's price. */
    static final float COMMISSION = 0.1f;

    final Random random = new Random();
    private long nextId = 5000;

    /** One driver of the fleet. */
    static final class Driver {
        final long id, departmentId = 1;
        String phone, pin = "", callsign, lastName, firstName, middleName, fcmToken;
        int gender = 1;
        float balance;
        Integer maxRadius;
        Double lat, lng;
        Long standId;
        boolean discharging;
        final List<JsonObject> cars = new ArrayList<>();
        /** QIWI wallets the driver paid from. */
        final List<String> wallets = new ArrayList<>();
        /** The open shift {carId, statusId} and the active plan (WS_ActivationInfo), or null. */
        JsonObject shift, activePlan;

        Driver(long id, String phone, String callsign, String lastName, String firstName, String middleName) {
            this.id = id;
            this.phone = phone;
            this.callsign = callsign;
            this.lastName = lastName;
            this.firstName = firstName;
            this.middleName = middleName;
        }
    }

    /** One order of the fleet; json holds the WS_Order fields other than id, status and preorder. */
    static final class Order {
        long id;
        int status = 1;
        boolean preorder;
        /** The driver it is assigned to, or null while it is free. */
        Long driverId;
        JsonObject json;
        String offerId;
        OffsetDateTime offerExpires;

        String view() { return driverId != null ? "driver.assigned" : preorder ? "driver.preorders" : "driver.current"; }

        JsonObject toJson() {
            JsonObject o = json.deepCopy();
            o.addProperty("id", id);
            o.addProperty("status", status);
            o.addProperty("preorder", preorder);
            return o;
        }

        float cost() { return json.getAsJsonObject("parameters").get("cost").getAsFloat(); }
    }

    final Map<Long, Driver> drivers = new LinkedHashMap<>();
    /** identity → {secret, driver id}. */
    final Map<String, String[]> credentials = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    /** Orders completed, by id, as last seen. */
    final Map<Long, Order> done = new LinkedHashMap<>();
    final List<JsonObject> news = new ArrayList<>(), plans = new ArrayList<>(), stands = new ArrayList<>(),
            tariffs = new ArrayList<>(), addresses = new ArrayList<>(), payments = new ArrayList<>();
    final Map<String, JsonObject> configs = new LinkedHashMap<>();
    /** Registration dictionaries by kind: brands, models, colors, body-types, reg-num-masks. */
    final Map<String, JsonArray> dicts = new LinkedHashMap<>();
    /** Codes sent by "SMS" or call: phone (or "reg:" + registration id) → code. */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Driver registrations waiting for their code: id → submitted body. */
    final Map<Integer, JsonObject> registrations = new LinkedHashMap<>();
    /** Balance transfers waiting for confirmation: transferId → {from, to, amount}. */
    final Map<String, JsonObject> transfers = new LinkedHashMap<>();
    /** Card acquiring: the terminal's password (TerminalKey → password) and its customers ("TerminalKey/CustomerKey"). */
    final Map<String, String> terminals = new LinkedHashMap<>(java.util.Collections.singletonMap("TerminalStandIn", "password"));
    final java.util.Set<String> customers = new java.util.LinkedHashSet<>();
    /** The central server's organisations: code → its servers {host, prio}, each served on this server's port. */
    final Map<String, JsonArray> organisations = new LinkedHashMap<>();
    /** Registration codes an organisation hands out to a driver (code → driver id). */
    final Map<String, Long> regCodes = new LinkedHashMap<>();
    /** The stop list: store links of the apps a driver may not keep installed (fake GPS and the like). */
    final List<String> stopList = new ArrayList<>(java.util.Arrays.asList(
            "https://play.google.com/store/apps/details?id=com.example.fakegps",
            "https://play.google.com/store/apps/details?id=com.example.orderclicker"));

    /** The app version the fleet requires (older ones are refused at Session.auth2) and its APK, or null. */
    String requiredVersion;
    byte[] updateApk;

    long nextId() { return nextId++; }
    static String now() { return OffsetDateTime.now().format(ISO); }

    /** A new code "sent by SMS or call" to the phone (written to the console), kept under key for the check. */
    void sendCode(String key, String phone, String channel) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(key, code);
        FleetServer.log(channel + " to " + phone + ": code " + code);
    }

    /** Issues a fresh identity and secret for the driver. */
    String[] issueCredentials(long driverId) {
        byte[] key = new byte[32];
        random.nextBytes(key);
        String identity = "device-" + nextId();
        String secret = Base64.getEncoder().encodeToString(key);
        credentials.put(identity, new String[]{secret, String.valueOf(driverId)});
        return new String[]{identity, secret};
    }

    Driver driverByPhone(String phone) { return driver(d -> d.phone.equals(phone)); }
    Driver driverByCallsign(String callsign) { return driver(d -> callsign.equals(d.callsign)); }
    Driver carOwner(long carId) { return driver(d -> car(d, carId) != null); }

    Driver driver(Predicate<Driver> test) {
        for (Driver d : drivers.values()) if (test.test(d)) return d;
        return null;
    }

    static JsonObject car(Driver d, long carId) {
        for (JsonObject c : d.cars) if (c.get("id").getAsLong() == carId) return c;
        return null;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    static String dictValue(JsonArray dict, int id) {
        for (JsonElement e : dict) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("value").getAsString();
        return null;
    }

    // ---- builders ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, null);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object v : items) {
            if (v instanceof JsonElement) a.add((JsonElement) v);
            else if (v instanceof Number) a.add((Number) v);
            else a.add(String.valueOf(v));
        }
        return a;
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static JsonElement json(String text) { return new JsonParser().parse(text); }

    JsonObject address(String formatted, double lat, double lng) {
        long id = nextId();
        return obj("id", id, "formatted", formatted, "streetName", formatted, "cityName", "Tashkent",
                "point", obj("id", id, "point", obj("coordinates", arr(lng, lat))));
    }

    static double lat(JsonObject address) {
        return address.getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates").get(1).getAsDouble();
    }

    static double lng(JsonObject address) {
        return address.getAsJsonObject("point").getAsJsonObject("point").getAsJsonArray("coordinates").get(0).getAsDouble();
    }

    /** A known address whose text contains the given words, or a new one near the city centre. */
    JsonObject addressFor(String text) {
        for (JsonObject a : addresses)
            if (a.get("formatted").getAsString().toLowerCase().contains(text.toLowerCase())) return a.deepCopy();
        return address(text, CITY_LAT + (random.nextDouble() - 0.5) * 0.05, CITY_LNG + (random.nextDouble() - 0.5) * 0.05);
    }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Route object {route, distance km} over the given addresses. */
    static JsonObject route(JsonArray points) {
        double m = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            m += metres(lat(a), lng(a), lat(b), lng(b));
        }
        return obj("route", points, "distance", Math.round(m / 10) / 100.0);
    }

    /** A new free order from one address to another, priced by the first tariff. */
    Order newOrder(String from, String to, float cost, OffsetDateTime preorderTime) {
        Order o = new Order();
        o.id = nextId();
        o.preorder = preorderTime != null;
        JsonObject tariff = tariffs.get(0);
        JsonObject check = obj("total", cost, "complete", false, "details",
                arr(obj("id", 1, "title", "Base fare", "value", baseFare(), "optional", false, "units", 0)));
        String now = now();
        o.json = obj("time", preorderTime != null ? preorderTime.format(ISO) : now, "indicateDt", now,
                "lastChangeStatusDt", now, "departmentId", 1, "sourceId", 1, "routeModificationAllowed", true,
                "client", obj("name", "Client " + o.id, "contacts", arr(obj("value", "+998901234567"))),
                "paymentType", "cash", "carOptions", new JsonArray(), "history", new JsonArray(),
                "parameters", obj("cost", cost, "comment", "", "check", check,
                        "tariff", obj("id", tariff.get("id").getAsLong(), "shortName", tariff.get("name").getAsString(), "typeId", 2)),
                "route", route(arr(addressFor(from), addressFor(to))));
        return o;
    }

    /** The seed fleet. */
    FleetData() {
        Driver d = new Driver(1001, FleetServer.SEED_PHONE, "101", "Karimov", "Aziz", "Rustamovich");
        d.balance = 50000;
        d.wallets.add(d.phone);
        d.cars.add(carJson(11, "Chevrolet", "Cobalt", "01 A 123 BC"));
        d.cars.add(carJson(12, "Chevrolet", "Lacetti", "01 B 456 CD"));
        drivers.put(d.id, d);
        credentials.put(FleetServer.SEED_IDENTITY, new String[]{FleetServer.SEED_SECRET, "1001"});
        regCodes.put(FleetServer.SEED_REG_CODE, d.id);
        organisations.put(String.valueOf(FleetServer.SEED_ORG_CODE), arr(obj("host", "127.0.0.2", "prio", 1),
                obj("host", "127.0.0.1", "prio", 5), obj("host", "127.0.0.3", "prio", 3)));
        Driver w = new Driver(1002, "998907654321", FleetServer.SEED_WORKER_CALLSIGN, "Tursunov", "Bekzod", "Olimovich");
        w.pin = FleetServer.SEED_WORKER_PIN;
        w.balance = 12000;
        w.cars.add(carJson(21, "Ravon", "Nexia R3", "01 C 789 EF"));
        drivers.put(w.id, w);

        addresses.add(address("Amir Temur Avenue, 1", 41.3111, 69.2797));
        addresses.add(address("Navoi Street, 30", 41.3165, 69.2503));
        addresses.add(address("Chilonzor, 9th block, 12", 41.2856, 69.2039));
        addresses.add(address("Tashkent International Airport", 41.2579, 69.2812));
        addresses.add(address("Yunusobod, 4th block, 7", 41.3652, 69.2870));
        addresses.add(address("Chorsu Bazaar", 41.3262, 69.2360));

        tariffs.add(obj("id", 1, "name", "Standard", "options", arr(obj("id", 1, "name", "Child seat", "state", false, "mutable", true),
                obj("id", 2, "name", "Air conditioning", "state", true, "mutable", true))));
        tariffs.add(obj("id", 2, "name", "Comfort", "options", new JsonArray()));

        news.add(obj("articleId", 1, "title", "Welcome", "content", "Welcome to the fleet. Drive safely.", "date", now()));
        news.add(obj("articleId", 2, "title", "Airport queue", "content", "The airport stand is open again.", "date", now()));

        plans.add(obj("id", "day", "name", "Day pass", "description", "No commission for 24 hours", "cost", 5000,
                "timeBoundary", "PT24H", "orderCountBoundary", null));
        plans.add(obj("id", "ten", "name", "Ten orders", "description", "No commission on ten orders", "cost", 3000,
                "timeBoundary", null, "orderCountBoundary", 10));

        stands.add(obj("id", 1, "name", "Airport", "queueSize", 2, "polygon", square(41.2579, 69.2812, 0.003)));
        stands.add(obj("id", 2, "name", "Chorsu", "queueSize", 0, "polygon", square(41.3262, 69.2360, 0.003)));

        // The seed driver's history before today: a deposit 20 days ago, a trip 3 days ago and its commission.
        Order trip = newOrder("Navoi", "Chorsu", 20000, null);
        trip.driverId = d.id;
        trip.status = 5;
        done.put(trip.id, trip);
        payments.add(obj("id", nextId(), "driverId", d.id, "acronym", "payment.driver_deposit", "name", "Deposit at the fleet office",
                "sum", 30000, "dt", OffsetDateTime.now().minusDays(20).format(ISO)));
        payments.add(obj("id", nextId(), "driverId", d.id, "acronym", "payment.driver_buy_order", "name", "Commission for order " + trip.id,
                "sum", -2000, "dt", OffsetDateTime.now().minusDays(3).format(ISO), "orderId", trip.id));

        config("config.name.driver_order_finish_radius", 300);
        config("config.name.driver_allow_unbook_order", true);
        config("config.name.driver_waiting_before_reject_from_order", 5);
        config("config.name.allow_driver_client_call", "enabled_from_driver");
        config("config.name.allow_driver_call_to_dispatcher", "enabled_request");
        config("config.name.allow_change_order_cost_by_taximeter", "enabled_to_more");
        config("config.name.max_distance_for_set_state_waiting", 500);

        dicts.put("brands", (JsonArray) json("[{\"id\":1,\"value\":\"Chevrolet\"},{\"id\":2,\"value\":\"Ravon\"},{\"id\":3,\"value\":\"Kia\"}]"));
        dicts.put("models", (JsonArray) json("[{\"id\":11,\"value\":\"Cobalt\",\"brand\":1},{\"id\":12,\"value\":\"Lacetti\",\"brand\":1},"
                + "{\"id\":21,\"value\":\"Nexia R3\",\"brand\":2},{\"id\":31,\"value\":\"Rio\",\"brand\":3},{\"id\":32,\"value\":\"K5\",\"brand\":3}]"));
        dicts.put("colors", (JsonArray) json("[{\"id\":1,\"value\":\"White\"},{\"id\":2,\"value\":\"Black\"},{\"id\":3,\"value\":\"Silver\"}]"));
        dicts.put("body-types", (JsonArray) json("[{\"id\":1,\"value\":\"Sedan\"},{\"id\":2,\"value\":\"Hatchback\"},{\"id\":3,\"value\":\"Minivan\"}]"));
        dicts.put("reg-num-masks", (JsonArray) json("[{\"id\":1,\"name\":\"UZ\",\"countryId\":860,\"format\":\"xx l xxx ll\"},"
                + "{\"id\":2,\"name\":\"RU\",\"countryId\":643,\"format\":\"l xxx ll xx\"}]"));
    }

    static JsonObject carJson(long id, String brand, String model, String regnum) {
        return obj("id", id, "brandName", brand, "modelName", model, "modelShortName", model, "regnum", regnum,
                "optionList", arr(obj("id", 1, "name", "Child seat", "state", false, "mutable", true),
                        obj("id", 2, "name", "Air conditioning", "state", true, "mutable", true),
                        obj("id", 3, "name", "Licensed", "state", true, "mutable", false)));
    }

    /** A GeoJSON polygon: a square of 2 d degrees around the point. */
    static JsonObject square(double lat, double lng, double d) {
        return obj("coordinates", arr(arr(arr(lng - d, lat - d), arr(lng + d, lat - d), arr(lng + d, lat + d),
                arr(lng - d, lat + d), arr(lng - d, lat - d))));
    }

    /** The taximeter tariff (WS_TariffDTO) of every order: by distance, one geolocation (the city). */
    JsonObject taximeterTariff() {
        JsonArray items = (JsonArray) json("[{\"typeId\":1,\"typeName\":\"Base fare\",\"fixed\":8000},"
                + "{\"typeId\":2,\"typeName\":\"Included distance\",\"fixed\":2},{\"typeId\":3,\"typeName\":\"Included time\",\"fixed\":5},"
                + "{\"typeId\":4,\"typeName\":\"Per km\",\"intervals\":[{\"threshold\":0,\"value\":1500}]},"
                + "{\"typeId\":5,\"typeName\":\"Per minute\",\"fixed\":300},{\"typeId\":6,\"typeName\":\"Idle per minute\",\"fixed\":500},"
                + "{\"typeId\":7,\"typeName\":\"Distance rounding\",\"fixed\":0.1},{\"typeId\":8,\"typeName\":\"Time rounding\",\"fixed\":1},"
                + "{\"typeId\":9,\"typeName\":\"Cost rounding\",\"fixed\":100}]");
        return obj("id", 1, "geolocationId", 1, "typeId", 2, "calcTypeId", 1, "calcTypeName", "distance", "isContr", false,
                "transferTypeId", 0, "items", items, "options", new JsonArray(),
                "conditions", arr(obj("props", obj("id", 1, "polygonId", 1, "priority", 1, "name", "City"), "items", items, "calcTypeId", 1)));
    }

    /** The taximeter tariff's base fare: where every metered fare starts. */
    BigDecimal baseFare() { return item(taximeterTariff().getAsJsonArray("items"), 1); }

    /** The value of the items' item of a type: its fixed value, else its first interval's; null without it. */
    static BigDecimal item(JsonArray items, int typeId) {
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("typeId").getAsInt() != typeId) continue;
            return i.has("fixed") ? i.get("fixed").getAsBigDecimal() : i.getAsJsonArray("intervals").get(0).getAsJsonObject().get("value").getAsBigDecimal();
        }
        return null;
    }

    /** Up to a multiple of the tariff's step; as it is without a step. */
    static BigDecimal roundUp(BigDecimal x, BigDecimal step) {
        return step == null || step.signum() <= 0 ? x : x.divide(step, 0, RoundingMode.CEILING).multiply(step);
    }

    /** Units priced by the item of a type: each interval from its threshold up to the next one's, or a fixed price a unit. */
    static BigDecimal cost(JsonArray items, int typeId, BigDecimal units) {
        BigDecimal cost = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("typeId").getAsInt() != typeId) continue;
            List<JsonObject> steps = new ArrayList<>();
            for (JsonElement s : i.has("intervals") ? i.getAsJsonArray("intervals") : arr(obj("threshold", 0, "value", i.get("fixed")))) steps.add(s.getAsJsonObject());
            steps.sort((a, b) -> a.get("threshold").getAsBigDecimal().compareTo(b.get("threshold").getAsBigDecimal()));
            for (int k = 0; k < steps.size(); k++) {
                BigDecimal from = steps.get(k).get("threshold").getAsBigDecimal();
                BigDecimal to = k + 1 < steps.size() ? units.min(steps.get(k + 1).get("threshold").getAsBigDecimal()) : units;
                if (to.compareTo(from) > 0) cost = cost.add(to.subtract(from).multiply(steps.get(k).get("value").getAsBigDecimal()));
            }
        }
        return cost;
    }

    /**
     * The check of a ride that the app's taximeter tracked (its travel and idle inputs), priced by
     * the taximeter tariff: the base fare; in each zone the kilometres and minutes beyond the zone's
     * inclusion, rounded up to the tariff's steps, at the zone's prices; the idle minutes at the idle
     * price; the total rounded up to the tariff's cost step.
     */
    JsonObject price(JsonArray tracks) {
        JsonObject tariff = taximeterTariff();
        JsonArray items = tariff.getAsJsonArray("items");
        Map<Long, long[]> zones = new LinkedHashMap<>();
        long idle = 0;
        for (JsonElement e : tracks) {
            JsonObject t = e.getAsJsonObject();
            if ("idle".equals(t.get("hint").getAsString())) {
                idle += t.get("durationAccounted").getAsLong();
                continue;
            }
            long[] zone = zones.computeIfAbsent(t.get("geolocationId").getAsLong(), k -> new long[2]);
            zone[0] += t.get("distanceAccounted").getAsLong();
            zone[1] += t.get("durationAccounted").getAsLong();
        }
        BigDecimal minute = BigDecimal.valueOf(60000), base = baseFare();
        BigDecimal km = BigDecimal.ZERO, min = BigDecimal.ZERO, distance = BigDecimal.ZERO, time = BigDecimal.ZERO;
        for (Map.Entry<Long, long[]> zone : zones.entrySet()) {
            JsonArray prices = items;
            for (JsonElement c : tariff.getAsJsonArray("conditions"))
                if (c.getAsJsonObject().getAsJsonObject("props").get("id").getAsLong() == zone.getKey()) prices = c.getAsJsonObject().getAsJsonArray("items");
            BigDecimal freeKm = item(prices, 2), freeMin = item(prices, 3);
            BigDecimal k = roundUp(BigDecimal.valueOf(Math.max(0, zone.getValue()[0] - (freeKm == null ? 0 : freeKm.movePointRight(3).longValue())), 3), item(items, 7));
            BigDecimal m = roundUp(BigDecimal.valueOf(Math.max(0, zone.getValue()[1] - (freeMin == null ? 0 : freeMin.multiply(minute).longValue())))
                    .divide(minute, 6, RoundingMode.HALF_UP), item(items, 8));
            km = km.add(k);
            min = min.add(m);
            distance = distance.add(cost(prices, 4, k));
            time = time.add(cost(prices, 5, m));
        }
        BigDecimal idleMin = roundUp(BigDecimal.valueOf(idle).divide(minute, 6, RoundingMode.HALF_UP), item(items, 8));
        BigDecimal idleCost = item(items, 6) == null ? BigDecimal.ZERO : idleMin.multiply(item(items, 6));
        BigDecimal sum = base.add(distance).add(time).add(idleCost).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = roundUp(sum, item(items, 9));
        return obj("total", total, "complete", true, "details", arr(
                obj("id", 1, "title", "Base fare", "value", base, "optional", false, "units", 0),
                obj("id", 4, "title", "Distance", "value", distance, "optional", false, "units", km),
                obj("id", 5, "title", "Time", "value", time, "optional", false, "units", min),
                obj("id", 6, "title", "Idle", "value", idleCost, "optional", false, "units", idleMin),
                obj("id", 9, "title", "Rounding", "value", total.subtract(sum), "optional", false, "units", 0)));
    }

    void config(String name, Object value) {
        JsonObject c = obj("name", name);
        if (value instanceof Number) c.addProperty("numberValue", (Number) value);
        else if (value instanceof Boolean) c.addProperty("booleanValue", (Boolean) value);
        else c.addProperty("stringValue", String.valueOf(value));
        configs.put(name, c);
    }

    /** A payment of the driver's (acronym as the app's report knows them), added to the balance; returns its report row. */
    JsonObject pay(Driver d, String acronym, String name, float sum) {
        d.balance += sum;
        JsonObject payment = obj("id", nextId(), "driverId", d.id, "acronym", acronym, "name", name, "sum", sum, "dt", now());
        payments.add(payment);
        return payment;
    }

}
