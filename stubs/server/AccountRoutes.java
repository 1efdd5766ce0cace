package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * The account part of the server stand-in: the account platform that the account SDK
 * (com.ld.sdk.account.api.AccountApi2, paths of com.ld.sdk.common.http.NetApiService) talks to,
 * and the account calls of the main REST service.
 * <p>
 * State (data-account.json): "accounts" (uid, userName, phone, pwdMd5 = MD5 of the password as
 * the SDK sends it, nickName), "smsCodes" (the last code sent per "phone|smsType"), "sdkApp" (the
 * game and channel ids the SDK's start must carry). The unread
 * count of the messages is HelpRoutes' (counted from the messages). The session the REST calls check is the state's "account" (uid, token): a login makes
 * the logged-in user that session with a new token (the SDK's "sign"); logging out or deleting
 * the account ends it.
 * <p>
 * Account security (this stand-in's rules): "trustDevices" per uid (md5 key → device; a login
 * adds the device it comes from), binding and changing the phone (an SMS code to the new phone;
 * a change also needs the old phone's code checked first), the trade password of the REST service
 * ("pwd2nd", set with an SMS code of sys/sms/send-code). Captcha: after
 * {@value #FAILURES_BEFORE_CAPTCHA} wrong passwords for an account, a password login is answered
 * with a captcha challenge (an image of digits) until it comes back with the right
 * captchaId/captchaCode; a wrong code gets a new challenge. Second verification: an account with
 * "safetyVerify" logging in from a device it has not trusted is answered ldYunVerify 1, and that
 * device is trusted once an SMS code of type "secondVerify" to the account's phone is confirmed. WeChat's sdk_ticket (wxSdkTicket) is
 * refused: there is no WeChat open platform here. QR login of another client: "qrCodes" (code →
 * state), a code issued by loginQRcode to a client waiting to be logged in, which the signed-in
 * user scans, confirms or refuses once.
 * <p>
 * The SDK reads its own envelope {"code": 200, "message": ..., "data": ...}; a refused call
 * answers another code with the reason in "message". The request signature (LDNative.encrypt5) is
 * not checked.
 */
public final class AccountRoutes {
    static final int SDK_OK = 200;
    static final int SDK_FAIL = 1001;
    /** Code of a captcha challenge (its data has the shape of ManMachineVerifyBean.DataBean). */
    static final int SDK_CAPTCHA = 1010;
    static final int FAILURES_BEFORE_CAPTCHA = 3;
    /** Code of a confirmed QR login (AccountMgr.loginQRcodeVerify counts only 21 as success). */
    static final int SDK_QR_CONFIRMED = 21;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(AppServer s) {
        s.route("/getServerSid", call -> sdkOk("", sid()));
        s.route("/initSdk", call -> initSdk(s, call));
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
        s.route("/bindPhone", call -> bindPhone(s, call));
        s.route("/modifyPhone", call -> modifyPhone(s, call));
        s.route("/getTrustDevice", call -> trustDevices(s, call));
        s.route("/delTrustDevice", call -> delTrustDevice(s, call));
        s.route("/refreshCaptcha", call -> refreshCaptcha(s, call));
        s.route("/wxSdkTicket", call -> sdkFail(SDK_FAIL, "微信开放平台不可用"));
        s.route("/api/rest/sys/sms/send-code", call -> restSendCode(s, call));
        s.route("/api/rest/user/pwd2nd/save", call -> savePwd2nd(s, call));
        s.route("/loginQRcode", call -> sdkOk("", new com.google.gson.JsonPrimitive(issueLoginQrCode(s))));
        s.route("/loginQRcodeScan", call -> answerLoginQrCode(s, call, "scanned", SDK_OK, "已扫码"));
        s.route("/loginQRcodeVerify", call -> answerLoginQrCode(s, call, "confirmed", SDK_QR_CONFIRMED, "授权登录成功"));
        s.route("/loginQRcodeRefuse", call -> answerLoginQrCode(s, call, "refused", SDK_OK, "已拒绝登录"));
    }

    /** A QR login code for a client waiting to be logged in (what loginQRcode hands it). */
    public static String issueLoginQrCode(AppServer s) {
        String code = "qr-" + randomHex(8);
        synchronized (s.data) {
            JsonObject qr = new JsonObject();
            qr.addProperty("state", "waiting");
            obj(s, "qrCodes").add(code, qr);
        }
        return code;
    }

    /** The state of a QR login code (waiting, scanned, confirmed, refused), or null when none was issued. */
    public static String loginQrCodeState(AppServer s, String code) {
        synchronized (s.data) {
            JsonElement qr = obj(s, "qrCodes").get(code);
            return qr == null || !qr.isJsonObject() ? null : AppServer.text(qr.getAsJsonObject(), "state");
        }
    }

    /**
     * The signed-in user scans, confirms or refuses the QR login of a waiting client: only a code
     * that was issued and is not yet confirmed or refused; the code keeps the user who answered it.
     */
    private static AppServer.Reply answerLoginQrCode(AppServer s, AppServer.Call call, String state, int code,
            String message) {
        synchronized (s.data) {
            JsonObject account = signedIn(s, call);
            if (account == null) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            JsonElement qr = obj(s, "qrCodes").get(nullToEmpty(call.param("qrcode")));
            String now = qr == null || !qr.isJsonObject() ? "" : AppServer.text(qr.getAsJsonObject(), "state");
            if (!"waiting".equals(now) && !"scanned".equals(now)) {
                return sdkFail(SDK_FAIL, "二维码已失效");
            }
            qr.getAsJsonObject().addProperty("state", state);
            qr.getAsJsonObject().addProperty("uid", AppServer.text(account, "uid"));
        }
        return sdkReply(code, message, null);
    }

    /** The SMS code last sent to [phone] for [smsType] (what the phone's owner would read), or null. */
    public static String lastSmsCode(AppServer s, String phone, String smsType) {
        synchronized (s.data) {
            JsonElement e = codes(s).get(phone + "|" + smsType);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** The code of the captcha challenge last sent (what its image shows), or null. */
    public static String lastCaptchaCode(AppServer s) {
        synchronized (s.data) {
            JsonObject c = obj(s, "captchas");
            JsonElement last = c.get("last");
            if (last == null || last.isJsonNull()) {
                return null;
            }
            JsonElement code = c.get(last.getAsString());
            return code == null || code.isJsonNull() ? null : code.getAsString();
        }
    }

    /** The uid of the server's current session ("" when nobody is logged in). */
    public static String sessionUid(AppServer s) {
        synchronized (s.data) {
            return s.account("uid");
        }
    }

    /** The phone of the account [uid] in the server's state ("" when none). */
    public static String phoneOf(AppServer s, String uid) {
        synchronized (s.data) {
            return AppServer.text(byUid(s, uid), "phone");
        }
    }

    /** Whether the account [uid] still exists. */
    public static boolean accountExists(AppServer s, String uid) {
        synchronized (s.data) {
            return byUid(s, uid) != null;
        }
    }

    /** The md5 keys of the trusted devices of [uid]. */
    public static java.util.Set<String> trustDeviceKeys(AppServer s, String uid) {
        synchronized (s.data) {
            return new java.util.TreeSet<>(devicesOf(s, uid).keySet());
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

    /**
     * The SDK's start: its game, channel and sub-channel ids (gameId, channelId, subChannelId) must
     * be those of the app registered with the platform ("sdkApp"), else the start is refused.
     */
    private static AppServer.Reply initSdk(AppServer s, AppServer.Call call) {
        JsonObject app = obj(s, "sdkApp");
        for (String key : new String[]{"gameId", "channelId", "subChannelId"}) {
            if (!AppServer.text(app, key).equals(call.param(key))) {
                return sdkFail(SDK_FAIL, "游戏渠道配置错误！");
            }
        }
        return sdkOk("初始化成功", initResult());
    }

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
            if (("pwd".equals(type) || "modifyphone".equals(type) || "secondVerify".equals(type))
                    && byPhone(s, phone) == null) {
                return sdkFail(SDK_FAIL, "该手机号未注册");
            }
            if ("bindphone".equals(type) && byPhone(s, phone) != null) {
                return sdkFail(SDK_FAIL, "该手机号已绑定其他账号");
            }
            // The new code is only stored under "phone|smsType" in smsCodes, and no text message
            // goes out, unlike the real account platform, which delivers it to the phone;
            // lastSmsCode reads it back, and a second send for the same phone and type overwrites
            // the first.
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
            if ("modifyphone".equals(call.param("smsType"))) {
                // Step one of a phone change: the owner of the bound phone is proven.
                JsonObject account = byPhone(s, call.param("phone"));
                if (account != null) {
                    account.addProperty("phoneChangeVerified", true);
                }
            }
            if ("secondVerify".equals(call.param("smsType"))) {
                // The second verification of a login: the device it came from becomes trusted.
                JsonObject account = byPhone(s, call.param("phone"));
                JsonElement pending = account == null ? null : account.remove("pendingDevice");
                if (pending != null && pending.isJsonObject()) {
                    devicesOf(s, AppServer.text(account, "uid")).add(deviceKey(pending.getAsJsonObject()), pending);
                }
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
                if (account != null && AppServer.intOf(account, "loginFailures") >= FAILURES_BEFORE_CAPTCHA) {
                    AppServer.Reply challenge = checkCaptcha(s, call);
                    if (challenge != null) {
                        return challenge;
                    }
                }
                if (account == null || !AppServer.text(account, "pwdMd5").equalsIgnoreCase(nullToEmpty(call.param("auth")))) {
                    if (account != null) {
                        account.addProperty("loginFailures", AppServer.intOf(account, "loginFailures") + 1);
                    }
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
            account.addProperty("loginFailures", 0);
            JsonObject device = deviceOf(call);
            boolean secondVerify = needsSecondVerify(s, account, device);
            if (secondVerify) {
                // The device is trusted once the phone's code is confirmed (verifySms "secondVerify").
                account.add("pendingDevice", device);
            } else {
                devicesOf(s, AppServer.text(account, "uid")).add(deviceKey(device), device);
            }
            return loginReply(s, account, created, "auto".equals(mode), secondVerify);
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

    /** Binds [phone] to the account [uid] (the SDK sends no token with it: uid of the session). */
    private static AppServer.Reply bindPhone(AppServer s, AppServer.Call call) {
        String phone = call.param("phone");
        synchronized (s.data) {
            JsonObject account = byUid(s, call.param("uid"));
            if (account == null || !AppServer.text(account, "uid").equals(s.account("uid"))) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            if (byPhone(s, phone) != null) {
                return sdkFail(SDK_FAIL, "该手机号已绑定其他账号");
            }
            if (!codeMatches(s, phone, "bindphone", call.param("auth"), true)) {
                return sdkFail(SDK_FAIL, "验证码错误");
            }
            account.addProperty("phone", phone);
        }
        return sdkOk("绑定成功", JsonNull.INSTANCE);
    }

    /** Moves the account to [newPhone]: the old phone was proven first (verifySms "modifyphone"). */
    private static AppServer.Reply modifyPhone(AppServer s, AppServer.Call call) {
        String newPhone = call.param("newPhone");
        synchronized (s.data) {
            JsonObject account = signedIn(s, call);
            if (account == null) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            JsonElement verified = account.get("phoneChangeVerified");
            if (verified == null || !verified.getAsBoolean()) {
                return sdkFail(SDK_FAIL, "请先验证原手机号");
            }
            if (byPhone(s, newPhone) != null) {
                return sdkFail(SDK_FAIL, "该手机号已绑定其他账号");
            }
            if (!codeMatches(s, newPhone, "bindphone", call.param("auth"), true)) {
                return sdkFail(SDK_FAIL, "验证码错误");
            }
            account.addProperty("phone", newPhone);
            account.remove("phoneChangeVerified");
        }
        return sdkOk("修改成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply trustDevices(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            String uid = call.param("uid");
            if (byUid(s, uid) == null || !uid.equals(s.account("uid"))) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            return sdkOk("", devicesOf(s, uid).deepCopy());
        }
    }

    private static AppServer.Reply delTrustDevice(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            String uid = call.param("uid");
            if (byUid(s, uid) == null || !uid.equals(s.account("uid"))) {
                return sdkFail(SDK_FAIL, "登录已失效，请重新登录");
            }
            JsonObject devices = devicesOf(s, uid);
            String key = call.param("trustDeviceid");
            if (key == null || !devices.has(key)) {
                return sdkFail(SDK_FAIL, "设备不存在");
            }
            devices.remove(key);
        }
        return sdkOk("删除成功", JsonNull.INSTANCE);
    }

    private static AppServer.Reply refreshCaptcha(AppServer s, AppServer.Call call) {
        synchronized (s.data) {
            String id = call.param("captchaId");
            // The same captcha gets a new code and image.
            return sdkOk("", newCaptcha(s, id != null && obj(s, "captchas").has(id) ? id : null));
        }
    }

    /**
     * Null when the call carries the right answer to a pending captcha (which is then spent); else
     * the challenge to send: a new captcha.
     */
    private static AppServer.Reply checkCaptcha(AppServer s, AppServer.Call call) {
        JsonObject captchas = obj(s, "captchas");
        String id = call.param("captchaId");
        String code = call.param("captchaCode");
        JsonElement expected = id == null ? null : captchas.get(id);
        boolean answered = id != null && !id.isEmpty();
        if (expected != null && !expected.isJsonNull() && expected.getAsString().equalsIgnoreCase(nullToEmpty(code))) {
            captchas.remove(id);
            return null;
        }
        // A wrong answer gets a new code under the same id (the open dialog keeps its captchaId).
        JsonObject o = new JsonObject();
        o.addProperty("code", SDK_CAPTCHA);
        o.addProperty("message", answered && expected != null ? "验证码错误，请重新输入" : "请完成安全验证");
        o.add("data", newCaptcha(s, answered && expected != null ? id : null));
        return AppServer.Reply.raw(o);
    }

    /** A new image captcha of four digits (ManMachineVerifyBean.DataBean); its code is kept by id. */
    private static JsonObject newCaptcha(AppServer s, String reuseId) {
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        String id = reuseId != null ? reuseId : "cap-" + randomHex(8);
        JsonObject captchas = obj(s, "captchas");
        captchas.addProperty(id, code);
        captchas.addProperty("last", id);
        JsonObject data = new JsonObject();
        data.addProperty("captchaId", id);
        data.addProperty("captchaType", 1);
        data.addProperty("captchaData", "data:image/png;base64," + captchaImage(code));
        data.addProperty("captchaTips", "请输入图中的数字");
        data.addProperty("width", 120);
        data.addProperty("height", 40);
        return data;
    }

    private static String captchaImage(String code) {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 18, 30);
        g.dispose();
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records the device a login comes from among the account's trusted devices. */
    /**
     * Second verification (ldYunVerify 1): an account with "safetyVerify" and a phone logging in from
     * a device it has not trusted yet.
     */
    private static boolean needsSecondVerify(AppServer s, JsonObject account, JsonObject device) {
        JsonElement flag = account.get("safetyVerify");
        return flag != null && flag.isJsonPrimitive() && flag.getAsBoolean()
                && !AppServer.text(account, "phone").isEmpty()
                && !devicesOf(s, AppServer.text(account, "uid")).has(deviceKey(device));
    }

    private static String deviceKey(JsonObject device) {
        return md5(AppServer.text(device, "deviceId") + "|" + AppServer.text(device, "deviceBrand") + "|"
                + AppServer.text(device, "deviceModel"));
    }

    /** The device a login comes from (its id without the session id the SDK appends). */
    private static JsonObject deviceOf(AppServer.Call call) {
        String deviceId = nullToEmpty(call.param("deviceid"));
        int comma = deviceId.indexOf(',');
        if (comma >= 0) {
            deviceId = deviceId.substring(0, comma);
        }
        String brand = nullToEmpty(call.param("brand"));
        String model = nullToEmpty(call.param("model"));
        JsonObject device = new JsonObject();
        device.addProperty("deviceBrand", brand);
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceModel", model);
        device.addProperty("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return device;
    }

    private static JsonObject devicesOf(AppServer s, String uid) {
        JsonObject all = obj(s, "trustDevices");
        JsonElement e = all.get(uid);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            all.add(uid == null ? "" : uid, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    // ---------------------------------------------------------------- main REST service

    /** An SMS code of the REST service ([type] 4: the trade password) to the account's phone. */
    private static AppServer.Reply restSendCode(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String mobile = call.param("mobile");
        synchronized (s.data) {
            JsonObject account = byUid(s, s.account("uid"));
            if (mobile == null || mobile.isEmpty() || !mobile.equals(AppServer.text(account, "phone"))) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "请先绑定手机号");
            }
            // The code is only kept in smsCodes under "mobile|rest" plus the type, so type 4 gives
            // the "rest4" key that savePwd2nd checks, and nothing is sent, unlike the real
            // service, which texts the code to the phone.
            codes(s).addProperty(mobile + "|rest" + call.intParam("type", 0), String.format("%06d", RANDOM.nextInt(1_000_000)));
        }
        return AppServer.Reply.ok(JsonNull.INSTANCE);
    }

    /** Sets the trade password with the SMS code of type 4 sent to the account's phone. */
    private static AppServer.Reply savePwd2nd(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String pwd = call.param("pwd2nd");
        synchronized (s.data) {
            JsonObject account = byUid(s, s.account("uid"));
            if (!codeMatches(s, AppServer.text(account, "phone"), "rest4", call.param("smsCode"), true)) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "验证码错误");
            }
            if (pwd == null || pwd.length() < 6) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "安全密码格式不正确");
            }
            s.data.addProperty("pwd2nd", pwd);
            if (s.data.has("globalData") && s.data.get("globalData").isJsonObject()) {
                s.data.getAsJsonObject("globalData").addProperty("hasPwd2nd", 1);
            }
        }
        return AppServer.Reply.ok(JsonNull.INSTANCE);
    }

    /** The trade password set on the server ("" when none). */
    public static String pwd2nd(AppServer s) {
        synchronized (s.data) {
            return AppServer.text(s.data, "pwd2nd");
        }
    }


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
        return loginReply(s, account, created, false);
    }

    /**
     * The login answer: a new sign for the session and a new login token. A sign renewal (an auto
     * login, [renewal]) of the account of the live session hands back that session's sign while it
     * is still valid, so that several requests renewing an expired sign at once all end up with the
     * same one.
     */
    private static AppServer.Reply loginReply(AppServer s, JsonObject account, boolean created, boolean renewal) {
        return loginReply(s, account, created, renewal, false);
    }

    /** [secondVerify]: the session waits for the second verification (ldYunVerify 1). */
    private static AppServer.Reply loginReply(AppServer s, JsonObject account, boolean created, boolean renewal,
            boolean secondVerify) {
        String uid = AppServer.text(account, "uid");
        String live = s.account("token");
        boolean keep = renewal && uid.equals(s.account("uid")) && live.startsWith("tk-");
        String sign = keep ? live : "tk-" + randomHex(16);
        String loginToken = keep ? AppServer.text(account, "loginToken") : "lt-" + randomHex(16);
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
        data.addProperty("ldYunVerify", secondVerify ? 1 : 0);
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

    private static JsonObject obj(AppServer s, String key) {
        JsonElement e = s.data.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            s.data.add(key, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
        return sdkReply(SDK_OK, message, data);
    }

    private static AppServer.Reply sdkFail(int code, String message) {
        return sdkReply(code, message, null);
    }

    /** The SDK's envelope: {"code", "message", "data"}. */
    private static AppServer.Reply sdkReply(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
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
