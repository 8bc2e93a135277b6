/*
 * Replacement for the clinic server (which can't be had here): a small HTTP server on 127.0.0.1
 * that answers the form posts that the app's Rest sends, at the same paths, in the JSON that the
 * app's models read. Its doctors, labs, pharmacies and users come from clinic_data.json beside it;
 * a profile update changes the user it holds. Tests and the README's start command run it in-process.
 */
package clinicserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicServer {

    /** Tests a page of a lab's tests. */
    static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final HttpServer server;

    private ClinicServer() throws IOException {
        data = new Gson().fromJson(new InputStreamReader(
                ClinicServer.class.getResourceAsStream("clinic_data.json"), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/crm/api/", this::handle);
    }

    /** Starts a server with fresh data on a free port. */
    public static ClinicServer start() throws IOException {
        ClinicServer clinic = new ClinicServer();
        clinic.server.start();
        return clinic;
    }

    /** The address to point the app's Rest.BASE_URL at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/crm/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/crm/api/".length());
        JsonObject reply = "POST".equals(exchange.getRequestMethod()) ? answer(path, form) : null;
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "doctors_list":
                return doctors(form.getOrDefault("cat_id", ""), form.get("latitude"), form.get("longitude"));
            case "doctor_details":
                return one(find("doctors", "did", form.get("did")), "Doctor not found");
            case "hospital_details":
                JsonObject lab = find("labs", "lid", form.get("lid"));
                if (lab != null) {
                    lab = lab.deepCopy();
                    lab.remove("tests");
                }
                return one(lab, "Lab not found");
            case "hospital_tests":
                return tests(form.get("lid"), form.getOrDefault("page", "1"));
            case "pharmacy_details":
                return one(find("pharmacies", "pid", form.get("pid")), "Pharmacy not found");
            case "update_profile":
                return updateProfile(form);
            default:
                return null;
        }
    }

    private JsonObject doctors(String catId, String latitude, String longitude) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement doctor : data.getAsJsonArray("doctors")) {
            if (catId.isEmpty() || catId.equals(doctor.getAsJsonObject().get("cat_id").getAsString())) {
                found.add(doctor.getAsJsonObject());
            }
        }
        if (found.isEmpty()) {
            return reply(404, "No doctors found", null);
        }
        if (latitude != null && !latitude.isEmpty() && longitude != null && !longitude.isEmpty()) {
            double lat = Double.parseDouble(latitude), lng = Double.parseDouble(longitude);
            found.sort(Comparator.comparingDouble(d -> distance(d, lat, lng)));
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return reply(200, found.size() + " doctors found", list);
    }

    /**
     * Squared distance in degrees, the longitude scaled by the latitude: enough to order places.
     * A place without coordinates comes last.
     */
    private static double distance(JsonObject place, double lat, double lng) {
        if (place.get("latitude").getAsString().isEmpty()) {
            return Double.MAX_VALUE;
        }
        double dLat = place.get("latitude").getAsDouble() - lat;
        double dLng = (place.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private JsonObject tests(String lid, String page) {
        JsonObject lab = find("labs", "lid", lid);
        if (lab == null) {
            return reply(404, "Lab not found", null);
        }
        JsonArray all = lab.getAsJsonArray("tests"), list = new JsonArray();
        int first = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        for (int i = Math.max(first, 0); i < Math.min(first + PAGE_SIZE, all.size()); i++) {
            JsonObject test = all.get(i).getAsJsonObject().deepCopy();
            test.addProperty("labs_lid", lid);
            list.add(test);
        }
        return reply(200, list.size() == 0 ? "No tests found" : list.size() + " tests found", list);
    }

    private JsonObject updateProfile(Map<String, String> form) {
        JsonObject user = find("users", "user_id", form.get("user_id"));
        if (user == null) {
            return reply(404, "User not found", null);
        }
        String first = form.getOrDefault("first_name", ""), last = form.getOrDefault("last_name", "");
        if (first.isEmpty() || last.isEmpty()) {
            return reply(400, "First and last name are required", null);
        }
        user.addProperty("first_name", first);
        user.addProperty("last_name", last);
        return reply(200, "Profile updated successfully", null);
    }

    private JsonObject find(String table, String key, String id) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(key).getAsString().equals(id)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject one(JsonObject row, String notFound) {
        if (row == null) {
            return reply(404, notFound, null);
        }
        JsonArray list = new JsonArray();
        list.add(row);
        return reply(200, "Success", list);
    }

    private static JsonObject reply(int status, String message, JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (list != null) {
            reply.add("data", list);
        }
        return reply;
    }
}
