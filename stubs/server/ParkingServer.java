// Stand-in for the app's backend: a small local HTTP server (core, auth and profile, app config and notifications).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Http.*;

/**
 * The app's backend, run on 127.0.0.1. Routes are mounted under /v2/ (the app's base URL ends in /v2/);
 * the server's own interface lives under /debug/ (GET /debug/sms?mobile=, GET /debug/devices/{id}, GET /debug/events, GET /debug/reports, POST /debug/checkin, /debug/checkout).
 * <p>
 * The four calls the app makes without a ParkingApi declaration are served at:
 * <ul>
 * <li>POST parking_space_brands/{id}/bills/{slip_number}  body {"plate_number"} -> PagedResponse&lt;PayParkingSpaceBills&gt;</li>
 * <li>POST self_ticketing_orders  body ParkingSpaceRequest {"brand_id","parking_section_id","parking_space_id"} -> PagedResponse&lt;ParkingOrder&gt;</li>
 * <li>POST self_ticketing_orders/{id}/pay  (no body) -> PagedResponse&lt;SelfTicketingBills&gt;</li>
 * <li>POST self_ticketing_orders/{id}/repay  (no body) -> PagedResponse&lt;SelfTicketingBills&gt;</li>
 * </ul>
 * Data comes from one seed file: system property server.seed, default stubs/server/seed.json.
 */
public final class ParkingServer {
    static final String EXPIRED = "The access token expired";
    static final String INVALID = "The access token is invalid";
    static final ZoneOffset TAIPEI = ZoneOffset.ofHours(8);

    final JsonObject seed;
    final Router api = new Router();
    final Router debug = new Router();
    final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, JsonObject> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> otps = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final JsonArray events = new JsonArray();
    final MapRoutes map;
    final OrderRoutes orders;
    private long tokenTtl = 7200;
    private int nextId = 1000;
    private HttpServer http;

    ParkingServer(JsonObject seed) {
        this.seed = seed;
        authRoutes();
        configRoutes();
        map = new MapRoutes(this);
        orders = new OrderRoutes(this);
        new PayRoutes(this);
    }

