// Stands in for the app's backend API, which is gone: answers from data.json and in-memory state (tokens, devices, subscriptions).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Item, shop, flash-sale, offer and user data come from the data file (see its "_about"); review
 * sentences, shop ranks, links and discounts are worked out from those numbers on each request.
 * Sign-in tokens, devices and subscriptions live in memory until the JVM ends.
 */
public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long RAW = 100000L;
    private static final TimeZone TZ = TimeZone.getTimeZone("Asia/Ho_Chi_Minh");
    /** The six shop metrics the app ranks, and whether a higher value is better. */
    private static final String[] METRICS = {"ctime", "rating_star", "preparation_time", "response_time", "response_rate", "cancellation_rate"};
    private static final boolean[] HIGHER_BETTER = {false, true, false, false, true, false};
    private static final Pattern LINK = Pattern.compile("(?:-i\\.(\\d+)\\.(\\d+)|/product/(\\d+)/(\\d+)|/([\\w.\\-]+)/(\\d+))/?$");
    private static final Pattern SUBSCRIPTION = Pattern.compile("/subscriptions/(\\d+)/?");
    private static HttpServer server;

    private final JsonObject data;
    private final Map<String, JsonObject> shops = new LinkedHashMap<>(), items = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>();
    private int nextDevice = 1, nextSubscription = 1;

    /** An error reply: HTTP status and message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    ApiServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("shops")) shops.put(s(e.getAsJsonObject(), "shopid"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("items")) items.put(s(e.getAsJsonObject(), "itemid"), e.getAsJsonObject());
    }

    /** Starts the server once per JVM on 127.0.0.1:port; a port already bound counts as running. */
    public static synchronized void ensureStarted(int port) {
        if (server != null) return;
        String path = System.getProperty("stubserver.data", "stubs/stubserver/data.json");
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            ApiServer api = new ApiServer(new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
            s.createContext("/", api::handle);
        } catch (IOException | RuntimeException e) {
            s.stop(0);
            throw new IllegalStateException("stub server data " + Paths.get(path).toAbsolutePath(), e);
        }
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ensureStarted(port);
        System.out.println(server != null ? "API stub server on http://127.0.0.1:" + port + "/" : "port " + port + " is already in use");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                out = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query, ex);
            }
        } catch (Fail f) {
            code = f.code;
            out = error(f.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            out = error("bad request: " + e);
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> q, HttpExchange ex) throws IOException {
        switch (method + " " + path) {
            case "GET /api/shopee/itemDetail": {
                JsonObject it = item(q);
                return put(wrap("item", itemJson(it)), "product_base_id", s(it, "base"));
            }
            case "GET /api/itemHistory": {
                JsonObject it = item(q), h = new JsonObject();
                h.add("price", it.get("price"));
                h.add("price_ts", it.get("price_ts"));
                return put(new JsonObject(), "item_history", GSON.toJson(h), "value_message", sentences(valueSentences(it)));
            }
            case "GET /api/itemReview": {
                JsonObject it = item(q);
                JsonObject auto = put(new JsonObject(), "itemid", s(it, "itemid"), "review_price", sentences(reviewSentences(it)));
                return put(new JsonObject(), "auto_content", GSON.toJson(auto));
            }
            case "GET /api/shopee/itemRecommend": {
                JsonObject it = item(q);
                JsonArray list = new JsonArray();
                for (JsonObject o : items.values()) if (o != it && s(o, "shopid").equals(s(it, "shopid"))) list.add(itemJson(o));
                return wrap("data", wrap("items", list));
            }
            case "GET /api/shopee/shopDetail": return wrap("data", shopJson(shop(need(q, "shopid"))));
            case "GET /api/shopRanking": return put(new JsonObject(), "shop_rank", GSON.toJson(shopRank(shop(need(q, "shopid")))));
            case "GET /api/shopee/mapping_username": {
                String name = need(q, "username");
                for (JsonObject sh : shops.values())
                    if (s(sh, "username").equalsIgnoreCase(name)) return put(new JsonObject(), "shop_id", s(sh, "shopid"), "username", s(sh, "username"));
                throw new Fail(404, "unknown shop username " + name);
            }
            case "POST /api/app/getUrlItemShopee": {
                JsonObject b = json(ex);
                return put(new JsonObject(), "url", link(itemByUrl(opt(b, "url_origin_shopee"))), "mode_redirect", opt(b, "mode_redirect"));
            }
            case "POST /comparision/search_by_url": return wrap("data", compare(json(ex)));
            case "GET /production/app/config": {
                JsonObject c = data.getAsJsonObject("config").deepCopy();
                c.addProperty("server_time", now());
                return c;
            }
            case "GET /ecom/flashsale/": return flashSales(q);
            case "POST /auth/facebook":
            case "POST /auth/google": {
                String provider = path.substring(6), token = form(body(ex)).get("access_token");
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (token != null && !token.isEmpty() && token.equals(opt(u, provider + "_token"))) {
                        String t = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(t, u.get("id").getAsInt());
                        JsonObject o = put(new JsonObject(), "access_token", t, "token_type", "Bearer");
                        o.addProperty("user_id", u.get("id").getAsInt());
                        return o;
                    }
                }
                throw new Fail(401, "no user with this " + provider + " token");
            }
            case "GET /auth/me": {
                JsonObject u = user(ex), o = new JsonObject();
                o.addProperty("id", u.get("id").getAsInt());
                for (String k : new String[] {"email", "first_name", "last_name", "username"}) o.addProperty(k, opt(u, k));
                return o;
            }
            case "POST /auth/logout":
                tokens.remove(token(ex));
                return success();
            case "POST /devices/": {
                int uid = user(ex).get("id").getAsInt();
                Map<String, String> f = form(body(ex));
                String key = f.getOrDefault("device_id", f.get("registration_id"));
                if (key == null || key.isEmpty()) throw new Fail(400, "device_id or registration_id required");
                JsonObject d = devices.get(key);
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("id", nextDevice++);
                    d.addProperty("date_created", now());
                    devices.put(key, d);
                }
                for (String k : new String[] {"name", "registration_id", "device_id", "type"}) d.addProperty(k, f.getOrDefault(k, ""));
                d.addProperty("user", uid);
                d.addProperty("active", true);
                return d;
            }
            case "POST /subscriptions/": return subscribe(user(ex), json(ex));
            case "POST /subscriptions/test": return testPush(user(ex));
            default:
        }
        Matcher m = SUBSCRIPTION.matcher(path);
        if (method.equals("DELETE") && m.matches()) {
            int uid = user(ex).get("id").getAsInt();
            JsonObject sub = subscriptions.get(Integer.parseInt(m.group(1)));
            if (sub == null || sub.get("user").getAsInt() != uid) throw new Fail(404, "unknown subscription " + m.group(1));
            subscriptions.remove(sub.get("id").getAsInt());
            return success();
        }
        throw new Fail(404, "no such path: " + method + " " + path);
    }

    // ---- items, links, sentences

    /** The item named by itemid and shopid (an empty shopid: any shop); ids sent the other way round are accepted too. */
    private JsonObject item(Map<String, String> q) {
        String a = need(q, "itemid"), b = q.get("shopid");
        JsonObject it = items.get(a);
        if (it != null && (b == null || b.isEmpty() || b.equals(s(it, "shopid")))) return it;
        it = items.get(b);
        if (it != null && a.equals(s(it, "shopid"))) return it;
        throw new Fail(404, "unknown item " + a + " of shop " + b);
    }

    /** The item a product link names: …-i.shopid.itemid, …/product/shopid/itemid or …/username/itemid. */
    private JsonObject itemByUrl(String url) {
        if (url == null || url.isEmpty()) throw new Fail(400, "url required");
        Matcher m = LINK.matcher(url.replaceAll("[?#].*", ""));
        if (m.find()) {
            String shop = m.group(1) != null ? m.group(1) : m.group(3), item = m.group(2) != null ? m.group(2) : m.group(4) != null ? m.group(4) : m.group(6);
            JsonObject it = items.get(item);
            if (it != null && (shop != null ? shop.equals(s(it, "shopid")) : m.group(5).equalsIgnoreCase(s(shops.get(s(it, "shopid")), "username")))) return it;
        }
        throw new Fail(404, "no product for url " + url);
    }

    private static String link(JsonObject it) {
        String slug = Normalizer.normalize(s(it, "name").replace("đ", "d").replace("Đ", "D"), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replaceAll("[^A-Za-z0-9]+", "-").replaceAll("^-|-$", "");
        return "https://shopee.vn/" + slug + "-i." + s(it, "shopid") + "." + s(it, "itemid");
    }

    private static long[] prices(JsonObject it) {
        JsonArray a = it.getAsJsonArray("price");
        long[] p = new long[a.size()];
        for (int i = 0; i < p.length; i++) p[i] = a.get(i).getAsLong() / RAW;
        return p;
    }

    private static long current(JsonObject it) {
        long[] p = prices(it);
        return p[p.length - 1];
    }

    /** Raw price before discount, or 0 when there is none above the current price. */
    private static long before(JsonObject it) {
        long b = it.get("price_before_discount").getAsLong();
        return b / RAW > current(it) ? b : 0;
    }

    private JsonObject itemJson(JsonObject it) {
        long cur = current(it) * RAW, pbd = before(it), pct = pbd == 0 ? 0 : Math.round(100.0 - cur * 100.0 / pbd);
        JsonObject o = put(new JsonObject(), "itemid", s(it, "itemid"), "shopid", s(it, "shopid"), "name", s(it, "name"),
                "description", s(it, "description"), "currency", "VND", "price", "" + cur, "price_min", "" + cur, "price_max", "" + cur,
                "price_before_discount", "" + pbd, "price_min_before_discount", "" + pbd, "price_max_before_discount", "" + pbd,
                "raw_discount", "" + pct, "discount", pct > 0 ? pct + "%" : "", "image", s(it, "image"), "sold", s(it, "sold"),
                "historical_sold", s(it, "historical_sold"), "stock", s(it, "stock"), "liked_count", s(it, "liked_count"),
                "cmt_count", s(it, "cmt_count"), "url_product", link(it), "preview_info", "", "recommendation_info", "");
        o.add("item_rating", put(new JsonObject(), "rating_star", s(it, "rating_star"),
                "rcount_with_context", s(it, "rcount_with_context"), "rcount_with_image", s(it, "rcount_with_image")));
        return o;
    }

    /** Current, lowest, highest and average price (đ) of the history, with the newest times of the extremes. */
    private static long[] stats(JsonObject it) {
        long[] p = prices(it);
        JsonArray ts = it.getAsJsonArray("price_ts");
        long min = Long.MAX_VALUE, max = 0, sum = 0, minTs = 0, maxTs = 0;
        for (int i = 0; i < p.length; i++) {
            sum += p[i];
            if (p[i] <= min) { min = p[i]; minTs = ts.get(i).getAsLong(); }
            if (p[i] >= max) { max = p[i]; maxTs = ts.get(i).getAsLong(); }
        }
        return new long[] {p[p.length - 1], min, max, Math.round((double) sum / p.length), minTs, maxTs};
    }

    /** Short verdict for the floating head's bee popup. */
    private static List<String> valueSentences(JsonObject it) {
        long[] s = stats(it);
        long cur = s[0], min = s[1], max = s[2], avg = s[3];
        List<String> out = new ArrayList<>();
        if (cur <= min) out.add("Giá hiện tại " + vnd(cur) + " là thấp nhất trong " + prices(it).length + " lần ghi nhận, đây là lúc tốt để mua.");
        else out.add("Giá hiện tại " + vnd(cur) + " " + compareAvg(cur, avg) + ".");
        if (cur > min) out.add("Giá thấp nhất từng có là " + vnd(min) + " vào ngày " + day(s[4]) + ".");
        if (max > cur) out.add("Bạn tiết kiệm " + vnd(max - cur) + " so với giá cao nhất " + vnd(max) + ".");
        if (cur > avg) out.add("Hãy đặt cảnh báo giá để được báo khi giá giảm.");
        return out;
    }

    /** Review of the price history for the price tab. */
    private static List<String> reviewSentences(JsonObject it) {
        long[] s = stats(it), p = prices(it);
        long cur = s[0], min = s[1], max = s[2], avg = s[3], first = it.getAsJsonArray("price_ts").get(0).getAsLong();
        int changes = 0;
        for (int i = 1; i < p.length; i++) if (p[i] != p[i - 1]) changes++;
        List<String> out = new ArrayList<>();
        out.add("Giá được theo dõi từ ngày " + day(first) + " qua " + p.length + " lần ghi nhận và đã thay đổi " + changes + " lần.");
        out.add("Cao nhất " + vnd(max) + " (" + day(s[5]) + "), thấp nhất " + vnd(min) + " (" + day(s[4]) + "), trung bình " + vnd(avg) + ".");
        if (p.length > 1) {
            long prev = p[p.length - 2];
            out.add(cur < prev ? "Giá vừa giảm " + vnd(prev - cur) + " so với lần ghi nhận trước (" + vnd(prev) + ")."
                    : cur > prev ? "Giá vừa tăng " + vnd(cur - prev) + " so với lần ghi nhận trước (" + vnd(prev) + ")."
                    : "Giá không đổi so với lần ghi nhận trước.");
        }
        out.add("Giá hiện tại " + vnd(cur) + " " + compareAvg(cur, avg) + ".");
        out.add(cur <= min ? "Đây là mức giá tốt nhất từng có, nên mua ngay."
                : cur < avg ? "Giá đang tốt hơn mức trung bình, có thể cân nhắc mua."
                : "Giá đang cao hơn mức trung bình, nên chờ giảm giá.");
        long pbd = before(it) / RAW;
        if (pbd > max) out.add("Lưu ý: giá gốc " + vnd(pbd) + " cao hơn mọi mức giá từng ghi nhận, mức giảm " + Math.round(100.0 - cur * 100.0 / pbd) + "% có thể không thực.");
        return out;
    }

    private static String compareAvg(long cur, long avg) {
        long pct = Math.round(Math.abs(cur - avg) * 100.0 / avg);
        return cur == avg || pct == 0 ? "ngang với giá trung bình " + vnd(avg)
                : (cur < avg ? "thấp hơn " : "cao hơn ") + pct + "% so với giá trung bình " + vnd(avg);
    }

    private static String sentences(List<String> list) {
        return GSON.toJson(wrap("sentences", GSON.toJsonTree(list)));
    }

    // ---- shops

    private JsonObject shop(String id) {
        JsonObject sh = shops.get(id);
        if (sh == null) throw new Fail(404, "unknown shop " + id);
        return sh;
    }

    /** Shop star rating: the items' stars weighted by their comment counts. */
    private double stars(JsonObject sh) {
        double sum = 0, n = 0;
        for (JsonObject it : items.values())
            if (s(it, "shopid").equals(s(sh, "shopid"))) {
                sum += it.get("rating_star").getAsDouble() * it.get("cmt_count").getAsDouble();
                n += it.get("cmt_count").getAsDouble();
            }
        return n == 0 ? 0 : Math.round(sum / n * 100) / 100.0;
    }

    private JsonObject shopJson(JsonObject sh) {
        int count = 0;
        for (JsonObject it : items.values()) if (s(it, "shopid").equals(s(sh, "shopid"))) count++;
        JsonArray covers = new JsonArray();
        for (JsonElement c : sh.getAsJsonArray("covers")) covers.add(put(new JsonObject(), "image_url", c.getAsString()));
        double stars = stars(sh);
        JsonObject o = put(new JsonObject(), "shopid", s(sh, "shopid"), "name", s(sh, "name"), "place", s(sh, "place"),
                "description", s(sh, "description"), "follower_count", s(sh, "follower_count"), "item_count", "" + count,
                "rating_star", String.format(Locale.US, "%.2f", stars), "last_active_time", "" + (System.currentTimeMillis() / 1000 - sh.get("active_min").getAsLong() * 60),
                "ctime", s(sh, "ctime"), "response_rate", s(sh, "response_rate"), "response_time", s(sh, "response_time"),
                "preparation_time", s(sh, "preparation_time"), "cancellation_rate", s(sh, "cancellation_rate"),
                "cover", covers.size() > 0 ? covers.get(0).getAsJsonObject().get("image_url").getAsString() : "", "avatar", s(sh, "avatar"));
        o.add("shop_covers", covers);
        o.add("account", put(new JsonObject(), "username", s(sh, "username")));
        o.getAsJsonObject("account").addProperty("total_avg_star", stars);
        return o;
    }

    private Double metric(JsonObject sh, int m) {
        if (m == 1) return stars(sh);
        JsonElement v = sh.get(METRICS[m]);
        return v == null || v.isJsonNull() ? null : v.getAsDouble();
    }

    /** Each metric ranked 1–5 against the other shops: the best value gets 5, the worst 1, the rest in proportion. */
    private JsonObject shopRank(JsonObject sh) {
        JsonObject out = new JsonObject();
        out.addProperty("shopid", s(sh, "shopid"));
        for (int m = 0; m < METRICS.length; m++) {
            List<Double> vals = new ArrayList<>();
            for (JsonObject o : shops.values()) {
                Double x = metric(o, m);
                if (x != null) vals.add(x);
            }
            Double v = metric(sh, m);
            if (v == null || vals.isEmpty()) continue;
            double best = vals.get(0), worst = best, sum = 0;
            for (double x : vals) {
                best = HIGHER_BETTER[m] ? Math.max(best, x) : Math.min(best, x);
                worst = HIGHER_BETTER[m] ? Math.min(worst, x) : Math.max(worst, x);
            }
            int position = 1;
            for (double x : vals) {
                sum += rank(x, best, worst);
                if (HIGHER_BETTER[m] ? x > v : x < v) position++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("value", v);
            r.addProperty("rank", rank(v, best, worst));
            r.addProperty("rank_average", Math.round(sum / vals.size() * 100) / 100.0);
            r.addProperty("rank_position", position);
            r.addProperty("count_valid", vals.size());
            out.add(METRICS[m], r);
        }
        return out;
    }

    private static double rank(double v, double best, double worst) {
        return best == worst ? 5.0 : Math.round((1 + 4 * (v - worst) / (best - worst)) * 10) / 10.0;
    }

    // ---- offers, flash sales, subscriptions

    /** The same product in other shops of the data (by product_base_id), then the offers recorded for the item. */
    private JsonObject compare(JsonObject body) {
        JsonObject it;
        try {
            it = itemByUrl(opt(body, "url"));
        } catch (Fail f) {
            it = null;
            for (JsonObject o : items.values()) if (s(o, "name").equals(opt(body, "name"))) it = o;
            if (it == null) throw f;
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : items.values()) {
            if (o == it || !s(o, "base").equals(s(it, "base"))) continue;
            JsonObject sh = shops.get(s(o, "shopid"));
            list.add(put(new JsonObject(), "product_name", s(o, "name"), "url_direct", link(o), "shop_name", s(sh, "name"),
                    "merchant", s(sh, "username"), "platform_id", "1", "price", "" + current(o), "platform_domain", "shopee.vn",
                    "url_shop_logo", "https://cf.shopee.vn/file/" + s(sh, "avatar")));
        }
        for (JsonElement e : data.getAsJsonArray("offers")) {
            if (!s(e.getAsJsonObject(), "item").equals(s(it, "itemid"))) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("item");
            list.add(o);
        }
        return wrap("product_confident", list);
    }

    private JsonObject flashSales(Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        String platform = q.get("platform_id");
        if (page < 1 || limit < 1) throw new Fail(400, "page and limit start at 1");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("flash_sales"))
            if (platform == null || platform.equals(s(e.getAsJsonObject(), "platform"))) all.add(e.getAsJsonObject());
        int from = (page - 1) * limit;
        if (from >= all.size() && page > 1) throw new Fail(404, "invalid page " + page);
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        JsonArray results = new JsonArray();
        for (JsonObject fs : all.subList(from, Math.min(all.size(), from + limit))) {
            JsonObject it = items.get(s(fs, "item"));
            long price = fs.get("price").getAsLong(), was = Math.max(current(it), before(it) / RAW);
            JsonObject o = put(new JsonObject(), "product_platform_id", s(it, "itemid"), "product_seller_platform_id", s(it, "itemid"),
                    "product_base_id", s(it, "base"), "sku", s(it, "base") + "-" + s(it, "itemid"), "shop_base", s(shops.get(s(it, "shopid")), "username"),
                    "shop_platform_id", s(it, "shopid"), "product_name", s(it, "name"), "url_direct", link(it),
                    "url_thumbnail", "https://cf.shopee.vn/file/" + s(it, "image"), "flash_sale_start_at", iso(hour),
                    "flash_sale_end_at", iso(hour + fs.get("hours").getAsLong() * 3600000));
            o.addProperty("platform", fs.get("platform").getAsInt());
            o.addProperty("price", price);
            o.addProperty("price_before_discount", was);
            o.addProperty("flash_sale_stock", fs.get("stock").getAsDouble());
            o.addProperty("flash_sale_order_count", fs.get("sold").getAsDouble());
            results.add(o);
        }
        JsonObject o = wrap("results", results);
        o.addProperty("count", all.size());
        o.addProperty("page", page);
        o.addProperty("num_pages", Math.max(1, (all.size() + limit - 1) / limit));
        return o;
    }

    private JsonObject subscribe(JsonObject user, JsonObject b) {
        String url = opt(b, "url_direct"), base = opt(b, "base_product_id");
        JsonObject it = null;
        if (!url.isEmpty()) it = itemByUrl(url);
        else for (JsonObject o : items.values()) if (it == null && s(o, "base").equals(base)) it = o;
        if (it == null) throw new Fail(404, "unknown product " + base);
        if (!b.has("rule") || !b.get("rule").isJsonObject() || !b.getAsJsonObject("rule").has("value")) throw new Fail(400, "rule {type, value} required");
        JsonObject sub = new JsonObject();
        sub.addProperty("id", nextSubscription++);
        sub.addProperty("user", user.get("id").getAsInt());
        put(sub, "itemid", s(it, "itemid"), "product_name", s(it, "name"), "base_product_id", base.isEmpty() ? s(it, "base") : base, "url_direct", url.isEmpty() ? link(it) : url);
        sub.addProperty("current_price", b.has("current_price") ? b.get("current_price").getAsLong() : current(it));
        sub.add("rule", b.get("rule"));
        put(sub, "expired_at", opt(b, "expired_at"), "created_at", now());
        subscriptions.put(sub.get("id").getAsInt(), sub);
        JsonObject o = success();
        o.add("subscription", sub);
        return o;
    }

    /** The pushes the user's devices would get now: one per subscription, its target checked against today's price. */
    private JsonObject testPush(JsonObject user) {
        int uid = user.get("id").getAsInt(), count = 0;
        for (JsonObject d : devices.values()) if (d.get("user").getAsInt() == uid) count++;
        JsonArray pushes = new JsonArray();
        for (JsonObject sub : subscriptions.values()) {
            if (sub.get("user").getAsInt() != uid) continue;
            JsonObject it = items.get(s(sub, "itemid"));
            long cur = current(it), want = sub.getAsJsonObject("rule").get("value").getAsLong();
            pushes.add(put(new JsonObject(), "title", cur <= want ? "Đã tới giá mong muốn!" : "Chưa tới giá mong muốn",
                    "message", s(it, "name") + ": " + vnd(cur) + " (mong muốn " + vnd(want) + ")", "url_direct", s(sub, "url_direct"),
                    "url_thumbnail", "https://cf.shopee.vn/file/" + s(it, "image")));
        }
        if (pushes.size() == 0) pushes.add(put(new JsonObject(), "title", "Thông báo thử", "message", "Xin chào " + opt(user, "first_name") + ", thông báo đẩy đang hoạt động."));
        JsonObject o = success();
        o.addProperty("devices", count);
        o.add("notifications", pushes);
        return o;
    }

    // ---- auth

    private String token(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || h.trim().isEmpty()) throw new Fail(401, "missing token");
        String t = h.trim().replaceFirst("^(?i)(Bearer|Token|JWT)\\s+", "");
        if (!tokens.containsKey(t)) throw new Fail(401, "unknown token");
        return t;
    }

    private JsonObject user(HttpExchange ex) {
        int id = tokens.get(token(ex));
        for (JsonElement e : data.getAsJsonArray("users")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(401, "unknown user");
    }

    // ---- helpers

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) throw new IllegalStateException("data: missing " + k);
        return e.getAsString();
    }

    private static String opt(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null || v.isEmpty()) throw new Fail(400, k + " required");
        return v;
    }

    private static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject wrap(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject error(String message) {
        return put(new JsonObject(), "error", message);
    }

    private static String vnd(long d) {
        return String.format(Locale.US, "%,d", d).replace(',', '.') + " đ";
    }

    private static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        f.setTimeZone(TZ);
        return f.format(new Date(seconds * 1000));
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(TZ);
        return f.format(new Date(millis));
    }

    private static String now() {
        return iso(System.currentTimeMillis());
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        JsonElement e = new JsonParser().parse(body(ex));
        if (!e.isJsonObject()) throw new Fail(400, "JSON object body required");
        return e.getAsJsonObject();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        try {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m;
    }
}
