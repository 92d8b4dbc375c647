package fleetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import static fleetserver.FleetData.arr;
import static fleetserver.FleetData.obj;

/**
 * The REST side of the fleet server stand-in, one instance per request: registration and login
 * (codes "sent by SMS or call" are written to the console and kept for lastCode), the car
 * dictionaries, the signed car and callsign look-ups, the track upload and the central connections.
 * Errors come as 200 with {"error": {code, message}}, as the app's callbacks read them.
 */
final class FleetRest {
    private final FleetServer server;
    private final FleetData data;
    private final NanoHTTPD.IHTTPSession http;
    private final Map<String, String> files = new HashMap<>();
    private Map<String, String> q;

    FleetRest(FleetServer server, NanoHTTPD.IHTTPSession http) {
        this.server = server;
        this.data = server.data;
        this.http = http;
    }

    @SuppressWarnings("deprecation")
    Response serve() throws Exception {
        if (http.getMethod() == NanoHTTPD.Method.POST) http.parseBody(files);
        q = http.getParms();
        String path = http.getUri();
        JsonObject request = new JsonObject();
        for (Map.Entry<String, String> e : q.entrySet()) request.addProperty(e.getKey(), e.getValue());
        if (files.containsKey("postData")) request.add("body", FleetData.json(files.get("postData")));
        server.record(path, request);
        synchronized (server) { return route(path, request); }
    }

    private Response route(String path, JsonObject request) throws Exception {
        switch (path) {
            case "/api/driver-app/1.0/dict/countries":
                return ok(arr(obj("name", "Uzbekistan", "phoneCode", "998", "isoCode", "UZ", "phoneMask", "XX XXX-XX-XX"),
                        obj("name", "Russia", "phoneCode", "7", "isoCode", "RU", "phoneMask", "(XXX) XXX-XX-XX"),
                        obj("name", "Kazakhstan", "phoneCode", "7", "isoCode", "KZ", "phoneMask", "(XXX) XXX-XX-XX"),
                        obj("name", "Kyrgyzstan", "phoneCode", "996", "isoCode", "KG", "phoneMask", "(XXX) XXX-XXX"),
                        obj("name", "France", "phoneCode", "33", "isoCode", "FR", "phoneMask", "X XX XX XX XX")));
            case "/api/1.0/device/register":
            case "/api/driver-app/1.0/profile/register":
            case "/api/driver-app/1.1/profile/register":
                return sendCode(q.get("phone"), q.containsKey("confirmationType") ? q.get("confirmationType") : q.get("method"));
            case "/api/1.0/device/verify":
            case "/api/driver/app/1.0/registration/verify":
            case "/api/driver-app/1.1/profile/verify":
                return verify(q.get("phone"), q.get("code"));
            case "/api/driver-app/1.0/car":
                return car();
            case "/api/driver-app/1.0/driver/find-driver": {
                FleetData.Driver d = q.get("callsign") == null ? null : data.driverByCallsign(q.get("callsign"));
                if (d == null) return serverError(-40404, "No driver with this callsign");
                return ok(obj("workerId", d.id));
            }
            case "/api/driver-app/1.0/dict/car/brands":
            case "/api/driver-app/1.0/dict/car/colors":
            case "/api/driver-app/1.0/dict/car/body-types":
            case "/api/driver-app/1.0/dict/car/reg-num-masks":
                return ok(data.dicts.get(path.substring(path.lastIndexOf('/') + 1)));
            case "/api/driver-app/1.0/dict/car/models": {
                JsonArray models = new JsonArray();
                for (JsonElement m : data.dicts.get("models"))
                    if (m.getAsJsonObject().get("brand").getAsString().equals(q.get("brand"))) models.add(m);
                return ok(models);
            }
            case "/api/driver-app/1.0/driver/submit":
                return submit(request.getAsJsonObject("body"));
            case "/api/driver-app/1.0/driver/confirm":
                return confirm(Integer.parseInt(q.get("id")), q.get("code"));
            case "/api/driver-app/1.0/driver/resubmit": {
                int id = Integer.parseInt(q.get("id"));
                if (!data.registrations.containsKey(id)) return error("-40404", "No such registration");
                data.sendCode("reg:" + id, data.registrations.get(id).get("phone").getAsString(), q.get("confirmationType") != null ? "call" : "SMS");
                return ok(obj("id", id));
            }
            case "/update/driver.apk":
                if (data.updateApk == null) return reply(Status.NOT_FOUND, obj("error", obj("code", "-32601", "message", "No update")));
                return NanoHTTPD.newFixedLengthResponse(Status.OK, "application/vnd.android.package-archive",
                        new java.io.ByteArrayInputStream(data.updateApk), data.updateApk.length);
            case "/track_collector.php":
                return track();
            case "/stopListAcmecabDriver.txt":
                return NanoHTTPD.newFixedLengthResponse(Status.OK, "text/plain; charset=UTF-8", String.join("\n", data.stopList));
            case "/rest/GetCustomer":
            case "/rest/AddCustomer":
                return customer(path.endsWith("AddCustomer"));
            case "/api/central/1.0/connections": {
                JsonArray servers = data.organisations.get(q.get("code"));
                if (servers == null)
                    return reply(Status.NOT_FOUND, obj("error", obj("code", "-40404", "message", "Unknown organisation code")));
                JsonArray urls = new JsonArray();
                for (JsonElement s : servers)
                    urls.add(obj("url", s.getAsJsonObject().get("host").getAsString() + ":" + server.port(), "prio", s.getAsJsonObject().get("prio")));
                return reply(Status.OK, obj("urls", urls));
            }
            default:
                return reply(Status.NOT_FOUND, obj("error", obj("code", "-32601", "message", "Not found: " + path)));
        }
    }

