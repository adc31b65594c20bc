// Stand-in for the app's backend: coupons, parking credits, referrals, parking records, shop, receipts and monthly rentals.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static server.Http.*;

final class OrderRoutes {
    private final ParkingServer s;
    private final JsonObject seed;

    OrderRoutes(ParkingServer s) {
        this.s = s;
        this.seed = s.seed;
        couponRoutes(s.api);
        creditRoutes(s.api);
        recordRoutes(s.api);
        shopRoutes(s.api);
        rentalRoutes(s.api);
    }

    // ---- coupons ----

    /** Campaign state from its collection window and quota. */
    private String state(JsonObject c) {
        long now = s.now();
        if (s(c, "state") != null && !"activated".equals(s(c, "state"))) return s(c, "state");
        if (now < l(c, "collection_opened_at")) return "not_yet_open";
        if (now > l(c, "collection_colsed_at")) return "too_late";
        if (i(c, "requested") >= i(c, "quota")) return "fulled";
        return "activated";
    }

    private JsonObject campaign(String kind, String idOrCode) {
        JsonObject c = find(arr(seed, kind), "id", idOrCode);
        if (c == null) c = find(arr(seed, kind), "code", idOrCode);
        if (c == null) throw fail("NOT-FOUND", "找不到優惠券", "查無此優惠券");
        return c;
    }

    private static String codesOf(String kind) {
        return kind.equals("coupons") ? "coupon_codes" : "store_coupon_codes";
    }

    private boolean requested(JsonObject u, String kind, JsonObject c) {
        if (u != null) for (JsonObject x : list(arr(u, codesOf(kind)))) if (s(c, "id").equals(s(obj(x, "coupon"), "id"))) return true;
        return false;
    }

    /** CouponInfo (list entries and the coupon inside a code). */
    private JsonObject info(JsonObject u, String kind, JsonObject c) {
        String state = state(c);
        boolean req = requested(u, kind, c);
        long now = s.now();
        JsonArray lots = new JsonArray();
        for (JsonObject p : list(arr(c, "parkinglots"))) lots.add(o("id", s(p, "id"), "name", s(p, "name")));
        return o("id", s(c, "id"), "code", s(c, "code"), "name", s(c, "name"), "description", s(c, "description"),
                "request_allow", "activated".equals(state) && !req, "valid_start_at", l(c, "valid_start_at"),
                "valid_end_at", l(c, "valid_end_at"), "state", state, "image_url", s(c, "image_url"), "already_requested", req,
                "already_fulled", "fulled".equals(state), "valid_on_the_day", b(c, "valid_on_the_day") && now >= l(c, "valid_start_at"),
                "parkinglots", lots);
    }

    /** CouponCampaign (detail page); times are epoch-second strings. */
    private JsonObject campaignDetail(JsonObject u, String kind, JsonObject c) {
        JsonObject info = info(u, kind, c);
        JsonObject d = o("id", s(c, "id"), "name", s(c, "name"), "state", s(info, "state"),
                "request_allow", b(info, "request_allow"), "already_requested", b(info, "already_requested"),
                "description", s(c, "description"), "request_details", arr(c, "request_details"), "details", arr(c, "details"),
                "discount_amount", s(c, "discount_amount"), "image_url", s(c, "image_url"), "copy_text", s(c, "copy_text"),
                "allow_share", b(c, "allow_share"), "share_title", s(c, "share_title"), "share_content", s(c, "share_content"),
                "share_link", s(c, "share_link"), "parkinglots", arr(c, "parkinglots"), "mission", c.get("mission"));
        for (String k : Arrays.asList("valid_start_at", "valid_end_at", "collection_opened_at", "collection_colsed_at", "enabled_start_at", "enabled_end_at"))
            d.addProperty(k, String.valueOf(l(c, k)));
        return d;
    }

    /** A user's code with its expiry applied. */
    private JsonObject code(JsonObject u, String kind, JsonObject x) {
        if (("activated".equals(s(x, "state")) || "to_be_used".equals(s(x, "state"))) && l(x, "expired_at") < s.now())
            x.addProperty("state", "expired");
        x.add("coupon", info(u, kind, campaign(kind, s(obj(x, "coupon"), "id"))));
        return x;
    }

    private JsonObject userCode(JsonObject u, String kind, String id) {
        JsonObject x = find(arr(u, codesOf(kind)), "id", id);
        if (x == null) throw fail("NOT-FOUND", "找不到優惠券", "查無此優惠券");
        return code(u, kind, x);
    }

    private JsonObject request(Req r, String kind, JsonObject c) {
        JsonObject u = r.user();
        String state = state(c);
        if (requested(u, kind, c)) throw fail("ALREADY-REQUESTED", "已領取", "您已經領取過此優惠券");
        switch (state) {
            case "activated": break;
            case "not_yet_open": throw fail("NOT-YET-OPEN", "尚未開放", "此優惠券尚未開放領取");
            case "fulled": throw fail("FULLED", "已領完", "此優惠券已被領取完畢");
            case "too_late": throw fail("TOO-LATE", "已截止", "此優惠券已截止領取");
            default: throw fail("INACTIVATED", "無法領取", "此優惠券目前無法領取");
        }
        c.addProperty("requested", i(c, "requested") + 1);
        long now = s.now();
        JsonObject x = o("id", s.id(), "requested_at", now, "used_at", 0, "expired_at",
                Math.min(l(c, "valid_end_at"), now + 86400L * i(c, "valid_days")), "state", "activated",
                "pin_code", s.code(6, "0123456789"), "coupon", o("id", s(c, "id")), "receipt_image_url", null, "receipt_place", null,
                "request_lat", r.bd("lat"), "request_lng", r.bd("lng"), "referral_code", r.q("referral_code"));
        arr(u, codesOf(kind)).asList().add(0, x);
        return code(u, kind, x);
    }

