package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's REST service (the main {@code api/rest/...} base and the resources host's
 * {@code app/custom_global.json}), so the app can run against this machine: start it, then point
 * the app at {@link #baseUrl()} with the Java system property {@code xd.api.base} (read by
 * app.host.HostConfig).
 * <p>
 * State is in memory, loaded from a JSON data file (see stubs/server/data.json): one account
 * (uid/token), its phones and groups, the content cards, and the update/client/global
 * configuration values. Answers use the shapes the app's beans read: most endpoints wrap their
 * payload in {@code {"code": 0, "msg": "...", "data": ...}} (com.ld.network.entity.ApiResponse);
 * the version check answers the bare UpdateRsp. Calls that need a login check uid/token (query,
 * form or the X-Uid / X-Token headers) and answer code -3 when they do not match.
 * <p>
 * Routing is the table built in {@link #routes()}: one line per path. Each part of the app may keep
 * its endpoints in a class of its own here (registered from routes()) and its state in a data file
 * beside data.json named data-*.json, whose top-level keys are merged into the state.
 */
public final class AppServer {

    /** Success code of the envelope (NetConfig.succeedCode). */
    public static final int CODE_OK = 0;
    /** Login expired or unknown (NetConfig.tokenInvalidCode). */
    public static final int CODE_TOKEN_INVALID = -3;
    /** A request the server cannot serve (bad parameters, unknown item). */
    public static final int CODE_BAD_REQUEST = 400;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: turns a request into a reply. */
    interface Route {
        Reply handle(Call call);
    }

    private final HttpServer http;
    private final ExecutorService executor;
    final JsonObject data;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private AppServer(HttpServer http, ExecutorService executor, JsonObject data) {
        this.http = http;
        this.executor = executor;
        this.data = data;
        routes();
    }

    /** The endpoint table: path → handler. */
    private void routes() {
        routes.put("/api/rest/sys/version-json", this::versionJson);
        routes.put("/app/custom_global.json", call -> Reply.ok(data.get("customGlobal")));
        routes.put("/api/rest/sys/client-config", call -> Reply.ok(data.get("clientConfig")));
        routes.put("/api/rest/cph/device/v2/vip-list", call -> Reply.ok(data.get("vipList")));
        routes.put("/api/rest/cph/device/v2/card-conf", call -> Reply.ok(data.get("cardConf")));
        routes.put("/api/rest/sys/global-data", this::globalData);
        routes.put("/api/rest/content/card/list", this::cardList);
        routes.put("/api/rest/cph/device/list", this::phoneList);
        PayRoutes.register(this);
        HelpRoutes.register(this);
        PhoneRoutes.register(this);
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        DriveRoutes.register(this);
    }

    /** Adds (or replaces) the handler of one path. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * Starts a server on this machine (127.0.0.1) with the state of dataFile.
     *
     * @param port the port, 0 for any free one
     */
    public static AppServer start(int port, File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        File[] parts = dataFile.getAbsoluteFile().getParentFile().listFiles(
                (dir, name) -> name.startsWith("data-") && name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                try (Reader reader = Files.newBufferedReader(part.toPath(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        AppServer server = new AppServer(http, executor, data);
        http.createContext("/", server::serve);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        HelpRoutes.stopGateway(this);
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        AppServer server = start(port, dataFile);
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- endpoints

    /** The latest version for a system; answered without the envelope, as the app reads it. */
    private Reply versionJson(Call call) {
        return Reply.raw(data.get("update"));
    }

    private Reply globalData(Call call) {
        String uid = call.param("uid");
        if (uid != null && !uid.isEmpty() && !uid.equals(account("uid"))) {
            return Reply.fail(CODE_BAD_REQUEST, "unknown user");
        }
        return Reply.ok(data.get("globalData"));
    }

    /** Cards of a page ("page"), optionally of one display type ("type"). */
    private Reply cardList(Call call) {
        String page = call.param("page");
        String type = call.param("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : array("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (page != null && !page.isEmpty() && !page.equals(text(card, "page"))) {
                continue;
            }
            if (type != null && !type.isEmpty() && !type.equals(text(card, "type"))) {
                continue;
            }
            out.add(card);
        }
        return Reply.ok(out);
    }

    /**
     * One page of the account's phones (PhoneRsp): "size" per page, page "current" (from 1),
     * only "cardType" and "groupId" when they are above 0.
     */
    private Reply phoneList(Call call) {
        Reply denied = checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int size = call.intParam("size", 20);
        int current = Math.max(1, call.intParam("current", 1));
        int cardType = call.intParam("cardType", 0);
        int groupId = call.intParam("groupId", 0);
        if (size <= 0) {
            return Reply.fail(CODE_BAD_REQUEST, "size must be positive");
        }
        List<JsonObject> matches = new ArrayList<>();
        synchronized (data) {
            for (JsonElement e : array("phones")) {
                JsonObject phone = e.getAsJsonObject();
                if (cardType > 0 && intOf(phone, "cardType") != cardType) {
                    continue;
                }
                if (groupId > 0 && intOf(phone, "groupId") != groupId) {
                    continue;
                }
                matches.add(phone.deepCopy());
            }
        }
        JsonArray all = new JsonArray();
        matches.forEach(all::add);
        JsonObject page = page(all, size, current);
        page.addProperty("searchCount", true);
        page.addProperty("buyUsers", 0);
        return Reply.ok(page);
    }

    /** The page "current" (from 1) of size "size" of all: {records, total, size, current, pages}. */
    static JsonObject page(JsonArray all, int size, int current) {
        JsonArray records = new JsonArray();
        int from = (current - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            records.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", all.size());
        o.addProperty("size", size);
        o.addProperty("current", current);
        o.addProperty("pages", (all.size() + size - 1) / size);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** Null when uid/token match the account, else the token-invalid reply. */
    Reply checkLogin(Call call) {
        String uid = call.param("uid");
        if (uid == null || uid.isEmpty()) {
            uid = call.header("X-Uid");
        }
        String token = call.param("token");
        if (token == null || token.isEmpty()) {
            token = call.header("X-Token");
        }
        if (account("uid").equals(uid) && account("token").equals(token)) {
            return null;
        }
        return Reply.fail(CODE_TOKEN_INVALID, "login expired, please log in again");
    }

    String account(String key) {
        return text(data.getAsJsonObject("account"), key);
    }

    JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = Call.read(exchange);
            Route route = routes.get(call.path);
            if (route == null) {
                reply = Reply.status(404, Reply.envelope(404, "no such endpoint: " + call.path, JsonNull.INSTANCE));
            } else {
                reply = route.handle(call);
            }
        } catch (RuntimeException e) {
            reply = Reply.status(500, Reply.envelope(500, "server error: " + e, JsonNull.INSTANCE));
        }
        byte[] body = (reply.text != null ? reply.text : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.text != null ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply: HTTP status and JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;
        /** A plain-text body (with its content type) instead of JSON, for the pay server's XML. */
        String text;
        String contentType;

        private Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply text(String contentType, String text) {
            Reply reply = new Reply(200, JsonNull.INSTANCE);
            reply.contentType = contentType;
            reply.text = text;
            return reply;
        }

        static Reply ok(JsonElement payload) {
            return new Reply(200, envelope(CODE_OK, "success", payload));
        }

        static Reply fail(int code, String msg) {
            return new Reply(200, envelope(code, msg, JsonNull.INSTANCE));
        }

        static Reply raw(JsonElement body) {
            return new Reply(200, body == null ? JsonNull.INSTANCE : body);
        }

        static Reply status(int status, JsonElement body) {
            return new Reply(status, body);
        }

        static JsonObject envelope(int code, String msg, JsonElement payload) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", payload == null ? JsonNull.INSTANCE : payload.deepCopy());
            return o;
        }
    }

    /** One request: method, path, parameters (query and form body) and headers. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final HttpExchange exchange;
        /** The JSON body, when the request sent one (its top-level values are also in params). */
        JsonElement json;
        /** The request body as text. */
        String raw = "";

        private Call(HttpExchange exchange) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
        }

        static Call read(HttpExchange exchange) throws IOException {
            Call call = new Call(exchange);
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                byte[] bytes = in.readAllBytes();
                call.raw = new String(bytes, StandardCharsets.UTF_8);
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(bytes, StandardCharsets.UTF_8), call.params);
                } else if (type != null && type.startsWith("application/json") && bytes.length > 0) {
                    call.json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                    if (call.json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) {
                            if (e.getValue().isJsonPrimitive()) {
                                call.params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                }
            }
            return call;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int fallback) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }
}