    private Response sendCode(String phone, String channel) {
        if (phone == null || phone.isEmpty()) return error("-32602", "The phone number is missing");
        String digits = phone.replaceAll("\\D", "");
        if (data.driverByPhone(digits) == null) return error("-40404", "No driver with the phone number " + phone);
        data.sendCode(digits, digits, "voice".equals(channel) ? "call" : "SMS");
        return ok(new JsonObject());
    }

    /** Checks the code sent to the phone, or an organisation's registration code when no phone is given. */
    private Response verify(String phone, String code) {
        FleetData.Driver d;
        if (phone != null) {
            String digits = phone.replaceAll("\\D", "");
            if (code == null || !code.equals(data.codes.get(digits))) return error("-40833", "Wrong code");
            data.codes.remove(digits);
            d = data.driverByPhone(digits);
        } else {
            Long id = data.regCodes.get(code);
            if (id == null) return error("-40833", "Wrong code");
            d = data.drivers.get(id);
        }
        String[] cred = data.issueCredentials(d.id);
        return ok(obj("identity", cred[0], "secret", cred[1],
                "organizations", arr(obj("connections", arr(obj("url", server.hostPort()))))));
    }

    /** The car of the device that signed the request ("hmac keyId:nonce:signature"); the seed driver's when unknown. */
    private Response car() {
        String auth = http.getHeaders().get("authentication");
        if (auth == null || http.getHeaders().get("date") == null)
            return serverError(-40100, "The request is not signed");
        String keyId = auth.replaceFirst("^hmac ", "").split(":")[0];
        String[] cred = data.credentials.get(keyId);
        FleetData.Driver d = data.drivers.get(cred != null ? Long.parseLong(cred[1]) : 1001L);
        JsonObject c = d.cars.get(0);
        return ok(obj("brandName", c.get("brandName").getAsString(), "modelName", c.get("modelName").getAsString(),
                "colorName", "White", "regnum", c.get("regnum").getAsString()));
    }

