/*
 * Stand-in for the API server: a small HTTP server on a loopback port that serves every endpoint of
 * UdemyAPI.UdemyAPIClient and UdemyAPI20.UdemyAPI20Client from data.json beside this file (users
 * with passwords, courses, each user's active and archived course ranges, users flagged for fraud)
 * and from its own state (tokens, visits, enrolments).
 */
package server;

import com.android.vending.billing.InAppBillingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubApiServer {

    private static final Pattern COURSE = Pattern.compile("/api-1\\.1/courses/(\\d+)");
    private static final Pattern ENROLL = Pattern.compile("/api-1\\.1/courses/(\\d+)/enroll-paid");
    private static final Pattern FRAUD = Pattern.compile("/api-1\\.1/fraud-users/(\\d+)");
    private static final Pattern VISITOR_COOKIE = Pattern.compile("__udmyvstr=([^;]+)");

    private final JsonObject data;
    private final HttpServer httpServer;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Set<String> visitors = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> visitUtms = new CopyOnWriteArrayList<>();
    private final Map<Long, List<Long>> enrolments = new ConcurrentHashMap<>();

    private StubApiServer() throws IOException {
        data = new JsonParser().parse(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext("/", this::handle);
        httpServer.start();
    }

    public static StubApiServer start() throws IOException {
        return new StubApiServer();
    }

    public String getUrl() {
        InetSocketAddress address = httpServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    /**
     * The UTM values of each visit request, in order.
     */
    public List<Map<String, String>> getVisitUtms() {
        return visitUtms;
    }

    /**
     * A new bearer token for the user with this email and password, or null.
     */
    public String login(String email, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equals(email) && user.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                users.put(token, user);
                return token;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonObject user = users.get(authorization.replaceFirst("^Bearer ", ""));
            answer = answer(exchange.getRequestURI().getPath(), params, user, exchange.getRequestHeaders().getFirst("Cookie"));
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = detail(refusal.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = detail(String.valueOf(e));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> params, JsonObject user, String cookies) {
        Matcher matcher;
        if (path.equals("/api-1.1/auth/login")) {
            String token = login(params.get("email"), params.get("password"));
            if (token == null) {
                throw new Refusal(400, "Invalid email or password.");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            return answer;
        }
        if (path.equals("/api-1.1/visits/me")) {
            return visit(params, cookies);
        }
        if (user == null) {
            throw new Refusal(401, "Authentication credentials were not provided.");
        }
        if (path.equals("/api-1.1/users/me")) {
            return publicUser(user);
        }
        if ((matcher = FRAUD.matcher(path)).matches()) {
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject flagged = element.getAsJsonObject();
                if (flagged.get("id").getAsLong() == Long.parseLong(matcher.group(1)) && flagged.has("fraud")) {
                    return publicUser(flagged);
                }
            }
            throw new Refusal(404, "Not found.");
        }
        if (path.equals("/api-2.0/users/me/subscribed-courses")) {
            List<Long> ids = range(user, "active");
            ids.addAll(enrolments.getOrDefault(user.get("id").getAsLong(), List.of()));
            return page(ids, params);
        }
        if (path.equals("/api-2.0/users/me/archived-courses")) {
            return page(range(user, "archived"), params);
        }
        if ((matcher = ENROLL.matcher(path)).matches()) {
            long courseId = Long.parseLong(matcher.group(1));
            JsonObject course = course(courseId);
            String purchaseToken = new JsonParser().parse(params.get("purchase_data")).getAsJsonObject().get("purchaseToken").getAsString();
            if (!InAppBillingService.holdsPurchase(purchaseToken)) {
                throw new Refusal(400, "The store holds no such purchase.");
            }
            enrolments.computeIfAbsent(user.get("id").getAsLong(), id -> new CopyOnWriteArrayList<>()).add(courseId);
            return course;
        }
        if ((matcher = COURSE.matcher(path)).matches()) {
            return course(Long.parseLong(matcher.group(1)));
        }
        throw new Refusal(404, "Not found.");
    }

    private JsonObject visit(Map<String, String> params, String cookies) {
        Map<String, String> utms = new HashMap<>();
        params.forEach((key, value) -> {
            if (key.startsWith("utm_")) {
                utms.put(key, value);
            }
        });
        visitUtms.add(utms);
        Matcher cookie = VISITOR_COOKIE.matcher(String.valueOf(cookies));
        String visitor = cookie.find() && visitors.contains(cookie.group(1)) ? cookie.group(1) : UUID.randomUUID().toString();
        visitors.add(visitor);
        JsonObject visitorJson = new JsonObject();
        visitorJson.addProperty("hash", visitor);
        JsonObject country = new JsonObject();
        country.addProperty("id", data.get("country").getAsString());
        JsonObject visit = new JsonObject();
        visit.addProperty("hash", UUID.randomUUID().toString());
        visit.add("visitor", visitorJson);
        visit.add("country", country);
        return visit;
    }

    private JsonObject course(long id) {
        if (id < 1 || id > data.get("courseCount").getAsLong()) {
            throw new Refusal(404, "Not found.");
        }
        JsonObject course = new JsonObject();
        course.addProperty("id", id);
        course.addProperty("title", String.format(data.get("courseTitle").getAsString(), id));
        course.addProperty("localPriceAmountMicros", data.get("priceMicros").getAsLong());
        course.addProperty("localPriceCurrencyCode", data.get("currency").getAsString());
        return course;
    }

    private JsonObject page(List<Long> ids, Map<String, String> params) {
        int page = Integer.parseInt(params.get("page"));
        int pageSize = Integer.parseInt(params.get("page_size"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, ids.size()); i++) {
            results.add(course(ids.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", ids.size());
        answer.add("results", results);
        return answer;
    }

    private static List<Long> range(JsonObject user, String name) {
        List<Long> ids = new ArrayList<>();
        if (user.has(name)) {
            JsonArray range = user.getAsJsonArray(name);
            for (long id = range.get(0).getAsLong(); id <= range.get(1).getAsLong(); id++) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("id", user.get("id"));
        answer.add("email", user.get("email"));
        return answer;
    }

    private static JsonObject detail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("detail", message);
        return answer;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static class Refusal extends RuntimeException {

        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