    private JsonObject codesPage(Req r, String kind) {
        JsonObject u = r.user();
        boolean used = r.qb("used"), expired = r.qb("expired");
        JsonArray out = new JsonArray();
        for (JsonObject x : list(arr(u, codesOf(kind)))) {
            String st = s(code(u, kind, x), "state");
            boolean keep = used ? st.equals("used") : expired ? st.equals("expired") || st.equals("inactivated")
                    : st.equals("activated") || st.equals("to_be_used") || st.equals("not_allow_using");
            if (keep) out.add(x);
        }
        return page(out, r.qi("page", 1), 20);
    }

    /** Uses the user's to-be-used parking coupon on a parking fee; returns the discount. */
    static int applyCoupon(ParkingServer s, JsonObject u, JsonObject order, int amount) {
        JsonObject x = find(arr(u, "coupon_codes"), "state", "to_be_used");
        if (x == null || l(x, "expired_at") < s.now()) return 0;
        JsonObject c = find(arr(s.seed, "coupons"), "id", s(obj(x, "coupon"), "id"));
        int discount = Math.min(amount, i(c, "discount_amount"));
        x.addProperty("state", "used");
        x.addProperty("used_at", s.now());
        order.add("promotion_summary", a(o("color", "#E53935", "name", s(c, "name"), "amount", discount)));
        order.add("promotion_summary_formated", a(o("color", "#E53935", "key", s(c, "name"), "value", "-" + discount, "is_coupon", true)));
        order.addProperty("promotion_amount", String.valueOf(discount));
        return discount;
    }

    private void couponRoutes(Router api) {
        for (String kind : new String[]{"coupons", "store_coupons"}) {
            api.get(kind, r -> {
                JsonObject u = r.optUser();
                JsonArray out = new JsonArray();
                for (JsonObject c : list(arr(seed, kind))) if (!"removed".equals(state(c))) out.add(info(u, kind, c));
                return page(out, r.qi("page", 1), 20);
            });
            api.get(kind + "/{id}", r -> data(campaignDetail(r.optUser(), kind, campaign(kind, r.p("id")))));
            api.post(kind + "/{id}/request", r -> data(request(r, kind, campaign(kind, r.p("id")))));
            api.get("me/" + codesOf(kind), r -> codesPage(r, kind));
            api.put("me/" + codesOf(kind) + "/{id}/reset", r -> {
                JsonObject u = r.user(), x = userCode(u, kind, r.p("id"));
                if (kind.equals("coupons") && !"to_be_used".equals(s(x, "state")))
                    throw fail("NOT-IN-USE", "無法重設", "此優惠券未在使用中");
                if (kind.equals("store_coupons") && (!"used".equals(s(x, "state")) || l(x, "used_at") < s.now() - 300))
                    throw fail("RESET-NOT-ALLOWED", "無法重設", "此優惠券已無法重設");
                x.addProperty("state", "activated");
                x.addProperty("used_at", 0);
                return ok();
            });
        }
        api.post("coupons/{id}/request_by_code", r -> result(request(r, "coupons", campaign("coupons", r.p("id")))));
        api.post("store_coupons/{code}/request_by_code", r -> data(request(r, "store_coupons", campaign("store_coupons", r.p("code")))));
        api.get("store_coupons/{id}/promo_places", r -> {
            JsonObject c = campaign("store_coupons", r.p("id"));
            List<JsonObject> places = list(filter(arr(seed, "promo_places"), p -> strings(arr(c, "promo_place_ids")).contains(s(p, "id"))));
            places.sort(Comparator.comparingDouble(p -> distance(r.qd("lat"), r.qd("lng"), d(p, "lat"), d(p, "lng"))));
            return data(places);
        });
        api.get("me/store_coupon_codes/{id}", r -> {
            JsonObject u = r.user();
            return data(userCode(u, "store_coupons", r.p("id")));
        });
        api.put("me/coupon_codes/{id}/using", r -> {
            JsonObject u = r.user(), x = userCode(u, "coupons", r.p("id"));
            if (!"activated".equals(s(x, "state"))) throw fail("NOT-ALLOW-USING", "無法使用", "此優惠券目前無法使用");
            if (l(obj(x, "coupon"), "valid_start_at") > s.now()) throw fail("NOT-ALLOW-USING", "尚未生效", "此優惠券尚未到使用期間");
            if (find(arr(u, "coupon_codes"), "state", "to_be_used") != null)
                throw fail("COUPON-IN-USE", "已有使用中的優惠券", "一次只能使用一張停車優惠券");
            x.addProperty("state", "to_be_used");
            return ok();
        });
        api.get("me/coupon_codes/to_be_used", r -> {
            JsonObject u = r.user();
            for (JsonObject x : list(arr(u, "coupon_codes")))
                if ("to_be_used".equals(s(code(u, "coupons", x), "state"))) return data(x);
            throw notFound("coupon in use");
        });
        api.put("me/store_coupon_codes/{id}/used", r -> {
            JsonObject u = r.user(), x = userCode(u, "store_coupons", r.p("id"));
            if (!"activated".equals(s(x, "state"))) throw fail("NOT-ALLOW-USING", "無法使用", "此優惠券目前無法使用");
            x.addProperty("state", "used");
            x.addProperty("used_at", s.now());
            return ok();
        });
        api.post("me/store_coupon_codes/{id}/receipt", r -> {
            JsonObject u = r.user(), x = userCode(u, "store_coupons", r.p("id"));
            JsonObject place = find(arr(seed, "promo_places"), "id", String.valueOf((int) r.bd("place_id")));
            if (place == null) throw fail("NOT-FOUND", "找不到門市", "查無此門市");
            if (r.parts.get("image") == null) throw fail("NO-IMAGE", "缺少收據", "請上傳收據照片");
            x.add("receipt_place", place);
            x.addProperty("receipt_image_size", r.parts.get("image").substring(5));
            x.addProperty("receipt_image_url", "http://127.0.0.1:" + s.port() + "/debug/receipts/" + s(x, "id"));
            return ok();
        });
        s.debug.get("receipts/{id}", r -> {
            for (JsonObject u : s.users.values()) {
                JsonObject x = find(arr(u, "store_coupon_codes"), "id", r.p("id"));
                if (x != null && x.has("receipt_image_size"))
                    return o("id", r.p("id"), "user_id", s(u, "id"), "image_bytes", i(x, "receipt_image_size"), "receipt_place", x.get("receipt_place"));
            }
            throw notFound("receipt");
        });
        api.get("referrals/summary", r -> {
            JsonObject u = r.user();
            return data(o("referral_code", s(u, "referral_code"), "total_success_invited_friend", i(u, "invited"),
                    "coupon_by_invite_friend", i(u, "invite_credits")));
        });
    }

