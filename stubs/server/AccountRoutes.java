package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * The account part of the server stand-in: the LD account platform that the account SDK
 * (com.ld.sdk.account.api.AccountApi2, paths of com.ld.sdk.common.http.NetApiService) talks to,
 * and the account calls of the main REST service.
 * <p>
 * State (data-account.json): "accounts" (uid, userName, phone, pwdMd5 = MD5 of the password as
 * the SDK sends it, nickName), "smsCodes" (the last code sent per "phone|smsType"). The unread
 * count of the messages is HelpRoutes' (counted from the messages). The session the REST calls check is the state's "account" (uid, token): a login makes
 * the logged-in user that session with a new token (the SDK's "sign"); logging out or deleting
 * the account ends it.
 * <p>
 * The SDK reads its own envelope {"code": 200, "message": ..., "data": ...}; a refused call
 * answers another code with the reason in "message". The request signature (LDNative.encrypt5) is
 * not checked.
 */
public final class AccountRoutes {
    static final int SDK_OK = 200;
    static final int SDK_FAIL = 1001;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(AppServer s) {
        s.route("/getServerSid", call -> sdkOk("", sid()));
        s.route("/initSdk", call -> sdkOk("初始化成功", initResult()));
        s.route("/sendSms", call -> sendSms(s, call));
        s.route("/verifySms", call -> verifySms(s, call));
        s.route("/login", call -> login(s, call));
        s.route("/accountReg", call -> accountReg(s, call));
        s.route("/forgetPwd", call -> forgetPwd(s, call));
        s.route("/getUserInfo", call -> userInfo(s, call));
        s.route("/modifyPwd", call -> modifyPwd(s, call));
        s.route("/modifyUser", call -> modifyUser(s, call));
        s.route("/loginout", call -> logout(s, call));
        s.route("/api/rest/user/invalid", call -> invalidUser(s, call));
    }

    /** The SMS code last sent to [phone] for [smsType] (what the phone's owner would read), or null. */
    public static String lastSmsCode(AppServer s, String phone, String smsType) {
        synchronized (s.data) {
            JsonElement e = codes(s).get(phone + "|" + smsType);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /**
     * Ends the sign of the current session, as when it expires: REST calls with it are then
     * answered -3 until the app renews it (an auto login with the account's login token).
     */
    public static void expireSign(AppServer s) {
        synchronized (s.data) {
            JsonObject session = s.data.getAsJsonObject("account");
            if (session != null) {
                session.addProperty("token", "expired-" + randomHex(8));
            }
        }
    }

    // ---------------------------------------------------------------- platform (account SDK)

    /** The platform's settings for the SDK: the gateway connection is on (HelpRoutes' gateway). */
    private static JsonObject initResult() {
        JsonObject o = new JsonObject();
        o.addProperty("isOnlineNet", 1);
        return o;
    }

    private static JsonObject sid() {
        JsonObject o = new JsonObject();
        o.addProperty("sid", "sid-" + randomHex(8));
        o.addProperty("isRequestService", false);
        return o;
    }

    private static AppServer.Reply sendSms(AppServer s, AppServer.Call call) {
        String phone = call.param("phone");
        String type = call.param("smsType");
        if (phone == null || !phone.matches("^1[0-9]{10}$") || type == null || type.isEmpty()) {
            return sdkFail(SDK_FAIL, "手机号格式不正确！");
        }
        synchronized (s.data) {
            if (("pwd".equals(type) || "modifyphone".equals(type)) && byPhone(s, phone) == null) {
                return sdkFail(SDK_FAIL, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes(s).addProperty(phone + "|" + type, code);
        }
        return sdkOk("验证码发送成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply verifySms(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            if (!codeMatches(s, call.param("phone"), call.param("smsType"), call.param("auth"), false)) {
                return sdkFail(SDK_FAIL, "验证码错误");
            }
        }
        return sdkOk("验证成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply login(AppServer s, AppServer.Call call) {
        String mode = call.param("loginmode");
        synchronized (s.data) {
            JsonObject account;
            boolean created = false;
            if ("username".equals(mode)) {
                String name = call.param("username");
                account = byUserName(s, name);
                if (account == null) {
                    account = byPhone(s, name);
                }
                if (account == null || !AppServer.text(account, "pwdMd5").equalsIgnoreCase(nullToEmpty(call.param("auth")))) {
                    return sdkFail(SDK_FAIL, "账号或密码错误");
                }
            } else if ("phone".equals(mode)) {
                String phone = call.param("phone");
                if (!codeMatches(s, phone, "login", call.param("auth"), true)) {
                    return sdkFail(SDK_FAIL, "验证码错误");
                }
                account = byPhone(s, phone);
                if (account == null) {
                    // A phone login of an unknown number registers it.
                    account = newAccount(s, phone, phone, "");
                    created = true;
                }
            } else if ("auto".equals(mode)) {
                account = byUid(s, call.param("uid"));
                if (account == null || AppServer.text(account, "loginToken").isEmpty()
                        || !AppServer.text(account, "loginToken").equals(call.param("auth"))) {
                    return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
                }
            } else {
                return sdkFail(SDK_FAIL, "不支持的登录方式");
            }
            return loginReply(s, account, created);
        }
    }

    private static AppServer.Reply accountReg(AppServer s, AppServer.Call call) {
        String userName = call.param("userName");
        String pwdMd5 = call.param("auth");
        if (userName == null || userName.isEmpty() || pwdMd5 == null || pwdMd5.isEmpty()) {
            return sdkFail(SDK_FAIL, "参数错误！");
        }
        synchronized (s.data) {
            if (byUserName(s, userName) != null || byPhone(s, userName) != null) {
                return sdkFail(SDK_FAIL, "该账号已注册");
            }
            // The app registers with the phone as the user name (account.AccountCenter.register).
            String phone = userName.matches("^1[0-9]{10}$") ? userName : "";
            JsonObject account = newAccount(s, userName, phone, pwdMd5);
            JsonObject data = new JsonObject();
            data.addProperty("uid", AppServer.text(account, "uid"));
            data.addProperty("username", userName);
            data.addProperty("isreg", 1);
            return sdkOk("注册成功", data);
        }
    }

    private static AppServer.Reply forgetPwd(AppServer s, AppServer.Call call) {
        String phone = call.param("phone");
        synchronized (s.data) {
            JsonObject account = byPhone(s, phone);
            if (account == null) {
                return sdkFail(SDK_FAIL, "该手机号未注册");
            }
            if (!codeMatches(s, phone, "pwd", call.param("auth"), true)) {
                return sdkFail(SDK_FAIL, "验证码错误");
            }
            account.addProperty("pwdMd5", nullToEmpty(call.param("newPwd")));
            account.addProperty("loginToken", "");
        }
        return sdkOk("密码重置成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply userInfo(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            if (signedIn(s, call) == null) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("ldBit", 0);
        data.add("msgList", new JsonArray());
        data.addProperty("vipLevel", 0);
        return sdkOk("", data);
    }

    private static AppServer.Reply modifyPwd(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            JsonObject account = signedIn(s, call);
            if (account == null) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            String oldPwd = nullToEmpty(call.param("oldPwd"));
            if (!AppServer.text(account, "pwdMd5").equalsIgnoreCase(oldPwd)) {
                return sdkFail(SDK_FAIL, "原密码错误");
            }
            account.addProperty("pwdMd5", nullToEmpty(call.param("newPwd")));
        }
        return sdkOk("密码修改成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply modifyUser(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            JsonObject account = signedIn(s, call);
            if (account == null) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            String nickName = call.param("nickName");
            if (nickName != null && !nickName.isEmpty()) {
                account.addProperty("nickName", nickName);
            }
        }
        return sdkOk("修改成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply logout(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            JsonObject account = signedIn(s, call);
            if (account != null) {
                account.addProperty("loginToken", "");
                if (AppServer.text(account, "uid").equals(s.account("uid"))) {
                    endSession(s);
                }
            }
        }
        return sdkOk("退出成功", JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- main REST service

    /** Deletes the account of the session: it can no longer log in, and the session ends. */
    private static AppServer.Reply invalidUser(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        synchronized (s.data) {
            String uid = s.account("uid");
            JsonArray accounts = s.array("accounts");
            for (int i = 0; i < accounts.size(); i++) {
                if (uid.equals(AppServer.text(accounts.get(i).getAsJsonObject(), "uid"))) {
                    accounts.remove(i);
                    break;
                }
            }
            endSession(s);
        }
        return AppServer.Reply.ok(JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- helpers

    private static AppServer.Reply loginReply(AppServer s, JsonObject account, boolean created) {
        String sign = "tk-" + randomHex(16);
        String loginToken = "lt-" + randomHex(16);
        account.addProperty("loginToken", loginToken);
        JsonObject session = new JsonObject();
        session.addProperty("uid", AppServer.text(account, "uid"));
        session.addProperty("token", sign);
        session.addProperty("userName", AppServer.text(account, "userName"));
        s.data.add("account", session);

        JsonObject data = new JsonObject();
        data.addProperty("uid", AppServer.text(account, "uid"));
        data.addProperty("username", AppServer.text(account, "userName"));
        data.addProperty("nickname", AppServer.text(account, "nickName"));
        data.addProperty("phone", AppServer.text(account, "phone"));
        data.addProperty("sign", sign);
        data.addProperty("signExpireTime", String.valueOf(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        data.addProperty("token", loginToken);
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        data.addProperty("createTime", AppServer.text(account, "createTime"));
        data.addProperty("isbindphone", AppServer.text(account, "phone").isEmpty() ? 0 : 1);
        data.addProperty("isreg", created ? 1 : 0);
        data.addProperty("ldYunVerify", 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", SDK_OK);
        reply.addProperty("message", "登录成功");
        reply.add("data", data);
        return AppServer.Reply.raw(reply);
    }

    private static JsonObject newAccount(AppServer s, String userName, String phone, String pwdMd5) {
        JsonArray accounts = s.array("accounts");
        int max = 10000;
        for (JsonElement e : accounts) {
            try {
                max = Math.max(max, Integer.parseInt(AppServer.text(e.getAsJsonObject(), "uid")));
            } catch (NumberFormatException ignored) {
                // uids that are not numbers do not take part in numbering
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("uid", String.valueOf(max + 1));
        account.addProperty("userName", userName);
        account.addProperty("phone", phone);
        account.addProperty("pwdMd5", pwdMd5);
        account.addProperty("nickName", "");
        account.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        accounts.add(account);
        s.data.add("accounts", accounts);
        return account;
    }

    /**
     * The account the call names by uid, when its token is the account's login token (what the SDK
     * sends) or the sign of the current session (what the REST calls send); else null.
     */
    static JsonObject signedIn(AppServer s, AppServer.Call call) {
        JsonObject account = byUid(s, call.param("uid"));
        String token = call.param("token");
        if (account == null || token == null || token.isEmpty()) {
            return null;
        }
        if (token.equals(AppServer.text(account, "loginToken")) || s.checkLogin(call) == null) {
            return account;
        }
        return null;
    }

    private static void endSession(AppServer s) {
        JsonObject none = new JsonObject();
        none.addProperty("uid", "");
        none.addProperty("token", "");
        s.data.add("account", none);
    }

    /** Whether [code] is the last code sent to [phone] for [type]; a used code is spent when [spend]. */
    private static boolean codeMatches(AppServer s, String phone, String type, String code, boolean spend) {
        if (phone == null || type == null || code == null || code.isEmpty()) {
            return false;
        }
        JsonObject codes = codes(s);
        JsonElement sent = codes.get(phone + "|" + type);
        if (sent == null || sent.isJsonNull() || !sent.getAsString().equals(code)) {
            return false;
        }
        if (spend) {
            codes.remove(phone + "|" + type);
        }
        return true;
    }

    private static JsonObject codes(AppServer s) {
        JsonElement e = s.data.get("smsCodes");
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            s.data.add("smsCodes", o);
            return o;
        }
        return e.getAsJsonObject();
    }

    private static JsonObject byUid(AppServer s, String uid) {
        return find(s, "uid", uid);
    }

    private static JsonObject byUserName(AppServer s, String name) {
        return find(s, "userName", name);
    }

    private static JsonObject byPhone(AppServer s, String phone) {
        return find(s, "phone", phone);
    }

    private static JsonObject find(AppServer s, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : s.array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (value.equals(AppServer.text(a, key))) {
                return a;
            }
        }
        return null;
    }

    private static AppServer.Reply sdkOk(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", SDK_OK);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return AppServer.Reply.raw(o);
    }

    private static AppServer.Reply sdkFail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return AppServer.Reply.raw(o);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
