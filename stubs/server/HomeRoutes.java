package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Endpoints of the cloud phones tab (phone list, managing one phone, groups, system popups) for the
 * server stand-in. State is AppServer's: "phones", "groups" and "sysMsgPopups" (data-home.json).
 * A phone is "running" at deviceStatus 2; reboot puts it at 4 (restarting) and reset at 3
 * (resetting). Expired phones (remainTime <= 0, or useStatus 0) and phones under maintenance
 * (maintainStatus 2) refuse reboot, reset, cache cleaning and remarks, as the app's checks do.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/rest/getSystemTimestampMillis", call -> AppServer.Reply.ok(new JsonPrimitive(String.valueOf(System.currentTimeMillis()))));
        s.route("/api/rest/cph/device/info", call -> withLogin(s, call, () -> {
            JsonObject phone = phone(s, call.intParam("deviceId", 0));
            return phone == null ? AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such device") : AppServer.Reply.ok(phone);
        }));
        s.route("/api/rest/cph/device/edit", call -> withLogin(s, call, () -> edit(s, call)));
        s.route("/api/rest/cph/device/batch-reboot", call -> withLogin(s, call, () -> setStatus(s, call, 4)));
        s.route("/api/rest/cph/device/batch-reset", call -> withLogin(s, call, () -> setStatus(s, call, 3)));
        s.route("/api/rest/cph/device/clean-cache", call -> withLogin(s, call, () -> setStatus(s, call, -1)));
        s.route("/api/rest/cph/device/group/list", call -> withLogin(s, call, () -> groups(s, call)));
        s.route("/api/rest/cph/device/group/save", call -> withLogin(s, call, () -> saveGroup(s, call)));
        s.route("/api/rest/cph/device/group/del", call -> withLogin(s, call, () -> deleteGroup(s, call)));
        s.route("/api/rest/cph/device/group/add-devices", call -> withLogin(s, call, () -> moveToGroup(s, call)));
        s.route("/api/rest/sys/msg/popups", call -> withLogin(s, call, () -> popups(s)));
        s.route("/api/rest/sys/msg/popup-confirm", call -> confirmPopups(s, call));
    }

    interface Action {
        AppServer.Reply run();
    }

    private static AppServer.Reply withLogin(AppServer s, AppServer.Call call, Action action) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        synchronized (s.data) {
            return action.run();
        }
    }

    private static JsonObject phone(AppServer s, int deviceId) {
        for (JsonElement e : s.array("phones")) {
            if (AppServer.intOf(e.getAsJsonObject(), "deviceId") == deviceId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Adds the phones of "deviceIds" (comma-separated) to out; a failure reply when none is given
     * or one of them does not exist, else null.
     */
    private static AppServer.Reply phonesOf(AppServer s, AppServer.Call call, java.util.List<JsonObject> out) {
        String ids = call.param("deviceIds");
        if (ids == null || ids.trim().isEmpty()) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no devices");
        }
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject phone;
            try {
                phone = phone(s, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                phone = null;
            }
            if (phone == null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such device: " + id);
            }
            out.add(phone);
        }
        return null;
    }

    /** Why the phone cannot be operated, or null when it can. */
    private static String refusal(JsonObject phone) {
        if (phone.has("remainTime") && phone.get("remainTime").getAsLong() <= 0 || AppServer.intOf(phone, "useStatus") == 0) {
            return "device expired";
        }
        if (AppServer.intOf(phone, "maintainStatus") == 2) {
            return "system maintenance";
        }
        return null;
    }

    /** Sets the alias and/or note (remark) of one phone. */
    private static AppServer.Reply edit(AppServer s, AppServer.Call call) {
        JsonObject phone = phone(s, call.intParam("deviceId", 0));
        if (phone == null) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such device");
        }
        String why = refusal(phone);
        if (why != null) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, why);
        }
        String note = call.param("note");
        String alias = call.param("alias");
        if (note != null && note.length() > 16) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "note too long");
        }
        if (note != null) {
            phone.addProperty("note", note);
        }
        if (alias != null && !alias.isEmpty()) {
            phone.addProperty("alias", alias);
        }
        return AppServer.Reply.ok(null);
    }

    /**
     * Reboot (4), reset (3) or clean the cache (status unchanged, -1) of the phones in "deviceIds"
     * (comma-separated); all of them must exist and be operable, else nothing changes.
     */
    private static AppServer.Reply setStatus(AppServer s, AppServer.Call call, int status) {
        java.util.List<JsonObject> phones = new java.util.ArrayList<>();
        AppServer.Reply bad = phonesOf(s, call, phones);
        if (bad != null) {
            return bad;
        }
        for (JsonObject phone : phones) {
            String why = refusal(phone);
            if (why != null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, why + ": " + AppServer.intOf(phone, "deviceId"));
            }
        }
        for (JsonObject phone : phones) {
            if (status >= 0) {
                phone.addProperty("deviceStatus", status);
            } else {
                phone.addProperty("cacheCleanedAt", System.currentTimeMillis());
            }
        }
        return AppServer.Reply.ok(null);
    }

    /** The groups (whose name contains "groupName" when given), each with its device count. */
    private static AppServer.Reply groups(AppServer s, AppServer.Call call) {
        String name = call.param("groupName");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("groups")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            if (name != null && !name.isEmpty() && !AppServer.text(group, "groupName").contains(name)) {
                continue;
            }
            int id = AppServer.intOf(group, "id");
            int count = 0;
            for (JsonElement p : s.array("phones")) {
                if (AppServer.intOf(p.getAsJsonObject(), "groupId") == id) {
                    count++;
                }
            }
            group.addProperty("deviceNum", count);
            out.add(group);
        }
        return AppServer.Reply.ok(out);
    }

    /** Makes a group ("groupName"), or renames group "id" when an id above 0 is given. */
    private static AppServer.Reply saveGroup(AppServer s, AppServer.Call call) {
        String name = call.param("groupName");
        if (name == null || name.trim().isEmpty()) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "group name is empty");
        }
        name = name.trim();
        int id = call.intParam("id", 0);
        JsonArray groups = s.array("groups");
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            if (AppServer.text(g, "groupName").equals(name) && AppServer.intOf(g, "id") != id) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "group name already used");
            }
        }
        if (id > 0) {
            for (JsonElement e : groups) {
                if (AppServer.intOf(e.getAsJsonObject(), "id") == id) {
                    e.getAsJsonObject().addProperty("groupName", name);
                    return AppServer.Reply.ok(null);
                }
            }
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such group");
        }
        int next = 1;
        for (JsonElement e : groups) {
            next = Math.max(next, AppServer.intOf(e.getAsJsonObject(), "id") + 1);
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", next);
        group.addProperty("groupName", name);
        groups.add(group);
        s.data.add("groups", groups);
        return AppServer.Reply.ok(null);
    }

    /** Deletes group "groupId"; its phones go back to no group (0). */
    private static AppServer.Reply deleteGroup(AppServer s, AppServer.Call call) {
        int id = call.intParam("groupId", 0);
        JsonArray groups = s.array("groups");
        for (int i = 0; i < groups.size(); i++) {
            if (AppServer.intOf(groups.get(i).getAsJsonObject(), "id") == id) {
                groups.remove(i);
                for (JsonElement p : s.array("phones")) {
                    if (AppServer.intOf(p.getAsJsonObject(), "groupId") == id) {
                        p.getAsJsonObject().addProperty("groupId", 0);
                    }
                }
                return AppServer.Reply.ok(null);
            }
        }
        return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such group");
    }

    /** Moves the phones of "deviceIds" into group "groupId" (0: out of any group). */
    private static AppServer.Reply moveToGroup(AppServer s, AppServer.Call call) {
        int groupId = call.intParam("groupId", 0);
        if (groupId > 0) {
            boolean found = false;
            for (JsonElement e : s.array("groups")) {
                found |= AppServer.intOf(e.getAsJsonObject(), "id") == groupId;
            }
            if (!found) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no such group");
            }
        }
        java.util.List<JsonObject> phones = new java.util.ArrayList<>();
        AppServer.Reply bad = phonesOf(s, call, phones);
        if (bad != null) {
            return bad;
        }
        for (JsonObject phone : phones) {
            phone.addProperty("groupId", groupId);
        }
        return AppServer.Reply.ok(null);
    }

    /** The system messages not yet confirmed. */
    private static AppServer.Reply popups(AppServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("sysMsgPopups")) {
            if (!e.getAsJsonObject().has("confirmed")) {
                out.add(e);
            }
        }
        return AppServer.Reply.ok(out);
    }

    /** Marks the messages of the JSON body {"messageIds": [..]} as shown. */
    private static AppServer.Reply confirmPopups(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        if (call.json == null || !call.json.isJsonObject() || !call.json.getAsJsonObject().has("messageIds")) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no messageIds");
        }
        synchronized (s.data) {
            for (JsonElement id : call.json.getAsJsonObject().getAsJsonArray("messageIds")) {
                for (JsonElement e : s.array("sysMsgPopups")) {
                    if (AppServer.intOf(e.getAsJsonObject(), "messageId") == id.getAsInt()) {
                        e.getAsJsonObject().addProperty("confirmed", true);
                    }
                }
            }
        }
        return AppServer.Reply.ok(null);
    }
}