    // ---- parking credits ----

    private String status(JsonObject acc) {
        long now = s.now();
        if (l(acc, "available_start_date") > now) return "waiting";
        if (l(acc, "expired_date") < now) return "expired";
        return i(acc, "balance") == 0 ? "exhausted" : "available";
    }

    private JsonObject account(JsonObject acc, int nearestDays) {
        JsonObject a = copy(acc);
        a.addProperty("status", status(acc));
        a.addProperty("is_available_soon", "waiting".equals(status(acc)) && l(acc, "available_start_date") < s.now() + 86400L * nearestDays);
        a.addProperty("is_expired_soon", "available".equals(status(acc)) && l(acc, "expired_date") < s.now() + 86400L * nearestDays);
        return a;
    }

    static void addCredits(ParkingServer s, JsonObject u, String title, int credits, int validDays) {
        long now = s.now();
        arr(u, "credit_accounts").add(o("title", title, "initial_balance", credits, "balance", credits, "status", "available",
                "available_start_date", now, "expired_date", now + 86400L * validDays, "is_available_soon", false, "is_expired_soon", false));
        arr(u, "credit_transactions").asList().add(0, o("title", title, "transaction_date", now, "status", "available", "balance", credits,
                "amount", credits, "available_start_date", now));
    }

    /** Spends available credits (soonest expiry first) on a payment; returns the amount covered. */
    static int spendCredits(ParkingServer s, JsonObject u, int amount, String title) {
        long now = s.now();
        List<JsonObject> accounts = list(filter(arr(u, "credit_accounts"),
                a -> i(a, "balance") > 0 && l(a, "available_start_date") <= now && l(a, "expired_date") >= now));
        accounts.sort(Comparator.comparingLong(a -> l(a, "expired_date")));
        int used = 0;
        for (JsonObject acc : accounts) {
            int take = Math.min(amount - used, i(acc, "balance"));
            if (take <= 0) break;
            acc.addProperty("balance", i(acc, "balance") - take);
            used += take;
        }
        if (used > 0) {
            int left = 0;
            for (JsonObject acc : list(arr(u, "credit_accounts"))) left += i(acc, "balance");
            arr(u, "credit_transactions").asList().add(0, o("title", title, "transaction_date", now, "status", "used", "balance", left,
                    "amount", -used, "available_start_date", now));
        }
        return used;
    }

    private void creditRoutes(Router api) {
        api.post("redeem_coupon", r -> {
            JsonObject u = r.user();
            String code = r.b("code") == null ? "" : r.b("code").trim().toUpperCase();
            JsonObject t = obj(obj(seed, "redeem_codes"), code);
            if (!t.has("title")) throw fail("INVALID-CODE", "序號錯誤", "查無此兌換序號");
            if (strings(arr(u, "redeemed")).contains(code)) throw fail("ALREADY-REDEEMED", "已兌換", "此序號已經兌換過了");
            arr(u, "redeemed").add(code);
            long start = s.now() + 86400L * i(t, "waiting_days");
            JsonObject acc = o("title", s(t, "title"), "initial_balance", i(t, "credits"), "balance", i(t, "credits"),
                    "available_start_date", start, "expired_date", start + 86400L * i(t, "valid_days"));
            arr(u, "credit_accounts").add(acc);
            arr(u, "credit_transactions").asList().add(0, o("title", s(t, "title"), "transaction_date", s.now(), "status", status(acc),
                    "balance", i(t, "credits"), "amount", i(t, "credits"), "available_start_date", start));
            return data(o("result", "ok", "account", account(acc, 30)));
        });
        api.get("parking_accounts", r -> {
            JsonObject u = r.user();
            int days = r.qi("nearest_days", 30);
            List<String> wanted = new ArrayList<>();
            for (String st : String.valueOf(r.q("status")).split(",")) if (!st.isEmpty() && !st.equals("null")) wanted.add(st);
            JsonObject stats = o("waiting", 0, "expired", 0, "available", 0, "exhausted", 0);
            int balance = 0, soon = 0;
            long nearest = 0;
            JsonArray accounts = new JsonArray();
            for (JsonObject acc : list(arr(u, "credit_accounts"))) {
                JsonObject a = account(acc, days);
                String st = s(a, "status");
                stats.addProperty(st, i(stats, st) + 1);
                if (st.equals("available")) {
                    balance += i(a, "balance");
                    if (nearest == 0 || l(a, "expired_date") < nearest) nearest = l(a, "expired_date");
                    if (b(a, "is_expired_soon")) soon += i(a, "balance");
                }
                if (wanted.isEmpty() || wanted.contains(st)) accounts.add(a);
            }
            JsonObject pg = page(accounts, r.qi("page", 1), 20);
            pg.add("data", o("balance", balance, "nearest_expired_date", nearest, "expired_soon_amount", soon,
                    "statistics", stats, "accounts", pg.get("data")));
            return pg;
        });
        api.get("parking_credit_transactions", r -> {
            JsonObject u = r.user();
            String st = r.q("status");
            JsonArray all = filter(arr(u, "credit_transactions"), t -> st == null || st.isEmpty() || st.equals(s(t, "status")));
            JsonObject pg = page(all, r.qi("page", 1), r.qi("per_page", 20));
            pg.add("data", o("transactions", pg.get("data")));
            return pg;
        });
    }

