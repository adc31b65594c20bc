// Stand-in for the app's backend: map, lots, street sections, search, crowd reports and favourites.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Http.*;

final class MapRoutes {
    private final ParkingServer s;
    private final JsonObject seed;

    MapRoutes(ParkingServer s) {
        this.s = s;
        this.seed = s.seed;
        for (String kind : new String[]{"parkinglots", "gas_stations", "reservable_parkinglots", "mcdonalds"}) {
            JsonArray full = new JsonArray();
            for (JsonObject p : list(arr(seed, kind))) full.add(merge(merge(obj(seed, "poi_defaults"), obj(seed, kind + "_defaults")), p));
            seed.add(kind, full);
        }
        for (JsonObject sec : list(arr(seed, "parking_sections"))) sec.add("spaces", spaces(sec));
        routes(s.api);
    }

    // ---- catalogue ----

    JsonObject poi(String kind, String id) {
        JsonObject p = find(arr(seed, kind), "id", id);
        if (p == null) throw notFound(kind);
        return p;
    }

    /** Spaces laid out evenly along the section's first line, numbered 001, 002, ... */
    private static JsonArray spaces(JsonObject sec) {
        JsonArray line = arr(sec, "lines").get(0).getAsJsonArray();
        JsonArray a = line.get(0).getAsJsonArray(), z = line.get(line.size() - 1).getAsJsonArray();
        int n = i(sec, "space_count");
        Set<String> taken = new HashSet<>(strings(arr(sec, "occupied")));
        JsonArray out = new JsonArray();
        for (int k = 1; k <= n; k++) {
            double f = (k - 0.5) / n;
            String num = String.format("%03d", k);
            out.add(o("id", s(sec, "id") + "-" + num, "space_number", num, "section_id", s(sec, "id"),
                    "lat", a.get(0).getAsDouble() + f * (z.get(0).getAsDouble() - a.get(0).getAsDouble()),
                    "lng", a.get(1).getAsDouble() + f * (z.get(1).getAsDouble() - a.get(1).getAsDouble()),
                    "state", taken.contains(num) ? "occupied" : "available"));
        }
        return out;
    }

    /** Space ids held by open self-ticketing orders of any user. */
    private Set<String> heldSpaces() {
        Set<String> held = new HashSet<>();
        for (JsonObject u : s.users.values())
            for (JsonObject order : list(arr(u, "parking_orders")))
                if (b(order, "is_parking") && order.getAsJsonObject("parkinglot").get("parking_section_space").isJsonObject())
                    held.add(s(obj(obj(order, "parkinglot"), "parking_section_space"), "space_id"));
        return held;
    }

    /** ParkingSection as the app reads it, with live space states. */
    JsonObject section(JsonObject sec) {
        Set<String> held = heldSpaces();
        JsonObject brand = find(arr(seed, "parking_space_brands"), "id", s(sec, "parkinglot_brand_id"));
        String today = String.valueOf(java.time.Instant.now().atOffset(ParkingServer.TAIPEI).getDayOfWeek().getValue());
        boolean chargeable = brand != null && strings(arr(brand, "charge_days")).contains(today);
        JsonArray spaces = new JsonArray();
        int free = 0;
        for (JsonObject sp : list(arr(sec, "spaces"))) {
            JsonObject c = copy(sp);
            c.addProperty("is_chargeable", chargeable);
            if (held.contains(s(sp, "id"))) c.addProperty("state", "occupied");
            if ("available".equals(s(c, "state"))) free++;
            spaces.add(c);
        }
        double ratio = spaces.size() == 0 ? 0 : (double) free / spaces.size();
        return o("id", s(sec, "id"), "name", s(sec, "name"), "area", s(sec, "area"),
                "parkinglot_brand_id", i(sec, "parkinglot_brand_id"), "total_lots", spaces.size(), "available_lots", free,
                "current_price", obj(sec, "current_price"), "detail_info", arr(sec, "detail_info"), "is_all_day_free", false,
                "space_availability_summary", ratio > 0.5 ? "highly_available" : ratio > 0.2 ? "less_available" : "almost_full",
                "spaces", spaces, "parking_space_brand", brand, "is_chargeable", chargeable);
    }