    private Response submit(JsonObject body) {
        if (body == null) return error("-32602", "The body is missing");
        body = body.deepCopy(); // the recorded request keeps what the app sent
        for (String field : new String[]{"lastName", "firstName", "phone"})
            if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().trim().isEmpty())
                return error("-32602", "The field " + field + " is missing");
        String phone = body.get("phone").getAsString().replaceAll("\\D", "");
        if (data.driverByPhone(phone) != null) return error("-40409", "A driver with this phone number is registered");
        body.addProperty("phone", phone);
        int id = (int) data.nextId();
        data.registrations.put(id, body);
        data.sendCode("reg:" + id, phone, "SMS");
        return ok(obj("id", id));
    }

    /** The registration's code: the new driver joins the fleet with the submitted car. */
    private Response confirm(int id, String code) {
        JsonObject reg = data.registrations.get(id);
        if (reg == null) return error("-40404", "No such registration");
        if (code == null || !code.equals(data.codes.get("reg:" + id))) return error("-40833", "Wrong code");
        data.registrations.remove(id);
        data.codes.remove("reg:" + id);
        long driverId = data.nextId();
        FleetData.Driver d = new FleetData.Driver(driverId, reg.get("phone").getAsString(), String.valueOf(driverId), reg.get("lastName").getAsString(),
                reg.get("firstName").getAsString(), reg.has("middleName") && !reg.get("middleName").isJsonNull() ? reg.get("middleName").getAsString() : null);
        d.gender = reg.has("gender") ? reg.get("gender").getAsInt() : 0;
        d.wallets.add(d.phone);
        JsonObject car = reg.getAsJsonObject("car");
        if (car != null) {
            String brand = FleetData.dictValue(data.dicts.get("brands"), car.get("brand").getAsInt());
            String model = FleetData.dictValue(data.dicts.get("models"), car.get("model").getAsInt());
            d.cars.add(FleetData.carJson(data.nextId(), brand, model,
                    car.has("regNum") ? car.get("regNum").getAsString() : ""));
        }
        data.drivers.put(d.id, d);
        String[] cred = data.issueCredentials(d.id);
        return ok(obj("identity", cred[0], "secret", cred[1]));
    }

    /**
     * The card acquiring's customer look-up and creation (form TerminalKey, CustomerKey, Token =
     * SHA-256 hex of CustomerKey + the terminal's password + TerminalKey): Success is whether the
     * customer was known (GetCustomer) or was new and is now added (AddCustomer).
     */
    private Response customer(boolean add) throws Exception {
        String terminal = q.get("TerminalKey"), key = q.get("CustomerKey"), password = data.terminals.get(terminal);
        StringBuilder token = new StringBuilder();
        if (password != null && key != null)
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest((key + password + terminal).getBytes("UTF-8")))
                token.append(String.format("%02x", b));
        if (password == null || key == null || !token.toString().equals(q.get("Token")))
            return reply(Status.OK, obj("Success", false, "ErrorCode", "204", "Message", "Wrong terminal or token"));
        boolean success = add ? data.customers.add(terminal + "/" + key) : data.customers.contains(terminal + "/" + key);
        return reply(Status.OK, obj("Success", success, "ErrorCode", success ? "0" : "7", "TerminalKey", terminal, "CustomerKey", key,
                "Message", success ? null : add ? "The customer exists" : "No such customer"));
    }

    /** Multipart assembly_id, device_id, order_id and the zipped track. */
    private Response track() throws Exception {
        String trackPath = files.get("track");
        if (trackPath == null || part("order_id") == null)
            return reply(Status.BAD_REQUEST, obj("error", obj("code", "-32602", "message", "track and order_id are required")));
        FleetServer.Upload upload = new FleetServer.Upload();
        upload.assemblyId = part("assembly_id");
        upload.deviceId = part("device_id");
        upload.orderId = Long.parseLong(part("order_id"));
        upload.track = File.createTempFile("track" + upload.orderId + "-", ".zip");
        upload.track.deleteOnExit();
        Files.copy(Paths.get(trackPath), upload.track.toPath(), StandardCopyOption.REPLACE_EXISTING);
        server.uploads.add(upload);
        return ok(obj("orderId", upload.orderId, "size", upload.track.length()));
    }

    /** A text part: NanoHTTPD keeps a part with a Content-Type as a file, and Retrofit writes String parts as JSON. */
    private String part(String name) throws Exception {
        String s = files.containsKey(name) ? new String(Files.readAllBytes(Paths.get(files.get(name))), "UTF-8") : q.get(name);
        return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static Response reply(Status status, JsonElement body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=UTF-8", body.toString());
    }

    private static Response ok(JsonElement result) { return reply(Status.OK, obj("result", result)); }

    /** An error as ServerError reads it: a numeric code. */
    private static Response serverError(int code, String message) { return reply(Status.OK, obj("error", obj("code", code, "message", message))); }
    private static Response error(String code, String message) { return reply(Status.OK, obj("error", obj("code", code, "message", message))); }
}