    // ---- parking records ----

    static JsonObject parkingOrder(ParkingServer s, String id, String plate, String slip, JsonObject parkinglot) {
        return o("id", id, "plate_number", plate, "slip_number", slip, "webview_title", s(parkinglot, "name"),
                "last_payment_method", ParkingServer.paymentCard(null), "parkinglotapp_pay_first", false, "is_parking", true,
                "checked_in_at", String.valueOf(s.now()), "checked_out_at", "", "charge_type", "hourly", "detail_info_url", "",
                "amount", 0, "parking_amount", 0, "estimate_at", String.valueOf(s.now()), "estimate_checked_out_at", String.valueOf(s.now() + 3600),
                "payment_due_date", "", "checked_in_image_url", "", "confirmed_at", String.valueOf(s.now()), "is_reservable", false,
                "reservable_state", "", "processed_by_parkinglotapp", true, "promotion_summary", a(), "parking_order_items", a(),
                "promotion_summary_formated", a(), "promotion_amount", "0", "parkinglot", parkinglot,
                "has_first_bill_today", "false", "payment_state", "none");
    }

    /** The user's reservation {id} that is still held (not yet unlocked or given up). */
    private JsonObject reservation(Req r) {
        JsonObject order = find(arr(r.user(), "parking_orders"), "id", r.p("id"));
        if (order == null || !"reserved".equals(s(order, "reservable_state"))) throw notFound("reservation");
        return order;
    }

    /** Hourly fee of an order up to now (each started hour counts). */
    private int[] fee(JsonObject order) {
        long seconds = s.now() - l(order, "checked_in_at");
        int hours = (int) Math.max(1, (seconds + 3599) / 3600);
        return new int[]{hours, hours * i(obj(obj(order, "parkinglot"), "current_price"), "unit_price"), (int) seconds};
    }

    /** Ends a parking session (if still open), applies a to-be-used coupon and charges it; returns the payment error, if any. */
    ApiError checkout(JsonObject u, JsonObject order) {
        if (b(order, "is_parking")) {
            int[] fee = fee(order);
            int discount = applyCoupon(s, u, order, fee[1]);
            order.addProperty("is_parking", false);
            order.addProperty("checked_out_at", String.valueOf(s.now()));
            order.addProperty("estimate_checked_out_at", String.valueOf(s.now()));
            order.addProperty("parking_amount", fee[1]);
            order.addProperty("amount", fee[1] - discount);
            order.add("parking_order_items", a(o("is_rental", false, "name", "停車費", "description", fee[0] + " 小時",
                    "price", String.valueOf(fee[1]), "unit_price", s(obj(obj(order, "parkinglot"), "current_price"), "unit_price"),
                    "parking_minutes", String.valueOf(fee[2] / 60), "parking_seconds", String.valueOf(fee[2]))));
        }
        try {
            JsonObject rec = s.charge(u, i(order, "amount"), s(order, "webview_title"), s(order, "slip_number"));
            order.add("last_payment_method", rec.get("payment_card"));
            order.addProperty("real_pay_amount", i(rec, "real_pay_amount"));
            order.addProperty("payment_state", "paid");
            s.notify(u, "停車費已繳納", s(order, "webview_title") + " 停車費 " + i(order, "amount") + " 元已扣款");
            return null;
        } catch (ApiError e) {
            order.addProperty("payment_state", "unpaid");
            return e;
        }
    }