    /** One rectangle ([lng,lat] points) around all street sections, padded by about 200 m. */
    static JsonArray convexHulls(ParkingServer s) {
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (JsonObject sec : list(arr(s.seed, "parking_sections")))
            for (JsonElement line : arr(sec, "lines"))
                for (JsonElement pt : line.getAsJsonArray()) {
                    double lat = pt.getAsJsonArray().get(0).getAsDouble(), lng = pt.getAsJsonArray().get(1).getAsDouble();
                    minLat = Math.min(minLat, lat); maxLat = Math.max(maxLat, lat);
                    minLng = Math.min(minLng, lng); maxLng = Math.max(maxLng, lng);
                }
        if (minLat > maxLat) return new JsonArray();
        double pad = 0.002;
        return a(a(a(minLng - pad, minLat - pad), a(maxLng + pad, minLat - pad), a(maxLng + pad, maxLat + pad),
                a(minLng - pad, maxLat + pad), a(minLng - pad, minLat - pad)));
    }

    /** "swLng,swLat,neLng,neLat" as {swLat, swLng, neLat, neLng}. */
    private static double[] box(String bbox) {
        if (bbox == null || bbox.isEmpty()) return null;
        String[] p = bbox.split(",");
        if (p.length != 4) throw fail("INVALID-BOUNDING-BOX", "參數錯誤", "bounding_box 格式錯誤");
        return new double[]{Double.parseDouble(p[1]), Double.parseDouble(p[0]), Double.parseDouble(p[3]), Double.parseDouble(p[2])};
    }

    private static boolean inBox(double[] box, double lat, double lng) {
        return box == null || (lat >= box[0] && lat <= box[2] && lng >= box[1] && lng <= box[3]);
    }

    private static boolean inBox(double[] box, JsonObject p) {
        return inBox(box, d(p, "lat"), d(p, "lng"));
    }

