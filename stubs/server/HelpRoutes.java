package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Endpoints of the help centre and the message centre: article lists and articles
 * (api/rest/content/article*), the user's messages, their unread counts and marking them read;
 * the account platform's policy server of the feedback uploads (aliyun/oss/policy: the storage
 * credentials, for ObsStandIn, which keeps what is put) and its gateway address
 * (selectGameNetGateway: a {@link GatewayServer} on this machine, started on the first ask and
 * stopped with the server).
 * State: "articles", "messages" and "ossPolicy" of data-help.json.
 */
public final class HelpRoutes {
    private static final java.util.Map<AppServer, GatewayServer> GATEWAYS = new java.util.IdentityHashMap<>();

    private HelpRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/rest/content/article/list", call -> articleList(s, call));
        s.route("/api/rest/content/article", call -> article(s, call));
        s.route("/api/rest/sys/msg/page", call -> messagePage(s, call));
        s.route("/api/rest/sys/msg/unread-count", call -> unreadCount(s, call));
        s.route("/api/rest/sys/msg/read", call -> markRead(s, call));
        s.route("/aliyun/oss/policy", call -> ossPolicy(s, call));
        s.route("/selectGameNetGateway", call -> gatewayAddress(s, call));
    }

    /** The gateway of s (started when the app first asked for its address), or null. */
    public static GatewayServer gateway(AppServer s) {
        synchronized (GATEWAYS) {
            return GATEWAYS.get(s);
        }
    }

    /** Stops the gateway of s, if it has one. */
    static void stopGateway(AppServer s) {
        GatewayServer g;
        synchronized (GATEWAYS) {
            g = GATEWAYS.remove(s);
        }
        if (g != null) {
            g.stop();
        }
    }

    /**
     * The upload credentials for the user whose id is "token" (what the account SDK sends): the
     * OSS STS answer {StatusCode, AccessKeyId, AccessKeySecret, SecurityToken, Expiration}; an
     * unknown user is refused (HTTP 403).
     */
    private static AppServer.Reply ossPolicy(AppServer s, AppServer.Call call) {
        String uid = call.param("token");
        synchronized (s.data) {
            boolean known = false;
            for (JsonElement e : s.array("accounts")) {
                if (uid != null && !uid.isEmpty() && uid.equals(AppServer.text(e.getAsJsonObject(), "uid"))) {
                    known = true;
                }
            }
            if (!known) {
                JsonObject refused = new JsonObject();
                refused.addProperty("StatusCode", 403);
                refused.addProperty("ErrorMessage", "unknown user");
                return AppServer.Reply.status(403, refused);
            }
            // Every call returns the same stored ossPolicy values, including its Expiration. The
            // storage service's token endpoint instead issues fresh temporary keys with a new
            // expiry on each request.
            JsonObject answer = s.data.getAsJsonObject("ossPolicy").deepCopy();
            answer.addProperty("StatusCode", 200);
            return AppServer.Reply.raw(answer);
        }
    }

    /**
     * The gateway the signed-in user (uid, token of the account SDK) connects to: its address and
     * a token and RSA key issued for this user, in the account platform's envelope.
     */
    private static AppServer.Reply gatewayAddress(AppServer s, AppServer.Call call) {
        JsonObject reply = new JsonObject();
        synchronized (s.data) {
            if (AccountRoutes.signedIn(s, call) == null) {
                reply.addProperty("code", AccountRoutes.SDK_FAIL);
                reply.addProperty("message", "登录已失效，请重新登录");
                reply.add("data", com.google.gson.JsonNull.INSTANCE);
                return AppServer.Reply.raw(reply);
            }
        }
        try {
            GatewayServer g;
            synchronized (GATEWAYS) {
                g = GATEWAYS.get(s);
                if (g == null) {
                    g = GatewayServer.start(0);
                    GATEWAYS.put(s, g);
                }
            }
            reply.addProperty("code", AccountRoutes.SDK_OK);
            reply.addProperty("message", "");
            reply.add("data", g.issue(call.param("uid")).toJson());
            return AppServer.Reply.raw(reply);
        } catch (Exception e) {
            return AppServer.Reply.status(500, new com.google.gson.JsonPrimitive(String.valueOf(e)));
        }
    }

    /**
     * One page of the user's messages, newest first: "msgType" filters when given, "size" per
     * page, page "current" from 1.
     */
    private static AppServer.Reply messagePage(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int size = call.intParam("size", 20);
        int current = Math.max(1, call.intParam("current", 1));
        int msgType = call.intParam("msgType", 0);
        if (size <= 0) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "size must be positive");
        }
        java.util.List<JsonObject> matches = new java.util.ArrayList<>();
        synchronized (s.data) {
            for (JsonElement e : s.array("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (msgType > 0 && AppServer.intOf(m, "msgType") != msgType) {
                    continue;
                }
                matches.add(m.deepCopy());
            }
        }
        matches.sort((a, b) -> AppServer.text(b, "createTime").compareTo(AppServer.text(a, "createTime")));
        JsonArray all = new JsonArray();
        matches.forEach(all::add);
        return AppServer.Reply.ok(AppServer.page(all, size, current));
    }

    /** {count}: the user's unread messages. */
    private static AppServer.Reply unreadCount(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int count = 0;
        synchronized (s.data) {
            for (JsonElement e : s.array("messages")) {
                JsonElement read = e.getAsJsonObject().get("read");
                if (read == null || !read.getAsBoolean()) {
                    count++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return AppServer.Reply.ok(o);
    }

    /** Marks "messageId" read, or every message when no id is given; an unknown id fails. */
    private static AppServer.Reply markRead(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int id = call.intParam("messageId", 0);
        boolean found = false;
        synchronized (s.data) {
            for (JsonElement e : s.array("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (id == 0 || AppServer.intOf(m, "messageId") == id) {
                    m.addProperty("read", true);
                    found = true;
                }
            }
        }
        if (id != 0 && !found) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such message: " + id);
        }
        return AppServer.Reply.ok(new JsonObject());
    }

    /**
     * One page of articles: "type" and "category" filter when given (category 0 = all), "size"
     * per page, page "current" from 1. Answers {records, total, size, current, pages}.
     */
    private static AppServer.Reply articleList(AppServer s, AppServer.Call call) {
        String type = call.param("type");
        int category = call.intParam("category", 0);
        int size = call.intParam("size", 20);
        int current = Math.max(1, call.intParam("current", 1));
        if (size <= 0) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "size must be positive");
        }
        JsonArray matches = new JsonArray();
        synchronized (s.data) {
            for (JsonElement e : s.array("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (type != null && !type.isEmpty() && !type.equals(AppServer.text(a, "type"))) {
                    continue;
                }
                if (category > 0 && AppServer.intOf(a, "category") != category) {
                    continue;
                }
                matches.add(listItem(a));
            }
        }
        return AppServer.Reply.ok(AppServer.page(matches, size, current));
    }

    /** One article by "id"; reading it counts one more read. */
    private static AppServer.Reply article(AppServer s, AppServer.Call call) {
        int id = call.intParam("id", -1);
        synchronized (s.data) {
            for (JsonElement e : s.array("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (AppServer.intOf(a, "id") == id) {
                    a.addProperty("readNum", AppServer.intOf(a, "readNum") + 1);
                    return AppServer.Reply.ok(a);
                }
            }
        }
        return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such article: " + call.param("id"));
    }

    private static JsonObject listItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "cover", "createTime", "category", "categoryName", "readNum"}) {
            if (a.has(key)) {
                o.add(key, a.get(key));
            }
        }
        return o;
    }
}