    private void recordRoutes(Router api) {
        api.get("parking_records/parking", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject order : list(arr(r.user(), "parking_orders"))) {
                if (!b(order, "is_parking") || out.size() >= r.qi("request_number", 1)) continue;
                int[] fee = fee(order);
                order.addProperty("amount", fee[1]);
                order.addProperty("parking_amount", fee[1]);
                order.addProperty("estimate_at", String.valueOf(s.now()));
                // The estimate holds until the end of the hours already started.
                order.addProperty("estimate_checked_out_at", String.valueOf(l(order, "checked_in_at") + fee[0] * 3600L));
                out.add(order);
            }
            return data(out);
        });
        api.get("parking_records", r -> {
            long before = r.q("before") == null ? Long.MAX_VALUE : (long) r.qd("before");
            JsonArray out = new JsonArray();
            for (JsonObject order : list(arr(r.user(), "parking_orders")))
                if (!b(order, "is_parking") && l(order, "checked_in_at") < before && out.size() < r.qi("request_number", 20))
                    out.add(o("id", s(order, "id"), "plate_number", s(order, "plate_number"), "checked_in_at", s(order, "checked_in_at"),
                            "checked_out_at", s(order, "checked_out_at"), "parkinglot_name", s(obj(order, "parkinglot"), "name"),
                            "webview_title", s(order, "webview_title"), "detail_info_url", s(order, "detail_info_url"),
                            "amount", i(order, "amount"), "slip_number", s(order, "slip_number")));
            return data(out);
        });
        api.get("charge_records", r -> data(arr(r.user(), "charge_records")));
        api.get("ev_charging_records", r -> page(arr(r.user(), "ev_charging_records"), r.qi("page", 1), 20));
        api.get("customer_contracts", r -> page(arr(r.user(), "customer_contracts"), r.qi("page", 1), 20));
        s.debug.post("checkin", r -> {
            JsonObject u = s.userByMobile(String.valueOf(r.q("mobile")));
            if (u == null) throw notFound("user");
            JsonObject car = find(arr(u, "cars"), "state", "activated");
            if (car == null) throw fail("NO-CAR-IN-USE", "尚未設定車牌", "請先設定使用中的車牌");
            if (find(arr(u, "parking_orders"), "is_parking", "true") != null) throw fail("ALREADY-PARKING", "停車中", "已有進行中的停車");
            // A reservation is made on the web site or at the gate: reservable_parkinglot_id (and space_number) check in there.
            String reserved = r.q("reservable_parkinglot_id");
            JsonObject lot = reserved == null ? s.map.poi("parkinglots", r.q("parkinglot_id")) : s.map.poi("reservable_parkinglots", reserved);
            JsonObject order = parkingOrder(s, s.id(), s(car, "plate_number"), "P" + s.code(10, "0123456789"),
                    o("id", s(lot, "id"), "name", s(lot, "name"), "lat", d(lot, "lat"), "lng", d(lot, "lng"),
                            "current_price", obj(lot, "current_price"), "parking_section_space", null,
                            "parkinglot_space", o("space_image_url", "", "space_number", reserved == null ? "" : r.q("space_number"))));
            order.addProperty("is_reservable", reserved != null);
            arr(u, "parking_orders").asList().add(0, order);
            return data(order);
        });
        // A space at a reservable lot, held for the car in use (15 minutes in the app) until it is unlocked or given up.
        api.post("reservable_parking_orders", r -> {
            JsonObject u = r.user(), car = find(arr(u, "cars"), "state", "activated");
            if (car == null) throw fail("NO-CAR-IN-USE", "尚未設定車牌", "請先設定使用中的車牌");
            if (find(arr(u, "parking_orders"), "is_parking", "true") != null) throw fail("ALREADY-PARKING", "停車中", "已有進行中的停車");
            JsonObject lot = s.map.poi("reservable_parkinglots", r.b("parkinglot_id"));
            JsonObject order = parkingOrder(s, s.id(), s(car, "plate_number"), "P" + s.code(10, "0123456789"),
                    o("id", s(lot, "id"), "name", s(lot, "name"), "lat", d(lot, "lat"), "lng", d(lot, "lng"), "current_price", obj(lot, "current_price"),
                            "parking_section_space", null, "parkinglot_space", o("space_image_url", "", "space_number", "A" + s.code(2, "0123456789"))));
            order.addProperty("is_reservable", true);
            order.addProperty("reservable_state", "reserved");
            arr(u, "parking_orders").asList().add(0, order);
            return data(order);
        });
        api.post("reservable_parking_orders/{id}/confirm", r -> {
            JsonObject order = reservation(r);
            order.addProperty("reservable_state", "confirmed");
            order.addProperty("checked_in_at", String.valueOf(s.now()));
            return data(order);
        });
        api.del("reservable_parking_orders/{id}", r -> {
            JsonObject order = reservation(r);
            order.addProperty("reservable_state", "cancelled");
            order.addProperty("is_parking", false);
            order.addProperty("checked_out_at", String.valueOf(s.now()));
            return data(o("result", "ok"));
        });
        s.debug.post("checkout", r -> {
            JsonObject u = s.userByMobile(String.valueOf(r.q("mobile")));
            JsonObject order = u == null ? null : find(arr(u, "parking_orders"), "is_parking", "true");
            if (order == null) throw notFound("parking session");
            ApiError e = checkout(u, order);
            return data(e == null ? order : e.body);
        });
        // Subscriptions (service plans) are bought on the web site, not in the app; a run or a test adds one here.
        s.debug.post("service_plan", r -> {
            JsonObject u = s.userByMobile(String.valueOf(r.q("mobile")));
            if (u == null) throw notFound("user");
            String now = String.valueOf(s.now()), end = String.valueOf(s.now() + 30 * 86400L);
            JsonObject order = o("id", s.id(), "amount", r.qi("amount", 99), "service_plan", o("id", "sp1", "color", "#1976D2",
                    "name", r.q("name"), "state", "activated", "icon_url", ""), "paid_at", now, "start_at", now, "end_at", end,
                    "state", "activated", "refund_state", "", "state_for_human", "使用中", "payment_state", "paid", "refunded_at", "",
                    "detail_info_url", "");
            arr(u, "customer_contracts").asList().add(0, order);
            return data(order);
        });
    }

    // ---- shop ----

    private JsonObject goods(String id) {
        JsonObject g = find(arr(seed, "goods"), "id", id);
        long now = s.now();
        return g == null || l(g, "enabled_start_at") > now || l(g, "enabled_end_at") < now ? null : g;
    }

    /** Shipping happens a while after ordering; a shipped order can no longer be cancelled. */
    private JsonObject shopOrder(JsonObject order) {
        if ("to_be_shipped".equals(s(order, "state")) && l(order, "created_at") + i(seed, "ship_after_seconds") <= s.now()) {
            order.addProperty("state", "shipped");
            order.addProperty("cancellable", false);
        }
        return order;
    }

    private JsonObject shoppingCoupon(JsonObject u, String code, String supplier) {
        JsonObject t = obj(obj(seed, "shopping_coupons"), code == null ? "" : code.toUpperCase());
        if (!t.has("discount_amount")) return null;
        String state = strings(arr(u, "used_shopping_coupons")).contains(code.toUpperCase()) ? "used"
                : l(t, "valid_end_at") < s.now() ? "expired"
                : supplier != null && !supplier.equals(s(t, "supplier_id")) ? "not_allow_using" : "activated";
        return o("id", code.toUpperCase(), "pin_code", code.toUpperCase(), "state", state, "description", s(t, "description"),
                "discount_amount", i(t, "discount_amount"), "coupon", o("code", code.toUpperCase(), "already_fulled", false));
    }

    private void shopRoutes(Router api) {
        api.get("goods/{id}", r -> data(goods(r.p("id"))));
        api.post("coupons/{code}/shopping_request_by_code", r -> {
            JsonObject c = shoppingCoupon(r.user(), r.p("code"), r.q("supplier_id"));
            if (c == null) throw fail("NOT-FOUND", "找不到優惠碼", "查無此優惠碼");
            return data(c);
        });
        api.get("shopping_orders", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject order : list(arr(r.user(), "shopping_orders"))) out.add(shopOrder(order));
            return data(out);
        });
        api.post("shopping_orders", r -> {
            JsonObject u = r.user();
            JsonArray items = arr(r.body, "order_items");
            if (items.size() == 0) throw fail("EMPTY-ORDER", "訂單錯誤", "請選擇商品");
            int total = 0;
            JsonObject supplier = null;
            JsonArray lines = new JsonArray();
            for (JsonObject it : list(items)) {
                JsonObject g = goods(s(it, "goods_id"));
                int qty = i(it, "quantity");
                if (g == null) throw fail("GOODS-NOT-FOUND", "商品已下架", "此商品目前無法購買");
                if (qty < 1 || qty > i(g, "stock")) throw fail("INVALID-QUANTITY", "數量錯誤", "購買數量需介於 1 到 " + i(g, "stock"));
                supplier = obj(g, "supplier");
                total += qty * i(g, "selling_amount");
                lines.add(o("name", s(g, "name"), "full_name", s(g, "full_name"), "unit_price", i(g, "selling_amount"), "quantity", qty,
                        "price", qty * i(g, "selling_amount"), "description", "", "picture", obj(g, "picture")));
            }
            JsonObject buyer = obj(r.body, "buyer"), consignee = obj(r.body, "consignee");
            if (s(consignee, "name") == null || s(consignee, "address") == null || s(consignee, "mobile") == null)
                throw fail("INVALID-CONSIGNEE", "收件資料不完整", "請填寫收件人姓名、手機與地址");
            total += i(obj(supplier, "delivery"), "amount");
            String code = r.b("coupon_code");
            JsonObject coupon = code == null || code.isEmpty() ? null : shoppingCoupon(u, code, s(supplier, "id"));
            if (code != null && !code.isEmpty() && (coupon == null || !"activated".equals(s(coupon, "state"))))
                throw fail("INVALID-COUPON", "優惠碼無法使用", "此優惠碼無法使用");
            int discount = coupon == null ? 0 : Math.min(total, i(coupon, "discount_amount"));
            JsonObject pm = find(arr(u, "payment_methods"), "id", r.b("payment_method_id"));
            if (pm == null) pm = s.mainPayment(u);
            String id = s.id();
            JsonObject rec = s.charge(u, pm, total - discount, "商城訂單 " + id, id);
            if (coupon != null) arr(u, "used_shopping_coupons").add(s(coupon, "id"));
            long now = s.now();
            JsonObject pickup = obj(supplier, "refund_pickup"), fee = obj(supplier, "delivery");
            JsonObject order = o("id", id, "display_order_number", "SO" + ParkingServer.date(now, "yyyyMMdd") + id,
                    "payment_state", "paid", "state", "to_be_shipped", "total_amount", total, "real_pay_amount", total - discount,
                    "created_at", now, "will_delivery_at", now + 3 * 86400, "delivery", o("name", s(fee, "name"), "full_name", s(fee, "name"),
                            "unit_price", i(fee, "amount"), "quantity", 1, "price", i(fee, "amount"), "description", "", "picture", o()),
                    "order_items", lines, "cancellable", true, "cancelled_reason", null,
                    "refundable", o("name", s(pickup, "name"), "unit_price", i(pickup, "amount"), "quantity", 1, "price", i(pickup, "amount"), "description", ""),
                    "estimate_refund_amount", Math.max(0, total - discount - i(pickup, "amount")), "refund", null,
                    "last_payment_method", rec.get("payment_card"),
                    "invoice", o("id", "INV" + id, "invoice_number", s.code(2, "ABCDEFGHJKLMNPQRSTUVWXYZ") + s.code(8, "0123456789"),
                            "issued_date", ParkingServer.date(now, "yyyy/MM/dd"), "receipt_year", ParkingServer.date(now, "yyyy"),
                            "receipt_month", ParkingServer.date(now, "MM")),
                    "buyer", buyer, "consignee", consignee, "receipt", r.body.get("receipt"),
                    "coupon_code", coupon == null ? null : o("description", s(coupon, "description"), "discount_amount", discount));
            arr(u, "shopping_orders").asList().add(0, order);
            s.notify(u, "訂單成立", "您的訂單 " + s(order, "display_order_number") + " 已付款，將盡快出貨");
            return data(order);
        });
        api.del("shopping_orders/{id}", r -> {
            JsonObject u = r.user(), order = find(arr(u, "shopping_orders"), "id", r.p("id"));
            if (order == null) throw fail("NOT-FOUND", "找不到訂單", "查無此訂單");
            shopOrder(order);
            boolean cancel = "CANCEL".equals(r.b("type"));
            if (cancel ? !b(order, "cancellable") : !"shipped".equals(s(order, "state")))
                throw fail(cancel ? "NOT-CANCELLABLE" : "NOT-REFUNDABLE", cancel ? "無法取消" : "無法退貨",
                        cancel ? "此訂單已出貨，無法取消" : "此訂單目前無法申請退貨");
            int amount = cancel ? i(order, "real_pay_amount") : i(order, "estimate_refund_amount");
            order.addProperty("state", cancel ? "cancelled" : "to_be_refunded");
            order.addProperty("cancellable", false);
            order.addProperty("cancelled_reason", r.b("reason"));
            order.add("refund", o("id", s.id(), "refund_method", "original", "amount", amount, "reason", r.b("reason"),
                    "refunded_at", cancel ? s.now() : 0, "refund_pickup", r.body.get("refund_pickup")));
            if (cancel) order.addProperty("payment_state", "refunded");
            return data(o("result", "ok"));
        });
        // Shipping happens by itself after ship_after_seconds; a run or a test ships a user's orders at once here.
        s.debug.post("ship", r -> {
            JsonObject u = s.userByMobile(String.valueOf(r.q("mobile")));
            if (u == null) throw notFound("user");
            for (JsonObject order : list(arr(u, "shopping_orders")))
                if ("to_be_shipped".equals(s(order, "state"))) {
                    order.addProperty("state", "shipped");
                    order.addProperty("cancellable", false);
                }
            return ok();
        });
        api.get("me/receipt", r -> data(r.user().get("receipt")));
        api.post("me/receipt", r -> {
            JsonObject u = r.user();
            String type = r.b("receipt_type");
            String label = s(obj(seed, "receipt_types"), String.valueOf(type));
            if (label == null) throw fail("INVALID-RECEIPT-TYPE", "發票類型錯誤", "請選擇發票類型");
            if (type.equals("two_mobile") && !String.valueOf(r.b("receipt_carrier_number")).matches("/[0-9A-Z+\\-.]{7}"))
                throw fail("INVALID-CARRIER", "手機條碼錯誤", "請輸入正確的手機條碼");
            if (type.equals("two_moica") && !String.valueOf(r.b("receipt_carrier_number")).matches("[A-Z]{2}\\d{14}"))
                throw fail("INVALID-CARRIER", "自然人憑證條碼錯誤", "請輸入正確的自然人憑證條碼");
            if (type.equals("donate") && !String.valueOf(r.b("receipt_love_code")).matches("\\d{3,7}"))
                throw fail("INVALID-LOVE-CODE", "捐贈碼錯誤", "請輸入正確的捐贈碼");
            if (type.equals("three") && (!String.valueOf(r.b("receipt_uniform_serial_number")).matches("\\d{8}")
                    || r.b("receipt_title") == null || r.b("receipt_title").isEmpty()))
                throw fail("INVALID-UNIFORM-NUMBER", "統一編號錯誤", "請輸入正確的統一編號與抬頭");
            JsonObject receipt = o("receipt_type", type, "receipt_type_label", label);
            for (String k : Arrays.asList("receipt_carrier_number", "receipt_love_code", "receipt_title", "receipt_uniform_serial_number",
                    "receipt_address", "receipt_recipient_name", "receipt_tel"))
                receipt.addProperty(k, r.b(k) == null ? "" : r.b(k));
            u.add("receipt", receipt);
            return data(receipt);
        });
        api.get("receipts/{id}/copy", r -> {
            JsonObject u = r.user();
            JsonObject order = null;
            for (JsonObject x : list(arr(u, "shopping_orders"))) if (r.p("id").equals(s(obj(x, "invoice"), "id")) || r.p("id").equals(s(x, "id"))) order = x;
            if (order == null) throw fail("NOT-FOUND", "找不到發票", "查無此發票");
            if (s(u, "email").isEmpty()) throw fail("EMAIL-NOT-SET", "尚未設定電子郵件", "請先設定電子郵件");
            ParkingServer.log("receipt copy of order " + s(order, "id") + " mailed to " + s(u, "email"));
            return data(o("result", "ok"));
        });
    }

    // ---- monthly rentals ----

    private JsonObject rentalLot(String id) {
        JsonObject lot = find(arr(seed, "rental_lots"), "id", id);
        if (lot == null) throw notFound("rental parking lot");
        return lot;
    }

    private static JsonObject lotSummary(JsonObject lot) {
        return o("id", i(lot, "id"), "uid", s(lot, "uid"), "name", s(lot, "name"), "address", s(lot, "address"),
                "lat", d(lot, "lat"), "lng", d(lot, "lng"));
    }

    private int sold(String planId) {
        int n = 0;
        for (JsonObject u : s.users.values())
            for (JsonObject c : list(arr(u, "contracts")))
                if (planId.equals(s(obj(c, "parkinglot_rental_plan"), "id")) && "activated".equals(s(c, "state")) && l(c, "end_at") >= s.now()) n++;
        return n;
    }

    private JsonObject plan(JsonObject p) {
        JsonObject c = copy(p);
        c.addProperty("quantity", Math.max(0, i(p, "quantity") - sold(s(p, "id"))));
        return c;
    }

    /** A RentalOrder computed from the request: the plan's price for the chosen period from start_date. */
    private JsonObject estimate(Req r, JsonObject u) {
        JsonObject lot = null, plan = null;
        for (JsonObject l : list(arr(seed, "rental_lots")))
            for (JsonObject p : list(arr(l, "plans"))) if (s(p, "id").equals(r.b("parkinglot_rental_plan_id"))) { lot = l; plan = p; }
        if (plan == null) throw fail("NOT-FOUND", "找不到方案", "查無此月租方案");
        JsonObject price = find(arr(plan, "prices"), "id", r.b("rental_plan_price_id"));
        if (price == null) throw fail("NOT-FOUND", "找不到價格", "查無此方案價格");
        if (s.car(u, r.b("plate_number")) == null) throw fail("PLATE-NOT-FOUND", "找不到車牌", "請選擇您的車牌");
        LocalDate start;
        try { start = LocalDate.parse(String.valueOf(r.b("start_date"))); } catch (Exception e) { throw fail("INVALID-DATE", "日期錯誤", "請選擇開始日期"); }
        if (start.isBefore(LocalDate.now(ParkingServer.TAIPEI))) throw fail("INVALID-DATE", "日期錯誤", "開始日期不可早於今天");
        ZonedDateTime from = start.atStartOfDay(ParkingServer.TAIPEI);
        int len = i(price, "time_length");
        ZonedDateTime to = "year".equals(s(price, "time_unit")) ? from.plusYears(len)
                : "day".equals(s(price, "time_unit")) ? from.plusDays(len) : from.plusMonths(len);
        long now = s.now();
        if (now < l(plan, "selling_start_at") || now > l(plan, "selling_end_at")) throw fail("NOT-ON-SALE", "未開賣", "此方案目前不在販售期間");
        int amount = i(price, "price");
        return o("id", "", "last_payment_method", ParkingServer.paymentCard(s.mainPayment(u)), "parkinglot", lotSummary(lot),
                "parkinglot_rental_plan", plan(plan), "start_at", from.toEpochSecond(), "end_at", to.toEpochSecond() - 1,
                "state", "estimated", "state_for_human", "試算", "refund_state", "", "rental_order_id", "", "payment_state", "unpaid",
                "rental_order_items", a(o("is_rental", true, "name", s(plan, "name"), "description", len + " " + s(price, "time_unit_label"),
                        "price", amount, "unit_price", amount)),
                "amount", amount, "cancelled_at", 0, "cancellable", false, "paid_at", 0, "refunds", a(), "next_deduction_at", 0,
                "plate_numbers", a(r.b("plate_number")), "auto_renew", false);
    }

    private JsonObject contract(JsonObject u, String id) {
        JsonObject c = find(arr(u, "contracts"), "id", id);
        if (c == null) throw fail("NOT-FOUND", "找不到合約", "查無此月租合約");
        if ("activated".equals(s(c, "state")) && l(c, "end_at") < s.now()) {
            c.addProperty("state", "expired");
            c.addProperty("state_for_human", "已到期");
            c.addProperty("cancellable", false);
        }
        return c;
    }

    private JsonObject contracts(Req r, boolean active) {
        JsonObject u = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : list(arr(u, "contracts"))) {
            boolean on = "activated".equals(s(contract(u, s(c, "id")), "state"));
            if (on == active) out.add(c);
        }
        return page(out, r.qi("page", 1), 20);
    }

    private void rentalRoutes(Router api) {
        api.get("parkinglot_rental_plans/parkinglots", r -> {
            JsonArray lots = new JsonArray();
            for (JsonObject l : list(arr(seed, "rental_lots"))) lots.add(lotSummary(l));
            return page(lots, r.qi("page", 1), r.qi("per_page", 20));
        });
        api.get("parkinglot_rental_plans/parkinglots/{id}", r -> {
            JsonObject lot = rentalLot(r.p("id"));
            JsonArray plans = new JsonArray();
            for (JsonObject p : list(arr(lot, "plans"))) plans.add(plan(p));
            return data(o("parkinglot", lotSummary(lot), "parkinglot_rental_plans", plans,
                    "rental_plan_images", arr(lot, "rental_plan_images"), "approaches", s(lot, "approaches"), "detail_info", arr(lot, "detail_info")));
        });
        api.post("parkinglot_rental_contracts/estimate", r -> data(estimate(r, r.user())));
        api.post("parkinglot_rental_contracts", r -> {
            JsonObject u = r.user(), c = estimate(r, u);
            JsonObject plan = obj(c, "parkinglot_rental_plan");
            if (i(plan, "quantity") <= 0) throw fail("SOLD-OUT", "已售完", "此方案名額已滿");
            for (JsonObject x : list(arr(u, "contracts")))
                if ("activated".equals(s(contract(u, s(x, "id")), "state")) && arr(x, "plate_numbers").equals(arr(c, "plate_numbers"))
                        && l(x, "end_at") >= l(c, "start_at") && l(x, "start_at") <= l(c, "end_at"))
                    throw fail("CONTRACT-EXIST", "合約重疊", "此車牌在該期間已有月租合約");
            String id = s.id();
            JsonObject rec = s.charge(u, i(c, "amount"), "月租 " + s(plan, "name"), id);
            c.addProperty("id", id);
            c.addProperty("rental_order_id", "R" + id);
            c.addProperty("state", "activated");
            c.addProperty("state_for_human", "使用中");
            c.addProperty("payment_state", "paid");
            c.addProperty("paid_at", s.now());
            c.addProperty("cancellable", true);
            c.addProperty("auto_renew", true);
            c.addProperty("next_deduction_at", l(c, "end_at") + 1);
            c.add("last_payment_method", rec.get("payment_card"));
            arr(u, "contracts").asList().add(0, c);
            s.notify(u, "月租合約成立", s(obj(c, "parkinglot"), "name") + " " + s(plan, "name") + " 已完成付款");
            return data(c);
        });
        api.get("parkinglot_rental_contracts/activated", r -> contracts(r, true));
        api.get("parkinglot_rental_contracts/expired", r -> contracts(r, false));
        api.get("parkinglot_rental_contracts/{id}", r -> data(contract(r.user(), r.p("id"))));
        api.post("parkinglot_rental_contracts/{id}/unsubscribe", r -> {
            JsonObject c = contract(r.user(), r.p("id"));
            if (!b(c, "cancellable")) throw fail("NOT-CANCELLABLE", "無法取消", "此合約已取消續約或已到期");
            c.addProperty("auto_renew", false);
            c.addProperty("cancellable", false);
            c.addProperty("cancelled_at", s.now());
            c.addProperty("next_deduction_at", 0);
            c.addProperty("cancel_reason", r.b("reason"));
            return data(c);
        });
    }
}