    private static List<String> csv(String v) {
        List<String> r = new ArrayList<>();
        if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty()) r.add(x.trim());
        return r;
    }

    private static boolean inCollections(JsonObject lot, List<String> cols) {
        if (cols.isEmpty()) return true;
        for (String c : strings(arr(lot, "parkinglot_collection_ids"))) if (cols.contains(c)) return true;
        return false;
    }

    private JsonArray nearest(JsonArray all, double lat, double lng, int limit) {
        List<JsonObject> l = list(all);
        l.sort(Comparator.comparingDouble(p -> distance(lat, lng, d(p, "lat"), d(p, "lng"))));
        return el(l.subList(0, Math.min(Math.max(limit, 0), l.size()))).getAsJsonArray();
    }

    private JsonObject poiList(JsonArray lots, JsonArray gas, JsonArray reservable, JsonArray promo) {
        return o("parkinglots", lots, "gas_stations", gas, "reservable_parkinglots", reservable, "mcdonalds", promo,
                "country", o("code", s(obj(seed, "config"), "country_code"), "filterable", true));
    }

    private JsonObject sectionById(String id) {
        JsonObject sec = find(arr(seed, "parking_sections"), "id", id);
        if (sec == null) throw notFound("parking section");
        return sec;
    }

    private JsonArray sectionsIn(Req r) {
        double[] box = box(r.q("bounding_box"));
        if (box != null && (box[2] - box[0] > 0.05 || box[3] - box[1] > 0.05))
            throw fail("BOUNDING-BOX-TOO-LARGE", "範圍過大", "請放大地圖以查看路邊停車格");
        double above = r.qd("price_above"), below = r.q("price_below") == null || r.q("price_below").isEmpty() ? 1e9 : r.qd("price_below");
        return filter(arr(seed, "parking_sections"), sec -> {
            int price = i(obj(sec, "current_price"), "unit_price");
            if (price < above || price > below) return false;
            for (JsonObject sp : list(arr(sec, "spaces"))) if (inBox(box, sp)) return true;
            return false;
        });
    }

    private JsonObject report(Req r, boolean needsLot) {
        String lotId = r.b("parkinglot_id");
        JsonObject lot = lotId == null ? null : find(arr(seed, "parkinglots"), "id", lotId);
        if (needsLot && lot == null) throw fail("NOT-FOUND", "找不到停車場", "查無此停車場");
        JsonObject rep = new JsonObject();
        for (String k : r.parts.keySet()) rep.addProperty(k, r.parts.get(k));
        for (String k : r.body.keySet()) rep.add(k, r.body.get(k));
        rep.addProperty("path", r.ex.getRequestURI().getPath());
        rep.addProperty("at", s.now());
        JsonObject u = r.optUser();
        rep.addProperty("user_id", u == null ? null : s(u, "id"));
        arr(seed, "reports").add(rep);
        return lot;
    }

    // ---- favourites ----

    private JsonObject favourite(JsonObject u, String id) {
        JsonObject f = find(arr(u, "favorites"), "id", id);
        if (f == null) throw notFound("favorite");
        return f;
    }

    private JsonObject category(JsonObject u, String id) {
        JsonObject c = find(arr(u, "favorite_categories"), "id", id);
        if (c == null) throw notFound("favorite category");
        return c;
    }

    private JsonObject group(JsonObject u, JsonObject cat) {
        JsonArray favs = filter(arr(u, "favorites"), f -> find(arr(f, "categories"), "id", s(cat, "id")) != null);
        return o("id", s(cat, "id"), "name", s(cat, "name"), "favorites", favs);
    }

    private String categoryName(Req r, JsonObject u, JsonObject self) {
        String name = r.b("name") == null ? "" : r.b("name").trim();
        if (name.isEmpty()) throw fail("INVALID-NAME", "名稱錯誤", "請輸入分類名稱");
        for (JsonObject c : list(arr(u, "favorite_categories")))
            if (c != self && name.equals(s(c, "name"))) throw fail("CATEGORY-EXIST", "分類已存在", "已有相同名稱的分類");
        return name;
    }

    private void setCategory(JsonObject u, JsonObject fav, String categoryId) {
        JsonArray cats = new JsonArray();
        if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals("-1")) {
            JsonObject c = category(u, categoryId);
            cats.add(o("id", s(c, "id"), "name", s(c, "name")));
        }
        fav.add("categories", cats);
    }

    private void routes(Router api) {
        api.get("pois", r -> {
            double lat = r.qd("lat"), lng = r.qd("lng");
            // Without a box: the restaurants within 10 km, nearest first.
            if (r.q("bounding_box") == null)
                return data(poiList(new JsonArray(), new JsonArray(), new JsonArray(), nearest(filter(arr(seed, "mcdonalds"),
                        p -> distance(lat, lng, d(p, "lat"), d(p, "lng")) <= 10000), lat, lng, r.qi("limit", 10))));
            double[] box = box(r.q("bounding_box"));
            List<String> cols = csv(r.q("collections")), ignore = csv(r.q("ignore_parkinglot_ids")), payBy = csv(r.q("pay_by"));
            List<String> keys = new ArrayList<>();
            JsonObject f = obj(seed, "filter");
            for (JsonArray items : Arrays.asList(arr(obj(f, "car_properties"), "boolean_keys"), arr(obj(f, "price_preferences"), "boolean_keys")))
                for (JsonObject k : list(items)) if (r.qb(s(k, "id"))) keys.add(s(k, "id"));
            double height = r.qd("height_limit"), price = r.qd("price_below");
            JsonArray lots = filter(arr(seed, "parkinglots"), p -> {
                if (!inBox(box, p) || ignore.contains(s(p, "id")) || !inCollections(p, cols)) return false;
                if (height > 0 && d(p, "height_limit") < height) return false;
                if (price > 0 && i(obj(p, "current_price"), "unit_price") > price) return false;
                if (!strings(arr(p, "features")).containsAll(keys)) return false;
                if (payBy.isEmpty()) return true;
                for (String m : strings(arr(p, "pay_by"))) if (payBy.contains(m)) return true;
                return false;
            });
            int cap = 200;
            return data(poiList(nearest(lots, lat, lng, cap),
                    nearest(filter(arr(seed, "gas_stations"), p -> inBox(box, p)), lat, lng, cap),
                    nearest(filter(arr(seed, "reservable_parkinglots"), p -> inBox(box, p) && !ignore.contains(s(p, "id"))), lat, lng, cap),
                    nearest(filter(arr(seed, "mcdonalds"), p -> inBox(box, p)), lat, lng, cap)));
        });
        api.get("pois/nearest", r -> {
            List<String> cols = csv(r.q("collections"));
            boolean promo = r.qb("allow_credit_card_promotions");
            JsonArray lots = filter(arr(seed, "parkinglots"), p -> inCollections(p, cols) && (!promo || b(p, "allow_credit_card_promotions")));
            return data(poiList(nearest(lots, r.qd("lat"), r.qd("lng"), r.qi("limit", 20)), new JsonArray(), new JsonArray(), new JsonArray()));
        });
        api.get("pois/promo", r -> {
            double lat = r.qd("lat"), lng = r.qd("lng");
            JsonArray out = new JsonArray();
            for (JsonObject board : list(arr(seed, "promo_ads"))) {
                JsonObject c = copy(board);
                c.add("ads", filter(arr(board, "ads"), ad -> {
                    JsonArray fences = arr(obj(ad, "constraints"), "location");
                    for (JsonObject g : list(fences)) if (distance(lat, lng, d(g, "lat"), d(g, "lng")) <= d(g, "radius")) return true;
                    return fences.size() == 0;
                }));
                if (arr(c, "ads").size() > 0) out.add(c);
            }
            return data(out);
        });
        api.get("pois/{id}", r -> data(poi("mcdonalds", r.p("id"))));
        api.get("parkinglots/{id}", r -> data(poi("parkinglots", r.p("id"))));
        api.get("gas_stations/{id}", r -> data(poi("gas_stations", r.p("id"))));
        api.get("reservable_parkinglots/{id}", r -> data(poi("reservable_parkinglots", r.p("id"))));
        api.get("parking_sections", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sec : list(sectionsIn(r))) out.add(section(sec));
            return data(out);
        });
        api.get("parking_sections/lines", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sec : list(sectionsIn(r))) {
                JsonArray lines = new JsonArray();
                int k = 0;
                for (JsonElement line : arr(sec, "lines")) {
                    JsonArray pts = new JsonArray();
                    for (JsonElement pt : line.getAsJsonArray())
                        pts.add(o("lat", pt.getAsJsonArray().get(0), "lng", pt.getAsJsonArray().get(1)));
                    lines.add(o("id", s(sec, "id") + "-L" + (++k), "section_id", s(sec, "id"), "points", pts));
                }
                out.add(o("id", s(sec, "id"), "lines", lines));
            }
            return data(out);
        });
        api.get("parking_sections/{id}", r -> data(section(sectionById(r.p("id")))));
        api.get("distancematrix", r -> {
            double[] a = latLng(r.q("origins")), b = latLng(r.q("destinations"));
            // Duration is the straight-line distance times 1.3 at 25 km/h, so 1000 m gives 1300 /
            // 6.94 ≈ 187 s. The Distance Matrix API instead routes over roads, and it also returns
            // distance and a per-element status, which this reply lacks.
            int seconds = (int) Math.round(distance(a[0], a[1], b[0], b[1]) * 1.3 / (25 / 3.6));
            return o("status", "OK", "rows", a(o("elements", a(o("duration", o("value", seconds))))));
        });
        api.get("place/autocomplete", r -> {
            // Predictions come from substring matches on the seed places' name or address, at most
            // 10, nearest to lat/lng first. An empty input gives none. Unlike the Places
            // Autocomplete API, there is no status, no description and no term offsets, and the
            // place's name is added as the last term.
            String input = r.q("input") == null ? "" : r.q("input").trim();
            JsonArray hits = input.isEmpty() ? new JsonArray()
                    : filter(arr(seed, "places"), p -> s(p, "name").contains(input) || s(p, "address").contains(input));
            JsonArray out = new JsonArray();
            for (JsonObject p : list(nearest(hits, r.qd("lat"), r.qd("lng"), 10))) {
                JsonArray terms = new JsonArray();
                for (String t : strings(arr(p, "address_terms"))) terms.add(o("value", t));
                terms.add(o("value", s(p, "name")));
                out.add(o("place_id", s(p, "place_id"), "terms", terms));
            }
            return o("predictions", out);
        });
        api.get("place/{id}", r -> {
            JsonObject p = find(arr(seed, "places"), "place_id", r.p("id"));
            if (p == null) throw notFound("place");
            // Unlike Place Details, this reply has no status field. It also repeats lat, lng and
            // the address directly in result, beside the standard geometry.location.
            return o("result", o("place_id", s(p, "place_id"), "id", s(p, "place_id"), "name", s(p, "name"),
                    "formatted_address", s(p, "address"), "address", s(p, "address"), "lat", d(p, "lat"), "lng", d(p, "lng"),
                    "geometry", o("location", o("lat", d(p, "lat"), "lng", d(p, "lng")))));
        });
        api.post("parkinglot_reports/location", r -> { report(r, true); return ok(); });
        api.post("parkinglot_reports/lots", r -> {
            JsonObject lot = report(r, true);
            int total = i(r.body, "totals_lots"), current = i(r.body, "current_lots");
            if (total > 0) lot.addProperty("total_lots", total);
            lot.addProperty("available_lots", b(r.body, "is_full") ? 0 : Math.min(current, i(lot, "total_lots")));
            lot.addProperty("available_lots_updated_at", String.valueOf(s.now()));
            lot.addProperty("available_lots_source", "user_report");
            return ok();
        });
        api.post("parkinglot_reports/fare", r -> { report(r, true); return ok(); });
        api.post("parkinglot_reports/disable", r -> { report(r, true); return ok(); });
        api.post("parkinglot_reports/new_parkinglot", r -> { report(r, false); return ok(); });
        api.post("parkinglot_reports/etc", r -> { report(r, true); return ok(); });
        api.post("parkinglot_reports/picture", r -> { report(r, true); return ok(); });
        s.debug.get("reports", r -> arr(seed, "reports"));

        api.get("me/favorites/all", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : list(arr(r.user(), "favorites")))
                out.add(o("id", s(f, "id"), "poi_id", s(f, "poi_id"), "poi_type", s(f, "poi_type")));
            return data(out);
        });
        api.get("me/favorites", r -> {
            List<String> cats = csv(r.q("category_ids")), types = csv(r.q("poi_types"));
            JsonArray favs = filter(arr(r.user(), "favorites"), f -> {
                if (!types.isEmpty() && !types.contains(s(f, "poi_type"))) return false;
                if (cats.isEmpty()) return true;
                if (cats.contains("-1") && arr(f, "categories").size() == 0) return true;
                for (JsonObject c : list(arr(f, "categories"))) if (cats.contains(s(c, "id"))) return true;
                return false;
            });
            return page(favs, r.qi("page", 1), 20);
        });
        api.get("me/favorites/parkinglots", r -> {
            r.user();
            List<String> ids = csv(r.q("parkinglot_ids"));
            return data(filter(arr(seed, "parkinglots"), p -> ids.contains(s(p, "id"))));
        });
        api.get("me/favorites/generic_parkinglots", r -> {
            JsonObject u = r.user();
            JsonArray lots = new JsonArray(), reservable = new JsonArray();
            for (String id : csv(r.q("ids"))) {
                JsonObject f = find(arr(u, "favorites"), "id", id);
                if (f == null || "place".equals(s(f, "poi_type"))) continue;
                JsonObject p = find(arr(seed, s(f, "poi_type") + "s"), "id", s(f, "poi_id"));
                if (p != null) ("parkinglot".equals(s(f, "poi_type")) ? lots : reservable).add(p);
            }
            return data(o("parkinglots", lots, "reservable_parkinglots", reservable, "summary", a()));
        });
        api.post("me/favorites", r -> {
            JsonObject u = r.user();
            String type = r.b("poi_type") == null ? "place" : r.b("poi_type"), poiId = r.b("poi_id");
            JsonObject known = null;
            if (type.equals("parkinglot") || type.equals("reservable_parkinglot")) known = poi(type + "s", poiId);
            if (poiId == null || poiId.isEmpty()) poiId = r.b("lat") + "," + r.b("lng");
            for (JsonObject f : list(arr(u, "favorites")))
                if (type.equals(s(f, "poi_type")) && poiId.equals(s(f, "poi_id"))) {
                    if (r.b("category") != null) setCategory(u, f, r.b("category"));
                    return data(f);
                }
            JsonObject src = known != null ? known : r.body;
            if (src == r.body && r.b("name") == null) throw fail("INVALID-POI", "資料不完整", "請提供地點名稱");
            JsonObject fav = o("id", Integer.parseInt(s.id()), "poi_id", poiId, "poi_type", type,
                    "name", s(src, "name"), "address", String.valueOf(s(src, "address")), "lat", d(src, "lat"), "lng", d(src, "lng"),
                    "tel", s(src, "tel") == null ? "" : s(src, "tel"), "zone", r.b("zone") == null ? "" : r.b("zone"),
                    "city", r.b("city") == null ? "" : r.b("city"), "created_at", s.now());
            setCategory(u, fav, r.b("category"));
            arr(u, "favorites").add(fav);
            return data(fav);
        });
        api.put("me/favorites/{id}", r -> {
            JsonObject u = r.user(), fav = favourite(u, r.p("id"));
            setCategory(u, fav, r.b("category"));
            return data(fav);
        });
        api.del("me/favorites/{id}", r -> {
            JsonObject u = r.user();
            remove(arr(u, "favorites"), favourite(u, r.p("id")));
            return ok();
        });
        api.get("me/favorite_categories", r -> {
            JsonObject u = r.user();
            List<JsonObject> cats = list(arr(u, "favorite_categories"));
            String sort = r.q("sort_by") == null ? "created_at_desc" : r.q("sort_by");
            Comparator<JsonObject> by = sort.startsWith("name") ? Comparator.comparing(c -> s(c, "name"))
                    : Comparator.comparingLong(c -> l(c, "created_at") * 100000 + i(c, "id") % 100000);
            cats.sort(sort.endsWith("desc") ? by.reversed() : by);
            JsonArray out = new JsonArray();
            for (JsonObject c : cats) out.add(group(u, c));
            return page(out, r.qi("page", 1), 20);
        });
        api.post("me/favorite_categories", r -> {
            JsonObject u = r.user();
            JsonObject c = o("id", s.id(), "name", categoryName(r, u, null), "created_at", s.now());
            arr(u, "favorite_categories").add(c);
            return data(group(u, c));
        });
        api.put("me/favorite_categories/{id}", r -> {
            JsonObject u = r.user(), c = category(u, r.p("id"));
            c.addProperty("name", categoryName(r, u, c));
            for (JsonObject f : list(arr(u, "favorites")))
                for (JsonObject fc : list(arr(f, "categories"))) if (s(c, "id").equals(s(fc, "id"))) fc.addProperty("name", s(c, "name"));
            return data(group(u, c));
        });
        api.del("me/favorite_categories/{id}", r -> {
            JsonObject u = r.user(), c = category(u, r.p("id"));
            boolean keep = r.qb("keep_to_uncategorized");
            for (JsonObject f : list(arr(u, "favorites"))) {
                JsonObject fc = find(arr(f, "categories"), "id", s(c, "id"));
                if (fc == null) continue;
                remove(arr(f, "categories"), fc);
                if (!keep && arr(f, "categories").size() == 0) remove(arr(u, "favorites"), f);
            }
            remove(arr(u, "favorite_categories"), c);
            return ok();
        });
    }

    private static double[] latLng(String v) {
        // Only a single "lat,lng" pair is accepted here, and anything with other than two
        // comma-separated parts ends in the 422 INVALID-LOCATION error. The Distance Matrix API
        // also takes addresses, place IDs and several points separated by "|".
        String[] p = String.valueOf(v).split(",");
        if (p.length != 2) throw fail("INVALID-LOCATION", "參數錯誤", "座標格式錯誤");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }
}
