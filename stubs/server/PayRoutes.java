// Stand-in for the app's backend: street-parking bills, the more-services list, auto-pay, roaming, self-ticketing, QR payments, wallet and cards.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import static server.Http.*;

final class PayRoutes {
    private final ParkingServer s;
    private final JsonObject seed;
    /** Street-parking bills by "brandId|plate": bills belong to plates, not to users. */
    private final Map<String, JsonArray> bills = new HashMap<>();

    PayRoutes(ParkingServer s) {
        this.s = s;
        this.seed = s.seed;
        JsonArray brands = new JsonArray();
        for (JsonObject b : list(arr(seed, "parking_space_brands"))) brands.add(merge(obj(seed, "brand_defaults"), b));
        seed.add("parking_space_brands", brands);
        billRoutes(s.api);
        selfTicketRoutes(s.api);
        qrRoutes(s.api);
        walletRoutes(s.api);
        s.debug.get("wallet/{id}/activate", r -> {
            for (JsonObject u : s.users.values()) {
                JsonObject pm = find(arr(u, "payment_methods"), "id", r.p("id"));
                if (pm == null || !"pending_activation".equals(s(pm, "state"))) continue;
                pm.addProperty("state", s.mainPayment(u) == null ? "activated" : "spared");
                return o("result", "ok", "payment_method_id", r.p("id"));
            }
            throw notFound("pending payment method");
        });
    }

    // ---- shared ----

    /** CreditCard as GET me and GET payment_methods show it. */
    static JsonObject creditCard(JsonObject pm) {
        JsonObject c = copy(pm);
        c.remove("bank_id");
        return c;
    }

    private JsonObject brand(String id) {
        JsonObject b = find(arr(seed, "parking_space_brands"), "id", id);
        if (b == null) throw notFound("parking space brand");
        return b;
    }