    // ---- life cycle ----

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed file of the system property server.seed. */
    public static ParkingServer start(int port) throws IOException {
        String file = System.getProperty("server.seed", "stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(file), StandardCharsets.UTF_8)).getAsJsonObject();
        ParkingServer s = new ParkingServer(seed);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's API paths are relative to, ending in /v2/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v2/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to a mobile (the SMS gateway is a device; a run or a test reads the code here). */
    public synchronized String smsCodeFor(String mobile) {
        JsonObject otp = otps.get(mobile);
        return otp == null ? null : s(otp, "code");
    }

    /** Lifetime in seconds of access tokens issued from now on (default 7200). */
    public synchronized void setTokenTtl(long seconds) {
        tokenTtl = seconds;
    }

    /** Sets a value of the app config that GET bootstrap serves, given as JSON (null removes it). */
    public synchronized void setConfig(String key, String json) {
        if (json == null) obj(seed, "config").remove(key);
        else obj(seed, "config").add(key, JsonParser.parseString(json));
    }

    public static void main(String[] args) throws IOException {
        ParkingServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on 127.0.0.1:" + s.port() + " (base URL " + s.baseUrl() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement out;
        try {
            String p = ex.getRequestURI().getRawPath();
            Router router = p.startsWith("/v2/") ? api : p.startsWith("/debug/") ? debug : null;
            String[] segs = p.substring(p.indexOf('/', 1) + 1).replaceAll("/+$", "").split("/");
            for (int k = 0; k < segs.length; k++) segs[k] = dec(segs[k]);
            Map<String, String> params = new HashMap<>();
            Route route = router == null ? null : router.find(ex.getRequestMethod(), segs, params);
            if (route == null) throw notFound(ex.getRequestMethod() + " " + p);
            Req r = new Req(this, ex, ex.getRequestMethod());
            r.path.putAll(params);
            synchronized (this) {
                out = el(route.h.handle(r));
            }
        } catch (ApiError e) {
            status = e.status;
            out = e.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = o("error", o("code", "SERVER-ERROR", "title", "Server error", "details", String.valueOf(e)));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ---- shared state helpers ----

    long now() {
        return Instant.now().getEpochSecond();
    }

    synchronized String id() {
        return String.valueOf(++nextId);
    }

    String code(int length, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < length; k++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    static String date(long epoch, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epoch).atOffset(TAIPEI));
    }

    /** The user's main payment method: the last one in state "activated". */
    JsonObject mainPayment(JsonObject u) {
        JsonObject main = null;
        for (JsonObject pm : list(arr(u, "payment_methods"))) if ("activated".equals(s(pm, "state"))) main = pm;
        return main;
    }

    /** PaymentCard shape of a payment method (last_payment_method of orders). */
    static JsonObject paymentCard(JsonObject pm) {
        return pm == null ? null : o("id", s(pm, "id"), "payment_gateway_type", s(pm, "payment_gateway_type"),
                "last_four_code", s(pm, "last_four_code"), "card_type", s(pm, "card_type"), "bank_short_name", s(pm, "bank_short_name"));
    }

    /** Charges the main payment method; see the other charge. */
    JsonObject charge(JsonObject u, int amount, String item, String slip) {
        return charge(u, mainPayment(u), amount, item, slip);
    }

    /**
     * Charges a payment method, after the user's available parking credits, and records the payment
     * (charge_records); returns the record plus the PaymentCard used under "payment_card".
     */
    JsonObject charge(JsonObject u, JsonObject pm, int amount, String item, String slip) {
        if (pm == null) throw fail("USER-HAS-NO-PAYMENT-METHOD", "尚未設定付款方式", "請先新增付款方式");
        if (!"activated".equals(s(pm, "state")) && !"spared".equals(s(pm, "state")))
            throw fail("REQUEST-PAYMENT-FAIL", "付款失敗", "此付款方式尚未完成綁定");
        if (b(pm, "is_expired")) throw fail("REQUEST-PAYMENT-FAIL", "付款失敗", "付款方式已過期");
        int credits = OrderRoutes.spendCredits(this, u, amount, item);
        JsonObject rec = o("id", id(), "paid_at", now(), "slip_number", slip, "charge_amount", amount, "fee_amount", 0,
                "real_pay_amount", amount - credits, "webview_title", item, "detail_info_url", "", "charge_item_name", item);
        arr(u, "charge_records").asList().add(0, rec);
        log("charged " + (amount - credits) + " (+" + credits + " credits) to payment method " + s(pm, "id")
                + " of user " + s(u, "id") + " for " + item);
        JsonObject out = copy(rec);
        out.add("payment_card", paymentCard(pm));
        return out;
    }

    /** Adds a push notification to the user's inbox (unread until its detail is opened). */
    void notify(JsonObject u, String title, String message) {
        String t = String.valueOf(now());
        JsonObject category = list(arr(seed, "notification_categories")).get(0);
        arr(u, "notifications").asList().add(0, o("id", id(), "title", title, "message", message, "created_at", t,
                "sent_at", t, "received_at", null, "notification_category", category,
                "action", o("type", "open_page", "param", o("type", "none", "page", ""))));
    }

    JsonObject car(JsonObject u, String plate) {
        return find(arr(u, "cars"), "plate_number", plate);
    }

    // ---- auth ----

    /** Resolves "Bearer token" to its user; with required, an unknown or expired token throws 401. */
    synchronized JsonObject auth(String header, boolean required) {
        String token = header == null ? "" : header.replaceFirst("^Bearer\\s*", "").trim();
        JsonObject t = tokens.get(token);
        if (t == null) {
            if (required) throw unauthorized(INVALID);
            return null;
        }
        if (l(t, "expires_at") <= now()) {
            if (required) throw unauthorized(EXPIRED);
            return null;
        }
        return users.get(s(t, "user_id"));
    }

    private JsonObject issueToken(JsonObject u, String device) {
        long created = now();
        JsonObject t = o("access_token", code(40, "0123456789abcdef"), "refresh_token", code(40, "0123456789abcdef"),
                "user_id", s(u, "id"), "device", device, "created_at", created, "expires_in", tokenTtl,
                "expires_at", created + tokenTtl);
        tokens.put(s(t, "access_token"), t);
        refreshTokens.put(s(t, "refresh_token"), t);
        return t;
    }

    private JsonObject createUser(String mobile, String email) {
        String id = "u" + id();
        JsonObject u = o("id", id, "mobile", mobile, "email", email == null ? "" : email, "email_confirmed_at", "",
                "referral_code", code(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"), "invited", 0, "invite_credits", 0,
                "transaction_pwd", null, "receipt", null, "created_at", now());
        users.put(id, u);
        for (JsonObject n : list(arr(seed, "welcome_notifications"))) notify(u, s(n, "title"), s(n, "message"));
        log("new user " + id + " " + mobile);
        return u;
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    private void authRoutes() {
        api.post("register", r -> {
            String mobile = r.b("mobile"), email = r.b("email");
            if (mobile == null || !mobile.matches("09\\d{8}"))
                throw fail("CREATE-OTP-FAIL", "無法發送驗證碼", "請輸入正確的手機號碼");
            JsonObject member = userByMobile(mobile);
            boolean hasEmail = email != null && !email.isEmpty();
            if (member != null && hasEmail && !s(member, "email").isEmpty() && !email.equalsIgnoreCase(s(member, "email")))
                throw fail("EMAIL-NOT-MATCH", "電子郵件不符", "此手機號碼已綁定其他電子郵件");
            if (member == null && hasEmail)
                for (JsonObject u : users.values())
                    if (email.equalsIgnoreCase(s(u, "email")))
                        throw fail("EMAIL-EXIST", "電子郵件已被使用", "此電子郵件已被其他帳號使用");
            long now = now();
            JsonObject old = otps.get(mobile);
            JsonArray sent = old == null ? new JsonArray() : arr(old, "sent");
            JsonArray recent = new JsonArray();
            for (JsonElement t : sent) if (t.getAsLong() > now - 600) recent.add(t);
            if (recent.size() >= 5) {
                ApiError e = fail("OVER-MOBILE-RATE-LIMIT", "發送次數過多", "請稍後再試");
                e.body.getAsJsonObject("error").addProperty("release_at", recent.get(0).getAsLong() + 600);
                throw e;
            }
            recent.add(now);
            String code = code(6, "0123456789");
            otps.put(mobile, o("code", code, "expires_at", now + 300, "tries", 0, "sent", recent, "email", email));
            log("SMS to " + mobile + ": code " + code);
            return data(o("already_a_member", member != null, "result", "ok", "expires_at", now + 300));
        });
        api.post("register/validate", r -> {
            String mobile = r.b("mobile"), code = r.b("code"), referral = r.b("referral_code");
            JsonObject otp = mobile == null ? null : otps.get(mobile);
            if (otp == null || s(otp, "code") == null) throw fail("WRONG-OTP-CODE", "驗證碼錯誤", "請重新取得驗證碼");
            if (l(otp, "expires_at") < now()) throw fail("EXPIRED-OTP-CODE", "驗證碼已過期", "請重新取得驗證碼");
            if (!s(otp, "code").equals(code)) {
                otp.addProperty("tries", i(otp, "tries") + 1);
                if (i(otp, "tries") >= 5) {
                    otp.add("code", null);
                    throw fail("TOO-MUCH-TIME", "錯誤次數過多", "請重新取得驗證碼");
                }
                throw fail("WRONG-OTP-CODE", "驗證碼錯誤", "請確認簡訊中的驗證碼");
            }
            JsonObject u = userByMobile(mobile);
            JsonObject referrer = null;
            if (referral != null && !referral.isEmpty()) {
                for (JsonObject x : users.values()) if (referral.equalsIgnoreCase(s(x, "referral_code"))) referrer = x;
                if (referrer == null || referrer == u) throw fail("WRONG-REFERRAL-CODE", "推薦碼錯誤", "查無此推薦碼");
            }
            otp.add("code", null);
            if (u == null) {
                u = createUser(mobile, s(otp, "email"));
                if (referrer != null) referralReward(u, referrer);
            }
            JsonObject t = issueToken(u, r.device());
            return data(o("user", o("id", s(u, "id"), "mobile", mobile, "email", s(u, "email"),
                            "email_confirmed_at", s(u, "email_confirmed_at"), "name", ""),
                    "token", o("access_token", s(t, "access_token"), "refresh_token", s(t, "refresh_token"),
                            "expires_at", l(t, "expires_at"))));
        });
        api.post("auth/refresh", r -> {
            JsonObject old = refreshTokens.remove(String.valueOf(r.b("refresh_token")));
            if (old == null) throw unauthorized(INVALID);
            String device = s(old, "device");
            if (!device.isEmpty() && !r.device().isEmpty() && !device.equals(r.device())) {
                refreshTokens.put(s(old, "refresh_token"), old);
                throw unauthorized(INVALID);
            }
            JsonObject u = users.get(s(old, "user_id"));
            JsonObject t = issueToken(u, device);
            return o("access_token", s(t, "access_token"), "refresh_token", s(t, "refresh_token"), "token_type", "Bearer",
                    "expires_in", l(t, "expires_in"), "scope", "public", "created_at", l(t, "created_at"));
        });
        api.get("referrals/validate", r -> {
            String c = r.q("referral_code");
            boolean valid = false;
            for (JsonObject u : users.values()) valid |= c != null && c.equalsIgnoreCase(s(u, "referral_code"));
            return data(o("valid", valid));
        });
        api.get("me", r -> data(profile(r.user())));
        api.post("me", r -> {
            JsonObject u = r.user();
            String email = r.b("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw fail("EMAIL-FORMAT-ERROR", "電子郵件格式錯誤", "請輸入正確的電子郵件");
            for (JsonObject x : users.values())
                if (x != u && email.equalsIgnoreCase(s(x, "email")))
                    throw fail("EMAIL-EXIST", "電子郵件已被使用", "此電子郵件已被其他帳號使用");
            if (!email.equalsIgnoreCase(s(u, "email"))) u.addProperty("email_confirmed_at", "");
            u.addProperty("email", email);
            return data(profile(u));
        });
        api.post("me/transaction_pwd", r -> {
            JsonObject u = r.user();
            String pwd = r.b("transaction_pwd");
            if (pwd == null || pwd.isEmpty()) throw fail("INVALID-TRANSACTION-PWD", "交易密碼錯誤", "請輸入交易密碼");
            u.addProperty("transaction_pwd", pwd);
            return ok();
        });
        api.post("me/transaction_pwd/validate", r -> {
            JsonObject u = r.user();
            if (s(u, "transaction_pwd") == null) throw fail("NO-TRANSACTION-PWD", "尚未設定交易密碼", "請先設定交易密碼");
            if (!s(u, "transaction_pwd").equals(r.b("transaction_pwd")))
                throw fail("WRONG-TRANSACTION-PWD", "交易密碼錯誤", "交易密碼錯誤，請重新輸入");
            return ok();
        });
        api.post("license_plates", r -> {
            JsonObject u = r.user();
            String plate = r.b("plate_number") == null ? "" : r.b("plate_number").trim().toUpperCase();
            String type = "M".equals(r.b("vehicle_type")) || "HB".equals(r.b("vehicle_type")) ? r.b("vehicle_type") : "C";
            if (!plate.matches("[A-Z0-9]{2,4}-[A-Z0-9]{2,4}"))
                throw fail("PLATE-FORMAT-ERROR", "車牌格式錯誤", "請輸入正確的車牌號碼，例如 ABC-1234");
            if (car(u, plate) != null) throw fail("PLATE-EXIST", "車牌已存在", "此車牌已經新增過了");
            JsonArray cars = arr(u, "cars");
            JsonObject car = o("id", id(), "plate_number", plate, "state", cars.size() == 0 ? "activated" : "inactivated",
                    "bound", false, "vehicle_type", type);
            cars.add(car);
            return data(car);
        });
        api.put("license_plates/{id}/using", r -> {
            JsonObject car = plate(r);
            for (JsonObject c : list(arr(r.user(), "cars"))) c.addProperty("state", c == car ? "activated" : "inactivated");
            return data(car);
        });
        api.put("license_plates/{id}/unusing", r -> {
            JsonObject car = plate(r);
            car.addProperty("state", "inactivated");
            return data(car);
        });
        api.del("license_plates/{id}", r -> {
            JsonObject u = r.user(), car = plate(r);
            for (JsonObject c : list(arr(u, "contracts")))
                if ("activated".equals(s(c, "state")) && strings(arr(c, "plate_numbers")).contains(s(car, "plate_number")))
                    throw fail("CONTRACT-EXIST", "無法刪除車牌", "此車牌有使用中的月租合約");
            remove(arr(u, "cars"), car);
            return ok();
        });
        api.post("devices/{id}", r -> {
            JsonObject d = devices.computeIfAbsent(r.p("id"), k -> o("id", k, "created_at", now()));
            JsonObject u = r.optUser();
            if (u != null) d.addProperty("user_id", s(u, "id"));
            return ok();
        });
        api.post("receiver", r -> {
            JsonObject d = devices.computeIfAbsent(r.device(), k -> o("id", k, "created_at", now()));
            d.addProperty("push_id", r.b("push_id"));
            JsonObject u = r.optUser();
            if (u != null) d.addProperty("user_id", s(u, "id"));
            return ok();
        });
        debug.get("devices/{id}", r -> devices.get(r.p("id")));
        debug.get("sms", r -> {
            JsonObject otp = otps.get(String.valueOf(r.q("mobile")));
            if (otp == null || s(otp, "code") == null) throw notFound("SMS code");
            return o("mobile", r.q("mobile"), "code", s(otp, "code"), "expires_at", l(otp, "expires_at"));
        });
    }

    private JsonObject plate(Req r) {
        JsonObject car = find(arr(r.user(), "cars"), "id", r.p("id"));
        if (car == null) throw notFound("license plate");
        return car;
    }

    /** Both the new user and the referrer get the campaign's parking credits. */
    private void referralReward(JsonObject u, JsonObject referrer) {
        JsonObject c = obj(obj(seed, "config"), "referral_reward_campaign");
        int credits = i(c, "reward_credits");
        String title = s(c, "reward_words");
        OrderRoutes.addCredits(this, u, title, credits, 90);
        OrderRoutes.addCredits(this, referrer, title, credits, 90);
        referrer.addProperty("invited", i(referrer, "invited") + 1);
        referrer.addProperty("invite_credits", i(referrer, "invite_credits") + credits);
        notify(referrer, "推薦成功", "好友已完成註冊，獲得 " + credits + " 點停車金");
    }

    /** UserProfile of GET me. */
    JsonObject profile(JsonObject u) {
        JsonObject contract = null;
        boolean hasContract = false, notEnded = false;
        for (JsonObject c : list(arr(u, "contracts"))) {
            hasContract = true;
            if (!"activated".equals(s(c, "state")) || l(c, "end_at") < now()) continue;
            notEnded = true;
            JsonObject plan = obj(c, "parkinglot_rental_plan");
            contract = o("color", "#1976D2", "end_at", l(c, "end_at"), "icon_url", s(plan, "icon"), "name", s(plan, "name"),
                    "plate_numbers", arr(c, "plate_numbers"), "auto_renew", b(c, "auto_renew"),
                    "start_at", l(c, "start_at"), "renewable_at", l(c, "end_at") - 7 * 86400);
        }
        JsonArray methods = new JsonArray();
        for (JsonObject pm : list(arr(u, "payment_methods"))) methods.add(PayRoutes.creditCard(pm));
        JsonObject main = mainPayment(u);
        JsonArray cats = arr(u, "notification_category_ids");
        if (!u.has("notification_categories_set"))
            for (JsonObject c : list(arr(seed, "notification_categories"))) cats.add(s(c, "id"));
        u.addProperty("notification_categories_set", true);
        return o("id", s(u, "id"), "mobile", s(u, "mobile"), "email", s(u, "email"),
                "email_confirmed_at", s(u, "email_confirmed_at"), "cars", arr(u, "cars"), "payment_methods", methods,
                "payment_credit_card", main == null ? null : PayRoutes.creditCard(main), "smart_cards", arr(u, "smart_cards"),
                "notification_category_ids", cats, "has_transaction_pwd", s(u, "transaction_pwd") != null,
                "has_rental_contract", hasContract, "has_not_end_rental_contract", notEnded,
                "cathay_cub_sync_pending", false, "level", obj(seed, "member_level"), "contract", contract,
                "receipt", u.get("receipt"), "last_app_version", "7.15.18");
    }

    // ---- app config, ads, notifications ----

    private void configRoutes() {
        api.get("bootstrap", r -> {
            JsonObject c = copy(obj(seed, "config"));
            c.addProperty("now", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.now().atOffset(TAIPEI).withNano(0)));
            c.add("parking_section_convex_hulls", MapRoutes.convexHulls(this));
            c.add("board_info", new JsonObject());
            return data(c);
        });
        api.get("ads", r -> {
            List<String> codes = new ArrayList<>();
            for (String c : String.valueOf(r.q("placement_codes")).split(",")) if (!c.isEmpty() && !c.equals("null")) codes.add(c);
            return data(filter(arr(seed, "ads"), ad -> codes.isEmpty() || codes.contains(s(ad, "code"))));
        });
        api.post("ads/{id}/event_log", r -> {
            events.add(o("board", r.p("id"), "placement_code", r.b("placement_code"), "collection", r.b("collection"),
                    "extend_data", r.b("extend_data"), "at", now()));
            return ok();
        });
        debug.get("events", r -> events);
        api.get("filters", r -> {
            JsonObject f = copy(obj(seed, "filter"));
            JsonArray cols = new JsonArray();
            for (JsonObject c : list(arr(obj(seed, "config"), "parkinglot_collections"))) cols.add(o("id", s(c, "id"), "name", s(c, "name")));
            f.add("parkinglots", o("parkinglot_collections", cols));
            return data(f);
        });
        api.get("notification_categories", r -> data(arr(seed, "notification_categories")));
        api.post("devices/{id}/notification_categories", r -> {
            JsonArray ids = new JsonArray();
            for (JsonElement e : arr(r.body, "ids"))
                if (find(arr(seed, "notification_categories"), "id", e.getAsString()) != null) ids.add(e.getAsString());
            devices.computeIfAbsent(r.p("id"), k -> o("id", k, "created_at", now())).add("notification_category_ids", ids);
            JsonObject u = r.optUser();
            if (u != null) {
                u.add("notification_category_ids", ids.deepCopy());
                u.addProperty("notification_categories_set", true);
            }
            return data(o("result", "ok", "notification_category_ids", ids));
        });
        api.get("push_notifications", r -> {
            long since = now() - 86400L * r.qi("nearest_days", 30);
            JsonArray list = new JsonArray();
            for (JsonObject n : list(arr(r.user(), "notifications")))
                if (l(n, "created_at") >= since)
                    list.add(o("id", s(n, "id"), "title", s(n, "title"), "message", s(n, "message"),
                            "created_at", s(n, "created_at"), "received_at", n.get("received_at")));
            return data(list);
        });
        api.post("push_notifications/{id}/detail", r -> {
            JsonObject n = find(arr(r.user(), "notifications"), "id", r.p("id"));
            if (n == null) throw notFound("notification");
            if (s(n, "received_at") == null) n.addProperty("received_at", String.valueOf(now()));
            return data(n);
        });
        api.del("push_notifications/{id}", r -> {
            JsonArray all = arr(r.user(), "notifications");
            JsonObject n = find(all, "id", r.p("id"));
            if (n == null) throw notFound("notification");
            remove(all, n);
            return ok();
        });
    }
}
