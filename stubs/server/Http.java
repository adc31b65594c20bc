// Stand-in for the app's backend: shared JSON, request, envelope and routing helpers of the local server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Http {
    private Http() {}

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // ---- JSON building and reading ----

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** An object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** Copy of base with the keys of over laid on it (objects merged, other values replaced). */
    static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject r = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            JsonElement b = r.get(e.getKey());
            if (b != null && b.isJsonObject() && e.getValue().isJsonObject())
                r.add(e.getKey(), merge(b.getAsJsonObject(), e.getValue().getAsJsonObject()));
            else r.add(e.getKey(), e.getValue().deepCopy());
        }
        return r;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return 0;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException x) { return 0; }
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return 0;
        try { return (long) Double.parseDouble(v); } catch (NumberFormatException x) { return 0; }
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return 0;
        try { return Double.parseDouble(v); } catch (NumberFormatException x) { return 0; }
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) { e = new JsonObject(); o.add(k, e); }
        return e.getAsJsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) { e = new JsonArray(); o.add(k, e); }
        return e.getAsJsonArray();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) r.add(e.getAsString());
        return r;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (value != null && value.equals(s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> p) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    static boolean remove(JsonArray a, JsonObject item) {
        for (int k = 0; k < a.size(); k++) if (a.get(k) == item) { a.remove(k); return true; }
        return false;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, dLat = (lat2 - lat1) * p, dLng = (lng2 - lng1) * p;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- envelopes ----

    static JsonObject data(Object v) {
        return o("data", v);
    }

    static JsonObject ok() {
        return data(o("result", "ok"));
    }

    /** ResultResponse: the result also stands at the top level. */
    static JsonObject result(Object v) {
        return o("result", "ok", "data", v, "error", null, "pagination", null, "current_activated_id", null);
    }

    /** PagedResponse of one page of items; page&lt;=0 is page 1. */
    static JsonObject page(JsonArray all, int page, int perPage) {
        if (page <= 0) page = 1;
        if (perPage <= 0) perPage = 20;
        int total = all.size(), pages = Math.max(1, (total + perPage - 1) / perPage);
        JsonArray part = new JsonArray();
        for (int k = (page - 1) * perPage; k < Math.min(total, page * perPage); k++) part.add(all.get(k));
        return o("data", part, "pagination", o("total", total, "count", part.size(), "per_page", perPage,
                "current_page", page, "total_pages", pages));
    }

    // ---- errors ----

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** The 422 business error the app reads: {"error":{"code","title","details"}}. */
    static ApiError fail(String code, String title, String details) {
        return new ApiError(422, o("error", o("code", code, "title", title, "details", details)));
    }

    static ApiError notFound(String what) {
        return new ApiError(404, o("error", o("code", "NOT-FOUND", "title", "找不到資料", "details", what + " not found")));
    }

    static ApiError unauthorized(String text) {
        return new ApiError(401, o("error", text));
    }

    // ---- requests ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Req {
        final HttpExchange ex;
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> parts = new HashMap<>();
        JsonObject body = new JsonObject();
        final ParkingServer server;

        Req(ParkingServer server, HttpExchange ex, String method) throws IOException {
            this.server = server;
            this.ex = ex;
            this.method = method;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq < 0) query.put(dec(kv), "");
                else query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
            byte[] bytes = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
                multipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (bytes.length > 0) {
                JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
        }

        private void multipart(byte[] bytes, String boundary) {
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String text = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                if (head.contains("application/json") && text.startsWith("\"")) text = JsonParser.parseString(text).getAsString();
                parts.put(m.group(1), head.contains("filename=") ? "file:" + content.length() : text);
            }
        }

        String p(String name) {
            return path.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            try { return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        double qd(String name) {
            String v = query.get(name);
            try { return v == null || v.isEmpty() ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
        }

        boolean qb(String name) {
            return "true".equals(query.get(name));
        }

        /** A body value, from the JSON body or else from a multipart part. */
        String b(String name) {
            String v = s(body, name);
            return v != null ? v : parts.get(name);
        }

        double bd(String name) {
            String v = b(name);
            try { return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace("\"", "")); } catch (NumberFormatException e) { return 0; }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String device() {
            String d = header("X-PARKINGLOTAPP-DEVICE-ID");
            return d == null ? "" : d;
        }

        /** The signed-in user; 401 when the token is missing, unknown or expired. */
        JsonObject user() {
            return server.auth(header("Authorization"), true);
        }

        /** The signed-in user, or null: public routes never answer 401. */
        JsonObject optUser() {
            return server.auth(header("Authorization"), false);
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (in) { return in.readAllBytes(); }
    }

    // ---- routing ----

    static final class Route {
        final String method;
        final String[] segs;
        final Handler h;

        Route(String method, String pattern, Handler h) {
            this.method = method;
            this.segs = pattern.split("/");
            this.h = h;
        }

        /** Number of literal segments matched, or -1 when the path does not fit. */
        int match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segs.length) return -1;
            int lit = 0;
            for (int k = 0; k < segs.length; k++) {
                if (segs[k].startsWith("{")) continue;
                if (!segs[k].equals(path[k])) return -1;
                lit++;
            }
            return lit;
        }
    }

    static final class Router {
        final List<Route> routes = new ArrayList<>();

        void get(String p, Handler h) { routes.add(new Route("GET", p, h)); }
        void post(String p, Handler h) { routes.add(new Route("POST", p, h)); }
        void put(String p, Handler h) { routes.add(new Route("PUT", p, h)); }
        void del(String p, Handler h) { routes.add(new Route("DELETE", p, h)); }

        /** The route with the most literal segments wins, so "bills/processing" beats "bills/{slip}". */
        Route find(String method, String[] path, Map<String, String> params) {
            Route best = null;
            int score = -1;
            for (Route r : routes) {
                int m = r.match(method, path);
                if (m > score) { score = m; best = r; }
            }
            if (best != null)
                for (int k = 0; k < path.length; k++)
                    if (best.segs[k].startsWith("{")) params.put(best.segs[k].substring(1, best.segs[k].length() - 1), path[k]);
            return best;
        }
    }
}
