package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone area's endpoints of the server stand-in: a phone's model and commands (the reboot is
 * HomeRoutes'), lending a phone to another account (taking it back, adding hours), the phones lent
 * to an account and the lending records of both sides, and transferring
 * phones to another account with the trade password. State (stubs/server/data-phone.json):
 * "otherAccounts" (accounts besides the signed-in one, by uid, account name and token), "pwd2nd"
 * (the signed-in account's trade password), "lends" and "transfers" (what happened).
 */
final class PhoneRoutes {
    /** useStatus of a phone its owner lent to another account. */
    static final int USE_STATUS_LENT = 2;
    /** Group id under which an account sees the phones lent to it. */
    static final int BORROWED_GROUP = -999;

    private PhoneRoutes() {
    }

    static void register(AppServer s) {
        // Whether the signed-in account has a trade password follows from "pwd2nd".
        if (s.data.has("globalData") && s.data.get("globalData").isJsonObject()) {
            s.data.getAsJsonObject("globalData").addProperty("hasPwd2nd", AppServer.text(s.data, "pwd2nd").isEmpty() ? 0 : 1);
        }
        s.route("/api/rest/cph/model/save", call -> saveModel(s, call));
        s.route("/api/rest/cph/command/execute", call -> ownedOnly(s, call, call.param("deviceIds")));
        s.route("/api/rest/cph/device/lend", call -> lend(s, call));
        s.route("/api/rest/cph/device/lend/cancel", call -> cancelLend(s, call));
        s.route("/api/rest/cph/device/lend/borrow-list", call -> borrowList(s, call));
        s.route("/api/rest/cph/device/lend/lend-records", call -> lendRecords(s, call, true));
        s.route("/api/rest/cph/device/lend/borrow-records", call -> lendRecords(s, call, false));
        s.route("/api/rest/cph/device/lend/add-time", call -> addLendTime(s, call));
        s.route("/api/rest/cph/device/transfer", call -> transfer(s, call));
        s.route("/api/rest/cph/device/transfer/history", call -> transferHistory(s, call));
    }

    // ---------------------------------------------------------------- accounts

    /** The uid of the caller (the signed-in account or one of "otherAccounts"), else null. */
    private static String caller(AppServer s, AppServer.Call call) {
        String uid = call.param("uid");
        String token = call.param("token");
        if (uid == null || token == null) return null;
        if (uid.equals(s.account("uid")) && token.equals(s.account("token"))) return uid;
        for (JsonElement e : s.array("otherAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equals(AppServer.text(a, "uid")) && token.equals(AppServer.text(a, "token"))) return uid;
        }
        return null;
    }

    /** The uid of an account given by uid or account name, else null. */
    private static String accountUid(AppServer s, String nameOrUid) {
        if (nameOrUid == null || nameOrUid.isEmpty()) return null;
        JsonObject main = s.data.getAsJsonObject("account");
        if (nameOrUid.equals(AppServer.text(main, "uid")) || nameOrUid.equals(AppServer.text(main, "userName"))) {
            return AppServer.text(main, "uid");
        }
        for (JsonElement e : s.array("otherAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (nameOrUid.equals(AppServer.text(a, "uid")) || nameOrUid.equals(AppServer.text(a, "account"))) {
                return AppServer.text(a, "uid");
            }
        }
        return null;
    }

    private static AppServer.Reply denied() {
        return AppServer.Reply.fail(AppServer.CODE_TOKEN_INVALID, "login expired, please log in again");
    }

    // ---------------------------------------------------------------- phones

    /** The phones owned by uid: "phones" for the signed-in account, else the account's "phones". */
    private static JsonArray phonesOf(AppServer s, String uid) {
        if (uid.equals(s.account("uid"))) return s.array("phones");
        for (JsonElement e : s.array("otherAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equals(AppServer.text(a, "uid"))) {
                if (!a.has("phones")) a.add("phones", new JsonArray());
                return a.getAsJsonArray("phones");
            }
        }
        return new JsonArray();
    }

    private static JsonObject phone(JsonArray phones, int deviceId) {
        for (JsonElement e : phones) {
            if (AppServer.intOf(e.getAsJsonObject(), "deviceId") == deviceId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The ids of a comma list; null when one is not a number. */
    private static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        if (list == null || list.trim().isEmpty()) return out;
        for (String part : list.split(",")) {
            try {
                out.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return out;
    }

    /** OK when every id of the list is a phone of the caller. */
    private static AppServer.Reply ownedOnly(AppServer s, AppServer.Call call, String idList) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        List<Integer> ids = ids(idList);
        if (ids == null || ids.isEmpty()) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no device given");
        synchronized (s.data) {
            JsonArray phones = phonesOf(s, uid);
            for (int id : ids) {
                if (phone(phones, id) == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "not your device: " + id);
            }
        }
        return AppServer.Reply.ok(null);
    }

    /**
     * Keeps the model a phone of the caller presents to apps (brand, cpu, model: those sent) on the
     * phone, where cph/device/info answers it.
     */
    private static AppServer.Reply saveModel(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        synchronized (s.data) {
            JsonObject phone = phone(phonesOf(s, uid), call.intParam("deviceId", 0));
            if (phone == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "not your device: " + call.param("deviceId"));
            for (String key : new String[]{"brand", "cpu", "model"}) {
                if (call.param(key) != null) phone.addProperty(key, call.param(key));
            }
        }
        return AppServer.Reply.ok(null);
    }

    // ---------------------------------------------------------------- lending

    /**
     * Lends the caller's phones (deviceIds) to the account "borrower" for "hours": each phone must
     * be the caller's, not lent already, and have at least that many hours left (remainTime is in
     * minutes). The phones show as lent (useStatus 2) until the lending ends.
     */
    private static AppServer.Reply lend(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        String borrower = accountUid(s, call.param("borrower"));
        if (borrower == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "账号不存在");
        if (borrower.equals(uid)) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "不能授权给自己");
        int hours = call.intParam("hours", 0);
        if (hours <= 0) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "授权时长必须大于0");
        List<Integer> ids = ids(call.param("deviceIds"));
        if (ids == null || ids.isEmpty()) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "请选择设备");
        synchronized (s.data) {
            JsonArray phones = phonesOf(s, uid);
            for (int id : ids) {
                JsonObject p = phone(phones, id);
                if (p == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "not your device: " + id);
                if (AppServer.intOf(p, "useStatus") == USE_STATUS_LENT) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "设备已授权: " + id);
                }
                if (p.get("remainTime").getAsLong() < hours * 60L) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "授权时长超过设备剩余时长: " + id);
                }
            }
            long now = System.currentTimeMillis();
            for (int id : ids) {
                JsonObject p = phone(phones, id);
                JsonObject lend = new JsonObject();
                lend.addProperty("lendId", s.array("lends").size() + 1);
                lend.addProperty("deviceId", id);
                lend.addProperty("lender", uid);
                lend.addProperty("borrower", borrower);
                lend.addProperty("hours", hours);
                lend.addProperty("useStatusBefore", AppServer.intOf(p, "useStatus"));
                lend.addProperty("startMillis", now);
                lend.addProperty("endMillis", now + hours * 3_600_000L);
                lends(s).add(lend);
                p.addProperty("useStatus", USE_STATUS_LENT);
            }
        }
        return AppServer.Reply.ok(null);
    }

    private static JsonArray lends(AppServer s) {
        if (!s.data.has("lends") || !s.data.get("lends").isJsonArray()) s.data.add("lends", new JsonArray());
        return s.data.getAsJsonArray("lends");
    }

    /** A lending still running: its hours have not ended. */
    private static boolean active(JsonObject lend, long now) {
        return lend.get("endMillis").getAsLong() > now;
    }

    /**
     * Ends the lending of deviceIds: the lender takes the phones back or the borrower gives them
     * back. The phone's useStatus returns to what it was.
     */
    private static AppServer.Reply cancelLend(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        List<Integer> ids = ids(call.param("deviceIds"));
        if (ids == null || ids.isEmpty()) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "请选择设备");
        synchronized (s.data) {
            JsonArray lends = lends(s);
            long now = System.currentTimeMillis();
            for (int id : ids) {
                JsonObject found = null;
                for (JsonElement e : lends) {
                    JsonObject l = e.getAsJsonObject();
                    if (AppServer.intOf(l, "deviceId") == id && active(l, now)
                            && (uid.equals(AppServer.text(l, "lender")) || uid.equals(AppServer.text(l, "borrower")))) {
                        found = l;
                    }
                }
                if (found == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "没有进行中的授权: " + id);
                found.addProperty("endMillis", now);
                JsonObject p = phone(phonesOf(s, AppServer.text(found, "lender")), id);
                if (p != null) p.addProperty("useStatus", AppServer.intOf(found, "useStatusBefore"));
            }
        }
        return AppServer.Reply.ok(null);
    }

    /**
     * The phones lent to the caller whose hours have not ended (PhoneRsp page): in the borrowed
     * group, with the minutes left as lendRemainTime and remainTime.
     */
    private static AppServer.Reply borrowList(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        JsonArray records = new JsonArray();
        synchronized (s.data) {
            long now = System.currentTimeMillis();
            for (JsonElement e : lends(s)) {
                JsonObject l = e.getAsJsonObject();
                if (!uid.equals(AppServer.text(l, "borrower")) || !active(l, now)) continue;
                JsonObject p = phone(phonesOf(s, AppServer.text(l, "lender")), AppServer.intOf(l, "deviceId"));
                if (p == null) continue;
                JsonObject r = p.deepCopy();
                long minutes = (l.get("endMillis").getAsLong() - now) / 60_000L;
                r.addProperty("groupId", BORROWED_GROUP);
                r.addProperty("useStatus", 1);
                r.addProperty("lendRemainTime", minutes);
                r.addProperty("remainTime", minutes);
                records.add(r);
            }
        }
        return AppServer.Reply.ok(AppServer.page(records, Math.max(1, records.size()), 1));
    }

    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(millis));
    }

    /** The account name of a uid (the signed-in account's userName, another's "account"). */
    private static String accountName(AppServer s, String uid) {
        JsonObject main = s.data.getAsJsonObject("account");
        if (uid.equals(AppServer.text(main, "uid"))) return AppServer.text(main, "userName");
        for (JsonElement e : s.array("otherAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equals(AppServer.text(a, "uid"))) return AppServer.text(a, "account");
        }
        return uid;
    }

    /**
     * The caller's running lendings (a list of AuthorizeRecord): as lender (the lend records) or
     * as borrower (the borrow records), with the other account, start, end and the phone's expiry.
     */
    private static AppServer.Reply lendRecords(AppServer s, AppServer.Call call, boolean asLender) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        JsonArray records = new JsonArray();
        synchronized (s.data) {
            long now = System.currentTimeMillis();
            for (JsonElement e : lends(s)) {
                JsonObject l = e.getAsJsonObject();
                if (!active(l, now) || !uid.equals(AppServer.text(l, asLender ? "lender" : "borrower"))) continue;
                JsonObject p = phone(phonesOf(s, AppServer.text(l, "lender")), AppServer.intOf(l, "deviceId"));
                if (p == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("lendId", AppServer.intOf(l, "lendId"));
                r.addProperty("deviceId", AppServer.intOf(l, "deviceId"));
                r.addProperty("note", AppServer.text(p, "note"));
                r.addProperty("alias", AppServer.text(p, "alias"));
                r.addProperty("cardType", AppServer.intOf(p, "cardType"));
                r.addProperty("androidVersion", AppServer.text(p, "androidVersion"));
                r.addProperty("userName", accountName(s, AppServer.text(l, asLender ? "borrower" : "lender")));
                r.addProperty("lendTime", time(l.get("startMillis").getAsLong()));
                r.addProperty("endTime", time(l.get("endMillis").getAsLong()));
                r.addProperty("expireTime", time(now + p.get("remainTime").getAsLong() * 60_000L));
                records.add(r);
            }
        }
        return AppServer.Reply.ok(records);
    }

    /**
     * Adds "hours" to the caller's running lendings of deviceIds: only the lender adds, and a
     * lending cannot last past the phone's own time (remainTime, minutes from now).
     */
    private static AppServer.Reply addLendTime(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        int hours = call.intParam("hours", 0);
        if (hours <= 0) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "增加时长必须大于0");
        List<Integer> ids = ids(call.param("deviceIds"));
        if (ids == null || ids.isEmpty()) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "请选择设备");
        synchronized (s.data) {
            long now = System.currentTimeMillis();
            List<JsonObject> found = new ArrayList<>();
            for (int id : ids) {
                JsonObject lend = null;
                for (JsonElement e : lends(s)) {
                    JsonObject l = e.getAsJsonObject();
                    if (AppServer.intOf(l, "deviceId") == id && active(l, now) && uid.equals(AppServer.text(l, "lender"))) lend = l;
                }
                if (lend == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "没有进行中的授权: " + id);
                JsonObject p = phone(phonesOf(s, uid), id);
                long end = lend.get("endMillis").getAsLong() + hours * 3_600_000L;
                if (p == null || end > now + p.get("remainTime").getAsLong() * 60_000L) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "授权时长超过设备剩余时长: " + id);
                }
                found.add(lend);
            }
            for (JsonObject lend : found) {
                lend.addProperty("endMillis", lend.get("endMillis").getAsLong() + hours * 3_600_000L);
                lend.addProperty("hours", AppServer.intOf(lend, "hours") + hours);
            }
        }
        return AppServer.Reply.ok(null);
    }

    // ---------------------------------------------------------------- transfer

    /**
     * Moves the caller's phones (deviceIds) to the account "buyer": needs the caller's trade
     * password (pwd2nd), and each phone must have at least 24 hours left and not be lent.
     */
    private static AppServer.Reply transfer(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        String expected = AppServer.text(s.data, "pwd2nd");
        if (expected.isEmpty() || !expected.equals(call.param("pwd2nd"))) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "安全密码错误");
        }
        String buyer = accountUid(s, call.param("buyer"));
        if (buyer == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "接收账号不存在");
        if (buyer.equals(uid)) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "不能转移给自己");
        List<Integer> ids = ids(call.param("deviceIds"));
        if (ids == null || ids.isEmpty()) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "请选择设备");
        synchronized (s.data) {
            JsonArray from = phonesOf(s, uid);
            for (int id : ids) {
                JsonObject p = phone(from, id);
                if (p == null) return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "not your device: " + id);
                if (p.get("remainTime").getAsLong() / 60 < 24) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "剩余时长不能低于24小时: " + id);
                }
                if (AppServer.intOf(p, "useStatus") == USE_STATUS_LENT) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "设备授权中，无法进行转移操作: " + id);
                }
            }
            JsonArray to = phonesOf(s, buyer);
            if (!s.data.has("transfers")) s.data.add("transfers", new JsonArray());
            StringBuilder moved = new StringBuilder();
            for (int id : ids) {
                JsonObject p = phone(from, id);
                from.remove(p);
                to.add(p);
                if (moved.length() > 0) moved.append(',');
                moved.append(id);
            }
            JsonArray transfers = s.data.getAsJsonArray("transfers");
            JsonObject t = new JsonObject();
            t.addProperty("id", transfers.size() + 1);
            t.addProperty("deviceId", moved.toString());
            t.addProperty("from", uid);
            t.addProperty("to", buyer);
            t.addProperty("status", 2);
            t.addProperty("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                    .format(new java.util.Date()));
            transfers.add(t);
        }
        return AppServer.Reply.ok(null);
    }

    /** The caller's transfers, newest first. */
    private static AppServer.Reply transferHistory(AppServer s, AppServer.Call call) {
        String uid = caller(s, call);
        if (uid == null) return denied();
        JsonArray records = new JsonArray();
        synchronized (s.data) {
            for (JsonElement e : s.array("transfers")) {
                JsonObject t = e.getAsJsonObject();
                if (uid.equals(AppServer.text(t, "from")) || uid.equals(AppServer.text(t, "to"))) records.add(t.deepCopy());
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) newest.add(records.get(i));
        return AppServer.Reply.ok(AppServer.page(newest, Math.max(1, newest.size()), 1));
    }
}