    private String time() {
        return ParkingServer.date(s.now(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Charges a bill of a plate to the user; paid bills leave the list. */
    private JsonObject payBill(JsonObject u, JsonObject bill) {
        JsonObject paid = s.charge(u, i(bill, "parking_amount"), s(bill, "title"), s(bill, "slip_number"));
        bill.addProperty("payment_state", "paid");
        bill.addProperty("payable", false);
        bill.addProperty("paid_by", s(u, "id"));
        return paid;
    }

    // ---- street-parking bills, auto-pay, roaming ----

    /** The plate's bills for a brand, issued from the brand's templates the first time the plate is looked up. */
    private JsonArray bills(JsonObject brand, String plate) {
        String key = s(brand, "id") + "|" + plate;
        JsonArray list = bills.get(key);
        if (list == null) {
            list = new JsonArray();
            if (plate != null && plate.matches("[A-Z0-9]{2,4}-[A-Z0-9]{2,4}"))
                for (JsonObject t : list(arr(brand, "bill_templates"))) {
                    long day = s.now() - 86400L * i(t, "days_ago");
                    int amount = i(t, "amount");
                    list.add(o("parkinglot_brand_id", i(brand, "id"), "title", s(brand, "name") + " " + s(t, "title"),
                            "plate_number", plate, "slip_number", s(brand, "slip_prefix") + s.code(10, "0123456789"),
                            "parking_date", ParkingServer.date(day, "yyyy/MM/dd"), "parking_amount", amount, "payable", true,
                            "payment_state", "unpaid", "due_date", ParkingServer.date(day + 15 * 86400L, "yyyy/MM/dd"),
                            "unpayable_code", null, "unpayable_reason", null, "is_overdue_reminder", day + 15 * 86400L < s.now(),
                            "has_parking_date", true, "request_id", Integer.parseInt(s.id()), "promotion_amount", "0",
                            "original_amount", String.valueOf(amount), "has_promotion", false));
                }
            // A brand whose slips are paid in full asks for the plate's whole amount: every bill carries it as its request.
            int total = 0;
            for (JsonObject bill : list(list)) total += i(bill, "parking_amount");
            if (b(brand, "slip_must_pay_in_full")) for (JsonObject bill : list(list)) bill.addProperty("request_id", total);
            bills.put(key, list);
        }
        settle(brand, plate, list);
        return list;
    }

    /** Auto-pay: pending bills are deducted by the operator a few seconds after they were handed over. */
    private void settle(JsonObject brand, String plate, JsonArray list) {
        long due = s.now() - i(seed, "auto_pay_settle_seconds");
        for (JsonObject bill : list(list)) {
            if (!"pending".equals(s(bill, "payment_state")) || l(bill, "pending_since") > due) continue;
            JsonObject u = s.users.get(s(bill, "auto_pay_user"));
            try {
                payBill(u, bill);
                s.notify(u, "自動扣款成功", s(brand, "name") + " " + plate + " 停車費 " + i(bill, "parking_amount") + " 元已扣款");
            } catch (ApiError e) {
                bill.addProperty("payment_state", "unpaid");
            }
        }
    }

    private static JsonArray open(JsonArray list) {
        return filter(list, b -> !"paid".equals(s(b, "payment_state")));
    }

    private JsonObject registration(JsonObject u, String kind, JsonObject brand, String plate) {
        for (JsonObject reg : list(arr(u, kind)))
            if (s(brand, "id").equals(s(reg, "parkinglot_brand_id")) && plate.equals(s(reg, "plate_number"))) {
                if ("pending".equals(s(reg, "registration_state")) && l(reg, "requested_at") <= s.now() - i(seed, "auto_pay_settle_seconds"))
                    reg.addProperty("registration_state", "succeed");
                return reg;
            }
        return o("parkinglot_brand_id", i(brand, "id"), "parkinglot_brand_name", s(brand, "name"),
                "parkinglot_brand_alias_name", s(brand, "alias_name"), "plate_number", plate, "enable", false,
                "allow_updated", true, "parkinglot_brand_is_realtime", b(brand, "is_realtime"), "registration_state", "na",
                "updated_at", null, "user_updated_at", null);
    }

    private JsonObject updateRegistration(JsonObject u, String kind, JsonObject brand, String plate, boolean enable) {
        if (s.car(u, plate) == null) throw fail("PLATE-NOT-FOUND", "找不到車牌", "請先新增此車牌");
        if (enable && s.mainPayment(u) == null) throw fail("USER-HAS-NO-PAYMENT-METHOD", "尚未設定付款方式", "請先新增付款方式");
        JsonObject reg = registration(u, kind, brand, plate);
        if (!arr(u, kind).contains(reg)) arr(u, kind).add(reg);
        reg.addProperty("enable", enable);
        reg.addProperty("registration_state", !enable ? "na" : b(brand, "is_realtime") ? "succeed" : "pending");
        reg.addProperty("requested_at", s.now());
        reg.addProperty("updated_at", time());
        reg.addProperty("user_updated_at", time());
        return reg;
    }

    private void billRoutes(Router api) {
        api.get("services", r -> data(arr(seed, "services")));
        api.get("parking_space_brands", r -> data(arr(seed, "parking_space_brands")));
        api.get("parking_space_brands/{id}", r -> data(brand(r.p("id"))));
        api.get("parking_space_brands/{id}/charge_state", r -> {
            int day = Instant.now().atOffset(ParkingServer.TAIPEI).getDayOfWeek().getValue();
            return data(strings(arr(brand(r.p("id")), "charge_days")).contains(String.valueOf(day)));
        });
        api.get("parking_space_brands/{id}/bills", r -> {
            r.user();
            return data(open(bills(brand(r.p("id")), r.q("plate_number"))));
        });
        api.get("parking_space_brands/{id}/bills/processing", r -> {
            r.user();
            JsonArray list = bills(brand(r.p("id")), r.q("plate_number"));
            return data(find(list, "payment_state", "pending") != null);
        });
        api.get("parking_space_brands/{id}/bills/{slip_number}", r -> {
            r.user();
            JsonObject bill = find(open(bills(brand(r.p("id")), r.q("plate_number"))), "slip_number", r.p("slip_number"));
            return data(bill);
        });
        api.post("parking_space_brands/{id}/bills", r -> {
            JsonObject u = r.user(), brand = brand(r.p("id"));
            String plate = r.b("plate_number");
            JsonArray payable = filter(bills(brand, plate), b -> "unpaid".equals(s(b, "payment_state")) && b(b, "payable"));
            if (payable.size() == 0) throw fail("NO-BILL-FOUND", "查無帳單", "此車牌目前沒有待繳帳單");
            int total = 0;
            for (JsonObject b : list(payable)) total += i(b, "parking_amount");
            if (total != i(r.body, "request_id")) throw fail("BILLS-CHANGED", "帳單已更新", "帳單金額已變更，請重新整理後再繳費");
            if (s.mainPayment(u) == null) throw fail("USER-HAS-NO-PAYMENT-METHOD", "尚未設定付款方式", "請先新增付款方式");
            for (JsonObject b : list(payable)) b.addProperty("payment_state", "pending");
            for (JsonObject b : list(payable)) payBill(u, b);
            s.notify(u, "繳費成功", s(brand, "name") + " " + plate + " 共 " + payable.size() + " 筆停車費 " + total + " 元已繳納");
            return data(o("result", "ok"));
        });
        api.post("parking_space_brands/{id}/bills/{slip_number}", r -> {
            JsonObject u = r.user(), brand = brand(r.p("id"));
            String plate = r.b("plate_number"), slip = r.p("slip_number");
            JsonObject bill = find(bills(brand, plate), "slip_number", slip);
            JsonObject info = o("parkinglot_brand_id", i(brand, "id"), "slip_number", slip, "payable", bill != null && b(bill, "payable"));
            try {
                if (bill == null) throw fail("NO-BILL-FOUND", "查無此單", "查無此停車單，請確認單號與車牌");
                if ("paid".equals(s(bill, "payment_state"))) throw fail("ALREADY-PAID", "已繳費", "此停車單已繳費");
                if ("pending".equals(s(bill, "payment_state"))) throw fail("OTHER-ERROR", "處理中", "此停車單正在扣款處理中");
                JsonObject charge = payBill(u, bill);
                return data(o("parkinglot_brand_id", i(brand, "id"), "parking_date", s(bill, "parking_date"), "plate_number", plate,
                        "slip_number", slip, "parking_amount", i(bill, "parking_amount"),
                        "real_pay_amount", i(charge, "real_pay_amount"), "obtained_parking_credits", false));
            } catch (ApiError e) {
                e.body.add("data", info);
                throw e;
            }
        });
        api.get("parking_space_brands/{id}/auto_pay", r ->
                data(registration(r.user(), "auto_pay", brand(r.p("id")), String.valueOf(r.q("plate_number")))));
        api.post("parking_space_brands/{id}/auto_pay", r -> {
            JsonObject u = r.user(), brand = brand(r.p("id"));
            String plate = String.valueOf(r.q("plate_number"));
            boolean enable = b(r.body, "enable");
            JsonObject reg = updateRegistration(u, "auto_pay", brand, plate, enable);
            if (enable)
                for (JsonObject bill : list(bills(brand, plate)))
                    if ("unpaid".equals(s(bill, "payment_state"))) {
                        bill.addProperty("payment_state", "pending");
                        bill.addProperty("pending_since", s.now());
                        bill.addProperty("auto_pay_user", s(u, "id"));
                    }
            return data(reg);
        });
        api.get("parking_space_brands/auto_pay", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject brand : list(arr(seed, "parking_space_brands")))
                if (b(brand, "is_roadside")) out.add(registration(u, "auto_pay", brand, String.valueOf(r.q("plate_number"))));
            return data(out);
        });
        api.get("roaming", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject brand : list(arr(seed, "parking_space_brands"))) if (b(brand, "is_roam")) out.add(o("id", s(brand, "id")));
            return data(out);
        });
        api.get("roaming/{brand_id}/registration", r ->
                result(registration(r.user(), "roaming", brand(r.p("brand_id")), String.valueOf(r.q("plate_number")))));
        api.post("roaming/{brand_id}/registration", r -> {
            JsonObject u = r.user();
            // The app asks for the last four digits of the holder's ID number.
            if (r.q("id_no") == null || !r.q("id_no").matches("\\d{4}"))
                throw fail("INVALID-ID-NO", "身分證字號錯誤", "請輸入正確的身分證字號");
            return result(updateRegistration(u, "roaming", brand(r.p("brand_id")), String.valueOf(r.q("plate_number")), true));
        });
        api.del("roaming/{brand_id}/registration", r ->
                result(updateRegistration(r.user(), "roaming", brand(r.p("brand_id")), String.valueOf(r.q("plate_number")), false)));
    }

    // ---- self-ticketing ----

    private JsonObject order(JsonObject u, String id) {
        JsonObject order = find(arr(u, "parking_orders"), "id", id);
        if (order == null || s(order, "brand_id") == null) throw notFound("self-ticketing order");
        return order;
    }

    /** Closes (if open) and charges a self-ticketing order; returns SelfTicketingBills. */
    private JsonObject paySelfTicket(JsonObject u, JsonObject order, boolean failAsError) {
        ApiError error = s.orders.checkout(u, order);
        if (error != null && failAsError) throw error;
        JsonObject e = error == null ? new JsonObject() : error.body.getAsJsonObject("error");
        boolean paid = error == null;
        return o("parkinglot_brand_id", i(order, "brand_id"), "plate_number", s(order, "plate_number"),
                "slip_number", s(order, "slip_number"), "payable", !paid, "payment_state", paid ? "pending" : "unpaid",
                "unpayable_code", s(e, "code"), "unpayable_reason", s(e, "details"), "parking_amount", i(order, "parking_amount"),
                "real_pay_amount", paid ? i(order, "real_pay_amount") : 0, "checked_in_at", l(order, "checked_in_at"),
                "checked_out_at", l(order, "checked_out_at"), "obtained_parking_credits", false);
    }

    private void selfTicketRoutes(Router api) {
        api.post("self_ticketing_orders", r -> {
            JsonObject u = r.user(), brand = brand(r.b("brand_id"));
            if (!b(brand, "is_self_ticketing")) throw fail("NOT-SELF-TICKETING", "無法開單", "此業者不提供自助開單");
            JsonObject sec = find(arr(seed, "parking_sections"), "id", r.b("parking_section_id"));
            if (sec == null || !s(brand, "id").equals(s(sec, "parkinglot_brand_id"))) throw fail("NOT-FOUND", "找不到路段", "查無此路段");
            JsonObject car = find(arr(u, "cars"), "state", "activated");
            if (car == null) throw fail("NO-CAR-IN-USE", "尚未設定車牌", "請先設定使用中的車牌");
            if (s.mainPayment(u) == null) throw fail("USER-HAS-NO-PAYMENT-METHOD", "尚未設定付款方式", "請先新增付款方式");
            for (JsonObject o : list(arr(u, "parking_orders")))
                if (b(o, "is_parking")) throw fail("ALREADY-PARKING", "停車中", "您已有進行中的停車");
            JsonObject live = s.map.section(sec);
            JsonObject space = find(arr(live, "spaces"), "id", r.b("parking_space_id"));
            if (space == null) throw fail("NOT-FOUND", "找不到車格", "查無此車格");
            if (!"available".equals(s(space, "state"))) throw fail("SPACE-OCCUPIED", "車格已被使用", "此車格目前無法開單，請選擇其他車格");
            String id = s.id();
            JsonObject order = OrderRoutes.parkingOrder(s, id, s(car, "plate_number"), s(brand, "slip_prefix") + s.code(10, "0123456789"),
                    o("id", s(sec, "id"), "name", s(sec, "name"), "lat", d(space, "lat"), "lng", d(space, "lng"),
                            "current_price", obj(sec, "current_price"), "parkinglot_space", null,
                            "parking_section_space", o("section_id", s(sec, "id"), "section_name", s(sec, "name"),
                                    "space_id", s(space, "id"), "space_number", s(space, "space_number"),
                                    "lat", d(space, "lat"), "lng", d(space, "lng"), "area", s(sec, "area"))));
            order.addProperty("brand_id", i(brand, "id"));
            order.addProperty("webview_title", s(brand, "name") + " " + s(sec, "name"));
            arr(u, "parking_orders").asList().add(0, order);
            return data(order);
        });
        api.post("self_ticketing_orders/{id}/pay", r -> {
            JsonObject u = r.user(), order = order(u, r.p("id"));
            if ("paid".equals(s(order, "payment_state"))) throw fail("ALREADY-PAID", "已繳費", "此停車單已繳費");
            return data(paySelfTicket(u, order, false));
        });
        api.post("self_ticketing_orders/{id}/repay", r -> {
            JsonObject u = r.user(), order = order(u, r.p("id"));
            if (b(order, "is_parking") || !"unpaid".equals(s(order, "payment_state")))
                throw fail("NOT-REPAYABLE", "無法補繳", "此停車單沒有待補繳的金額");
            return data(paySelfTicket(u, order, true));
        });
        api.get("self_ticketing_orders/unpaid", r -> {
            String brand = r.q("brand_id");
            return data(filter(arr(r.user(), "parking_orders"), o -> !b(o, "is_parking") && "unpaid".equals(s(o, "payment_state"))
                    && (brand == null || brand.equals(s(o, "brand_id")))));
        });
    }

    // ---- QR payments and pay.taipei ----

    private JsonObject qrOrder(String key) {
        JsonObject q = find(arr(seed, "qr_payments"), "key", key);
        if (q == null) throw fail("INVALID-QRCODE", "無法辨識", "無法辨識此 QR Code，請確認後再試");
        return q;
    }

    private JsonObject taipei(String token) {
        JsonObject t = find(arr(seed, "taipei_bills"), "taipei_token", token);
        if (t == null) throw fail("NOT-FOUND", "查無帳單", "查無此繳費資料");
        JsonObject c = copy(t);
        c.add("brand", brand(s(t, "brand_id")));
        c.remove("brand_id");
        return c;
    }

    private void qrRoutes(Router api) {
        api.post("transactions/qr_payment", r -> {
            JsonObject u = r.user();
            if (s.mainPayment(u) == null) throw fail("USER-HAS-NO-PAYMENT-METHOD", "尚未設定付款方式", "請先新增付款方式");
            JsonObject key = o("transaction_type", r.b("transaction_type"), "verification_key", s.code(16, "0123456789ABCDEF"),
                    "verification_key_expires_at", s.now() + 60);
            arr(u, "verification_keys").add(key);
            return data(key);
        });
        api.get("transactions/qr_payment/analyze", r -> {
            r.user();
            String text = r.q("data") == null ? "" : r.q("data").trim();
            for (JsonObject rule : list(arr(seed, "qr_rules"))) {
                if (!text.startsWith(s(rule, "prefix"))) continue;
                String rest = text.substring(s(rule, "prefix").length());
                JsonObject param = o("type", s(rule, "type"), "key", rest, "code", rest, "amount", 0);
                if (rest.contains("?"))
                    for (String kv : rest.substring(rest.indexOf('?') + 1).split("&")) {
                        String[] p = kv.split("=", 2);
                        param.addProperty(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
                    }
                if (rule.has("scheme")) param.addProperty("scheme", s(rule, "scheme").replace("{rest}", rest));
                if (rule.has("url")) param.addProperty("url", s(rule, "url").replace("{rest}", rest));
                if (b(rule, "needs_order")) param.addProperty("amount", i(qrOrder(rest), "amount"));
                return data(o("type", s(rule, "type"), "payment_state", "pending", "param", param));
            }
            throw fail("INVALID-QRCODE", "無法辨識", "無法辨識此 QR Code，請確認後再試");
        });
        api.get("transactions/qr_payment/{key}", r -> {
            r.user();
            return data(qrOrder(r.p("key")));
        });
        api.post("transactions/qr_payment/{key}", r -> {
            JsonObject u = r.user(), q = qrOrder(r.p("key"));
            if (!"pending".equals(s(q, "state"))) throw fail("ORDER-NOT-PENDING", "交易已結束", "此交易已處理完成");
            if (b(r.body, "agree")) {
                String item = s(obj(q, "bill"), "product_name");
                JsonObject rec = s.charge(u, i(q, "total_amount"), item, s(q, "key"));
                q.addProperty("state", "succeed");
                if ("ev_charging".equals(s(q, "type")))
                    arr(u, "ev_charging_records").asList().add(0, o("id", s(rec, "id"), "slip_number", s(q, "key"), "amount", i(q, "amount"),
                            "fee_amount", i(q, "total_fee"), "real_pay_amount", i(rec, "real_pay_amount"), "paid_at", l(rec, "paid_at"),
                            "webview_title", item, "detail_info_url", "", "order_item_name", item));
            } else q.addProperty("state", "rejected");
            return data(o("result", "ok"));
        });
        api.get("transactions/token_payment/{token}", r -> {
            r.user();
            return data(taipei(r.p("token")));
        });
        api.post("transactions/tpqr_payment/terminal_status", r -> {
            r.user();
            JsonObject term = null;
            for (JsonObject t : list(arr(seed, "taipei_terminals")))
                if (s(t, "store_code").equals(r.q("store_code")) && s(t, "terminal_code").equals(r.q("terminal_code"))) term = t;
            if (term == null) throw fail("TERMINAL-NOT-FOUND", "查無繳費機", "查無此繳費機，請確認後再試");
            int amount = r.qi("amount", 0);
            // 0: a custom-amount QR, the payer types the amount when paying
            if (amount < 0) throw fail("INVALID-AMOUNT", "金額錯誤", "請確認繳費金額");
            String token = s.code(20, "abcdefghijklmnopqrstuvwxyz0123456789");
            JsonObject bill = o("slip_number", String.valueOf(r.q("custom_id")), "due_date", null, "amount", amount,
                    "payment_state", "unpaid", "account_number", s.code(14, "0123456789"),
                    "field1_name", "繳費機", "field1_value", s(term, "terminal_name"), "field2_name", "", "field2_value", "",
                    "field3_name", "", "field3_value", "");
            arr(seed, "taipei_bills").add(o("taipei_token", token, "bill_type", "2", "total_amount", amount, "total_fee", 0,
                    "terminal", term, "bills", a(bill), "discounts", a(), "brand_id", s(term, "brand_id")));
            return data(taipei(token));
        });
        api.post("transactions/tpqr_payment/{token}", r -> {
            JsonObject u = r.user();
            JsonObject t = find(arr(seed, "taipei_bills"), "taipei_token", r.p("token"));
            if (t == null) throw fail("NOT-FOUND", "查無帳單", "查無此繳費資料");
            JsonObject pm = find(arr(u, "payment_methods"), "id", r.b("payment_method_id"));
            if (pm == null) throw fail("PAYMENT-METHOD-NOT-FOUND", "付款方式錯誤", "請選擇可用的付款方式");
            JsonArray unpaid = filter(arr(t, "bills"), b -> !"paid".equals(s(b, "payment_state")));
            if (unpaid.size() == 0) throw fail("ALREADY-PAID", "已繳費", "此帳單已繳費");
            int paid = i(r.body, "amount"), due = (i(t, "total_amount") == 0 ? paid : i(t, "total_amount")) + i(t, "total_fee");
            if (paid <= 0 || paid + i(t, "total_fee") != due) throw fail("AMOUNT-NOT-MATCH", "金額不符", "繳費金額應為 " + due + " 元");
            s.charge(u, pm, due, "臺北市繳費 " + s(obj(t, "terminal"), "terminal_name"), s(list(unpaid).get(0), "slip_number"));
            for (JsonObject b : list(unpaid)) b.addProperty("payment_state", "paid");
            return data(taipei(r.p("token")));
        });
    }

    // ---- wallet (payment methods), bank cards, iPASS ----

    private JsonObject paymentMethod(JsonObject u, String id) {
        JsonObject pm = find(arr(u, "payment_methods"), "id", id);
        if (pm == null) throw fail("NOT-FOUND", "找不到付款方式", "查無此付款方式");
        return pm;
    }

    private static boolean luhn(String pan) {
        int sum = 0;
        for (int k = 0; k < pan.length(); k++) {
            int digit = pan.charAt(pan.length() - 1 - k) - '0';
            if (k % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String cardType(String pan) {
        if (pan.startsWith("4")) return "visa";
        if (pan.matches("(5[1-5]|2[2-7]).*")) return "mastercard";
        if (pan.startsWith("35")) return "jcb";
        if (pan.matches("3[47].*")) return "amex";
        return "";
    }

    private JsonObject bankFor(String pan) {
        JsonObject best = null;
        int len = 0;
        for (JsonObject bank : list(arr(seed, "banks")))
            for (String iin : strings(arr(bank, "iins")))
                if (pan.startsWith(iin) && iin.length() > len) { best = bank; len = iin.length(); }
        return best;
    }

    private JsonObject category(String id) {
        JsonObject c = find(arr(seed, "credit_card_categories"), "id", id);
        if (c == null) return null;
        JsonObject out = copy(c);
        JsonObject bank = find(arr(seed, "banks"), "id", s(c, "bank_id"));
        out.add("bank", o("id", s(bank, "id"), "name", s(bank, "name"), "short_name", s(bank, "short_name")));
        out.remove("bank_id");
        return out;
    }

    private void walletRoutes(Router api) {
        api.get("payment_methods", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject pm : list(arr(r.user(), "payment_methods"))) out.add(creditCard(pm));
            return data(out);
        });
        api.get("cathay_payment_methods", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject pm : list(arr(r.user(), "payment_methods"))) if ("cathay".equals(s(pm, "bank_id"))) out.add(creditCard(pm));
            return result(out);
        });
        api.post("payment_methods", r -> {
            JsonObject u = r.user();
            String type = String.valueOf(r.b("payment_type"));
            JsonArray methods = arr(u, "payment_methods");
            if (type.equals("LINE_PAY") || type.equals("PLUSPAY")) {
                for (JsonObject pm : list(methods))
                    if (type.equals(s(pm, "payment_gateway_type")) && !"pending_activation".equals(s(pm, "state")))
                        throw fail("PAYMENT-METHOD-EXIST", "已綁定", "此付款方式已經綁定");
                JsonObject pm = o("id", s.id(), "state", "pending_activation", "payment_gateway_type", type,
                        "card_type", type.equals("LINE_PAY") ? "line_pay" : "plus_pay", "prefix", "", "last_four_code", "",
                        "expire_date", ParkingServer.date(s.now() + 365 * 86400L, "yyyyMMdd"), "bank_short_name", type.equals("LINE_PAY") ? "LINE Pay" : "全盈+PAY", "last_error", "",
                        "is_expired", false, "is_expired_soon", false, "last_available", true,
                        "warn_in_payment_machine", b(r.body, "warn_in_payment_machine"), "reward_points_enabled", false,
                        "reward_points_configurable", false, "reward_points_title", "", "reward_points_description", "",
                        "reward_points_checkbox_label", "");
                methods.add(pm);
                String url = "http://127.0.0.1:" + s.port() + "/debug/wallet/" + s(pm, "id") + "/activate";
                return result(o("transaction_id", s.id(), "payment_method_id", s(pm, "id"), "payment_url", o("web", url, "app", url)));
            }
            if (!type.equals("CREDIT_CARD")) throw fail("INVALID-PAYMENT-TYPE", "付款方式錯誤", "不支援的付款方式");
            String pan = String.valueOf(r.b("pan")).replaceAll("[\\s-]", ""), exp = String.valueOf(r.b("expire_date")).replace("/", "");
            if (!pan.matches("\\d{13,19}") || !luhn(pan) || cardType(pan).isEmpty())
                throw fail("INVALID-CARD-NUMBER", "卡號錯誤", "請輸入正確的信用卡卡號");
            if (!exp.matches("(0[1-9]|1[0-2])\\d{2}")) throw fail("INVALID-EXPIRE-DATE", "有效期限錯誤", "請輸入正確的有效期限 (MM/YY)");
            int month = Integer.parseInt(exp.substring(0, 2)), year = 2000 + Integer.parseInt(exp.substring(2));
            java.time.YearMonth now = java.time.YearMonth.now(ParkingServer.TAIPEI), until = java.time.YearMonth.of(year, month);
            if (until.isBefore(now)) throw fail("CARD-EXPIRED", "卡片已過期", "此信用卡已過期");
            if (!String.valueOf(r.b("cvv")).matches("\\d{3,4}")) throw fail("INVALID-CVV", "安全碼錯誤", "請輸入正確的安全碼");
            for (JsonObject pm : list(methods))
                if (pan.endsWith(s(pm, "last_four_code")) && pan.startsWith(s(pm, "prefix")) && exp.equals(s(pm, "expire_date").replace("/", "")))
                    throw fail("CARD-EXIST", "卡片已存在", "此信用卡已經新增過了");
            JsonObject bank = bankFor(pan);
            JsonObject rewards = bank == null ? new JsonObject() : obj(bank, "reward_points");
            JsonObject pm = o("id", s.id(), "state", s.mainPayment(u) == null ? "activated" : "spared", "card_type", cardType(pan),
                    "prefix", pan.substring(0, 6), "last_four_code", pan.substring(pan.length() - 4),
                    "expire_date", exp.substring(0, 2) + "/" + exp.substring(2), "bank_short_name", bank == null ? "" : s(bank, "short_name"),
                    "bank_id", bank == null ? null : s(bank, "id"), "payment_gateway_type", "CREDIT_CARD", "last_error", "",
                    "is_expired", false, "is_expired_soon", !until.isAfter(now.plusMonths(1)), "last_available", true,
                    "warn_in_payment_machine", b(r.body, "warn_in_payment_machine"),
                    "reward_points_configurable", rewards.has("title"), "reward_points_enabled", false,
                    "reward_points_title", String.valueOf(s(rewards, "title")), "reward_points_description", String.valueOf(s(rewards, "description")),
                    "reward_points_checkbox_label", String.valueOf(s(rewards, "checkbox_label")));
            methods.add(pm);
            JsonObject info = creditCard(pm);
            info.addProperty("result", "ok");
            return data(info);
        });
        api.post("payment_methods/{id}/main_payment", r -> {
            JsonObject u = r.user(), pm = paymentMethod(u, r.p("id"));
            if ("pending_activation".equals(s(pm, "state"))) throw fail("PAYMENT-METHOD-NOT-ACTIVATED", "尚未完成綁定", "請先完成付款方式綁定");
            for (JsonObject m : list(arr(u, "payment_methods")))
                if (m != pm && "activated".equals(s(m, "state"))) m.addProperty("state", "spared");
            pm.addProperty("state", "activated");
            return result(o("result", "ok"));
        });
        api.post("payment_methods/{id}/check_payment", r -> {
            JsonObject pm = paymentMethod(r.user(), r.p("id"));
            return result(o("result", "pending_activation".equals(s(pm, "state")) ? "fail" : "ok"));
        });
        api.del("payment_methods/{id}", r -> {
            JsonObject u = r.user(), pm = paymentMethod(u, r.p("id"));
            String next = r.q("new_main_id");
            if ("activated".equals(s(pm, "state")) && next != null && !next.isEmpty()) {
                JsonObject n = paymentMethod(u, next);
                if ("pending_activation".equals(s(n, "state"))) throw fail("PAYMENT-METHOD-NOT-ACTIVATED", "尚未完成綁定", "請選擇已綁定的付款方式");
                n.addProperty("state", "activated");
            }
            remove(arr(u, "payment_methods"), pm);
            JsonObject main = s.mainPayment(u);
            String current = main == null ? "" : s(main, "id");
            JsonObject res = result(o("result", "ok", "current_activated_id", current));
            res.addProperty("current_activated_id", current);
            return res;
        });
        for (boolean enable : new boolean[]{true, false})
            api.post("payment_methods/{id}/" + (enable ? "enable" : "disable") + "_reward_points", r -> {
                JsonObject pm = paymentMethod(r.user(), r.p("id"));
                if (!b(pm, "reward_points_configurable")) throw fail("REWARD-POINTS-NOT-SUPPORTED", "不支援", "此卡片不支援紅利折抵設定");
                pm.addProperty("reward_points_enabled", enable);
                return ok();
            });
        api.get("credit_card_categories", r -> {
            String iin = r.q("iin");
            JsonArray cats = new JsonArray();
            if (iin == null || iin.isEmpty()) {
                for (JsonObject c : list(arr(seed, "credit_card_categories"))) cats.add(category(s(c, "id")));
                return data(o("bank", null, "card_type", "", "credit_card_categories", cats, "support_payment_hub", false));
            }
            JsonObject bank = bankFor(iin);
            if (bank != null)
                for (JsonObject c : list(arr(seed, "credit_card_categories")))
                    if (s(bank, "id").equals(s(c, "bank_id"))) cats.add(category(s(c, "id")));
            return data(o("bank", bank == null ? null : o("id", s(bank, "id"), "name", s(bank, "name"), "short_name", s(bank, "short_name")),
                    "card_type", cardType(iin), "credit_card_categories", cats, "support_payment_hub", bank != null && b(bank, "support_payment_hub")));
        });
        api.get("credit_cards", r -> data(arr(r.user(), "credit_cards")));
        api.post("credit_cards", r -> {
            JsonObject u = r.user();
            String prefix = r.b("prefix") == null || r.b("prefix").isEmpty() ? "00000000" : r.b("prefix");
            JsonObject cat = category(r.b("credit_card_category_id"));
            if (cat == null) throw fail("NOT-FOUND", "找不到卡別", "查無此信用卡卡別");
            for (JsonObject c : list(arr(u, "credit_cards")))
                if (s(cat, "id").equals(s(c, "credit_card_category_id")) && prefix.equals(s(c, "prefix")))
                    throw fail("CARD-EXIST", "卡片已存在", "此卡片已經新增過了");
            JsonObject card = o("id", s.id(), "card_type", cardType(prefix), "prefix", prefix,
                    "credit_card_category_id", s(cat, "id"), "credit_card_category", cat);
            arr(u, "credit_cards").add(card);
            return data(card);
        });
        api.del("credit_cards/{id}", r -> {
            JsonObject u = r.user(), card = find(arr(u, "credit_cards"), "id", r.p("id"));
            if (card == null) throw fail("NOT-FOUND", "找不到卡片", "查無此卡片");
            remove(arr(u, "credit_cards"), card);
            return data(card);
        });
        api.post("smart_cards", r -> {
            JsonObject u = r.user();
            String number = String.valueOf(r.b("card_id")).replaceAll("\\s", "");
            if (!"IPASS".equals(r.b("card_type")) || !number.matches("\\d{8,20}"))
                throw fail("INVALID-CARD-NUMBER", "卡號錯誤", "請輸入正確的一卡通卡號");
            if (find(arr(u, "smart_cards"), "card_id", number) != null) throw fail("CARD-EXIST", "卡片已存在", "此卡號已經新增過了");
            arr(u, "smart_cards").add(o("id", Integer.parseInt(s.id()), "name", "一卡通", "activated", true, "card_id", number,
                    "card_type", "IPASS", "disabled", false));
            return result(o("result", "ok"));
        });
        api.del("smart_cards/{id}", r -> {
            JsonObject u = r.user(), card = find(arr(u, "smart_cards"), "id", r.p("id"));
            if (card == null) throw fail("NOT-FOUND", "找不到卡片", "查無此卡片");
            remove(arr(u, "smart_cards"), card);
            return result(o("result", "ok"));
        });
    }
}
