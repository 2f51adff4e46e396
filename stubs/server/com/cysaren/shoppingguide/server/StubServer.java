package com.cysaren.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in of the app's server, for the tests and the start: every answer is computed from the
 * data file stubs/server/data.json (filtering, sorting, paging, the rush-buy rounds' states) and
 * from what the app sent before (footprints and favourites per user). Runs on this
 * machine only, on the port of R.string.api_base_url.
 */
public class StubServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, LinkedList<String>> footprints = new HashMap<>();

    private StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on the port of the app's base address, e.g. http://localhost:8800/. */
    public static StubServer start(String baseUrl) throws IOException {
        return new StubServer(java.net.URI.create(baseUrl).getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream body = exchange.getRequestBody()) {
                query.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        JsonElement answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), query);
        }
        byte[] bytes = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> q) {
        String user = q.containsKey("token") ? q.get("token") : "";
        // the token it hands out names the account, so it is known after a restart too
        String account = user.startsWith("token-") ? user.substring("token-".length()) : null;
        switch (path) {
            case "/login":
                String name = q.getOrDefault("account", "").trim();
                if (name.isEmpty()) {
                    return null;
                }
                JsonObject login = new JsonObject();
                login.addProperty("token", "token-" + name);
                return login;
            case "/favorite/list":
                return account == null ? null : page(favorites(account), q);
            case "/favorite/delete":
                if (account == null) {
                    return null;
                }
                JsonArray kept = data.getAsJsonObject("favorites").getAsJsonArray(account);
                for (String id : q.getOrDefault("ids", "").split(",")) {
                    kept.remove(new JsonPrimitive(id));
                }
                return new JsonObject();
            case "/classify":
                return data.get("classify");
            case "/float_ad":
                return data.get("float_ad");
            case "/nine/classify":
                return nineClassify();
            case "/nine/navigation":
                return data.get("navigation");
            case "/rank/classify":
                JsonArray ranked = data.getAsJsonArray("classify").deepCopy();
                ranked.remove(0);
                return ranked;
            case "/ddq/rounds":
                return rounds();
            case "/goods":
                return page(sort(filter(q), q.get("sort")), q);
            case "/footprint/add":
                LinkedList<String> ids = footprints.computeIfAbsent(user, k -> new LinkedList<>());
                ids.remove(q.get("id"));
                ids.addFirst(q.get("id"));
                return new JsonObject();
            case "/personal/info":
                // the money saved: the coupon values of the goods the user opened
                double saving = 0;
                for (String id : footprints.getOrDefault(user, new LinkedList<>())) {
                    saving += goods(id).get("coupon_value").getAsDouble();
                }
                JsonObject info = data.getAsJsonObject("personal").deepCopy();
                info.addProperty("saving", saving);
                return info;
            case "/search/hot":
                JsonObject hot = new JsonObject();
                hot.add("hot", data.get("hot_words"));
                JsonArray categories = new JsonArray();
                for (JsonElement classify : data.getAsJsonArray("classify")) {
                    if (classify.getAsJsonObject().get("cid").getAsInt() != 0) {
                        categories.add(classify.getAsJsonObject().get("name"));
                    }
                }
                hot.add("category", categories);
                return hot;
            case "/search/related":
                JsonArray related = new JsonArray();
                for (JsonObject goods : search(q.get("keyword"), "1".equals(q.get("all")))) {
                    related.add(goods.get("title"));
                }
                return related;
            case "/search":
                return page(search(q.get("keyword"), "1".equals(q.get("all"))), q);
            case "/footprint":
                List<JsonObject> seen = new ArrayList<>();
                for (String id : footprints.getOrDefault(user, new LinkedList<>())) {
                    seen.add(goods(id));
                }
                return page(seen, q);
            default:
                return null;
        }
    }

    /** The account's favourites; one whose goods are no longer on offer is marked invalid. */
    private List<JsonObject> favorites(String account) {
        JsonObject all = data.getAsJsonObject("favorites");
        if (!all.has(account)) {
            all.add(account, new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : all.getAsJsonArray(account)) {
            JsonObject goods = goods(id.getAsString());
            if (data.getAsJsonArray("offline").contains(goods)) {
                goods = goods.deepCopy();
                goods.addProperty("invalid", true);
            }
            list.add(goods);
        }
        return list;
    }

    /**
     * Goods whose title holds the keyword or whose category is named by it; only goods with a
     * coupon unless all are asked for.
     */
    private List<JsonObject> search(String keyword, boolean all) {
        String cid = "";
        for (JsonElement classify : data.getAsJsonArray("classify")) {
            if (classify.getAsJsonObject().get("name").getAsString().equals(keyword)) {
                cid = classify.getAsJsonObject().get("cid").getAsString();
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            boolean match = goods.get("title").getAsString().contains(keyword) || goods.get("cid").getAsString().equals(cid);
            if (match && (all || goods.get("coupon_value").getAsDouble() > 0)) {
                found.add(goods);
            }
        }
        return found;
    }

    /** The categories that have goods on the nine-nine list. */
    private JsonArray nineClassify() {
        JsonArray classify = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("classify")) {
            Map<String, String> q = new HashMap<>();
            q.put("list", "nine");
            q.put("cid", element.getAsJsonObject().get("cid").getAsString());
            if (!filter(q).isEmpty()) {
                classify.add(element);
            }
        }
        return classify;
    }

    /** The day's rush-buy rounds, each with its state from this server's clock. */
    private JsonArray rounds() {
        JsonArray starts = data.getAsJsonArray("rounds");
        JsonArray rounds = new JsonArray();
        LocalTime now = LocalTime.now();
        for (int i = 0; i < starts.size(); i++) {
            LocalTime start = LocalTime.parse(starts.get(i).getAsString());
            boolean nextStarted = i + 1 < starts.size() && !now.isBefore(LocalTime.parse(starts.get(i + 1).getAsString()));
            int status = now.isBefore(start) ? 2 : nextStarted ? 0 : 1;
            JsonObject round = new JsonObject();
            round.addProperty("round", starts.get(i).getAsString());
            round.addProperty("round_show", new String[]{"已开抢", "抢购中", "即将开场"}[status]);
            round.addProperty("status", status);
            rounds.add(round);
        }
        return rounds;
    }

    private List<JsonObject> filter(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (q.containsKey("cid") && !goods.get("cid").getAsString().equals(q.get("cid"))) {
                continue;
            }
            if (q.containsKey("list") && !goods.getAsJsonArray("lists").toString().contains("\"" + q.get("list") + "\"")) {
                continue;
            }
            list.add(goods);
        }
        return list;
    }

    private static List<JsonObject> sort(List<JsonObject> list, String order) {
        Comparator<JsonObject> comparator = null;
        if ("sales".equals(order)) {
            comparator = Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed();
        } else if ("price".equals(order)) {
            comparator = Comparator.comparingDouble(g -> g.get("price").getAsDouble() - g.get("coupon_value").getAsDouble());
        } else if ("coupon".equals(order)) {
            comparator = Comparator.comparingDouble((JsonObject g) -> g.get("coupon_value").getAsDouble()).reversed();
        }
        if (comparator != null) {
            list.sort(comparator);
        }
        return list;
    }

    /** One page of the list: page numbers start at 1, 10 goods a page unless size says otherwise. */
    private static JsonObject page(List<JsonObject> list, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", items);
        answer.addProperty("total", list.size());
        return answer;
    }

    /** The goods with this id, on offer or no longer ("offline"). */
    private JsonObject goods(String id) {
        for (String list : new String[]{"goods", "offline"}) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }
}
