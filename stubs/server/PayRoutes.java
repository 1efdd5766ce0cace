package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The buying part of the server stand-in (stubs/server/data-pay.json): price lists (one set per
 * price type, "priceDataSets": {@value #BUY_PRICES} buying, {@value #RENEW_PRICES} renewing), game pools,
 * buying and renewing phones (each makes an unpaid order), the order list and cancelling an unpaid
 * order; and the pay server (under {@code pay/}, the base the app's PayConfig is pointed at),
 * which makes bills for orders and tells whether a bill is paid.
 * <p>
 * Nothing here ever pays an order: an order is paid only through {@link #markPaid}, which a test
 * calls itself. Paying an order delivers it: a buy adds its phones, a renewal lengthens its phones'
 * time. Order status: 0 unpaid, 1 paid, 3 cancelled.
 */
public final class PayRoutes {
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int CANCELLED = 3;
    /** A phone's remaining time (remainTime) is in minutes. */
    private static final long DAY_MINUTES = 24L * 60;
    /** The price types the app asks the price list for (priceType): buying and renewing phones. */
    static final String BUY_PRICES = "20";
    static final String RENEW_PRICES = "1";

    private PayRoutes() {
    }

    static void register(AppServer s) {
        s.route("/api/rest/cph/price/v2/groupList", call -> priceList(s, call));
        s.route("/api/rest/cph/game-pool/list", call -> gamePools(s, call));
        s.route("/api/rest/cph/recommend/apps/list", call -> recommendApps(s, call));
        s.route("/api/rest/cph/device/buy", call -> buy(s, call));
        s.route("/api/rest/cph/device/renew", call -> renew(s, call));
        s.route("/api/rest/cph/order/my", call -> orders(s, call));
        s.route("/api/rest/cph/order/cancel", call -> cancel(s, call));
        s.route("/pay/unifiedorder", call -> unifiedOrder(s, call));
        s.route("/pay/alipay_unifiedorder", call -> thirdPartyOrder(s, call, "alipay"));
        s.route("/pay/wechat_unifiedorder", call -> thirdPartyOrder(s, call, "wechat"));
        s.route("/pay/charge", call -> chargeQuery(s, call));
        s.route("/api/rest/cph/device/v2/card-type", call -> AppServer.Reply.ok(s.data.get("cardTypes")));
        s.route("/api/rest/cph/device/batch-replace", call -> replace(s, call));
        s.route("/api/external/exchange/coupon", call -> redeemCode(s, call));
        s.route("/api/rest/cph/hour/invite-info", call -> inviteInfo(s, call));
        s.route("/api/rest/cph/hour/exchange", call -> exchangeHours(s, call));
        s.route("/api/rest/prize/log/list", call -> prizeLog(s, call));
    }

    /**
     * Marks an unpaid order paid and delivers it (the payment a real pay service would report).
     * For tests only: no endpoint calls this.
     *
     * @return false when there is no such unpaid order
     */
    public static boolean markPaid(AppServer s, String orderId) {
        synchronized (s.data) {
            JsonObject order = findOrder(s, orderId);
            if (order == null || AppServer.intOf(order, "status") != UNPAID) {
                return false;
            }
            order.addProperty("status", PAID);
            boolean renewal = "renew".equals(AppServer.text(order, "kind"));
            JsonObject price = findPrice(s, renewal ? RENEW_PRICES : BUY_PRICES, AppServer.intOf(order, "priceId"));
            long addMinutes = (price == null ? 0 : AppServer.intOf(price, "days")) * DAY_MINUTES;
            if (renewal) {
                for (String id : AppServer.text(order, "deviceIds").split(",")) {
                    JsonObject phone = findPhone(s, id.trim());
                    if (phone != null) {
                        phone.addProperty("remainTime", phone.get("remainTime").getAsLong() + addMinutes);
                    }
                }
            } else {
                int num = AppServer.intOf(order, "num");
                for (int i = 0; i < num; i++) {
                    int deviceId = AppServer.intOf(s.data, "nextDeviceId");
                    s.data.addProperty("nextDeviceId", deviceId + 1);
                    JsonObject phone = new JsonObject();
                    phone.addProperty("deviceId", deviceId);
                    phone.addProperty("alias", "Phone " + deviceId);
                    phone.addProperty("note", "");
                    phone.addProperty("cardType", price == null ? 0 : AppServer.intOf(price, "cardType"));
                    phone.addProperty("groupId", 0);
                    phone.addProperty("deviceStatus", 1);
                    phone.addProperty("useStatus", 0);
                    phone.addProperty("deviceStatusDesc", "running");
                    phone.addProperty("remainTime", addMinutes);
                    phone.addProperty("area", "east");
                    phone.addProperty("orderId", Integer.parseInt(orderId));
                    phone.addProperty("priceId", AppServer.intOf(order, "priceId"));
                    s.array("phones").add(phone);
                }
            }
            return true;
        }
    }

    /** Status of an order (0 unpaid, 1 paid, 3 cancelled), -1 when there is none. For tests. */
    public static int orderStatus(AppServer s, String orderId) {
        synchronized (s.data) {
            JsonObject order = findOrder(s, orderId);
            return order == null ? -1 : AppServer.intOf(order, "status");
        }
    }

    /** Time left (minutes) of a phone, -1 when there is none. For tests. */
    public static long remainTime(AppServer s, int deviceId) {
        synchronized (s.data) {
            JsonObject phone = findPhone(s, String.valueOf(deviceId));
            return phone == null ? -1 : phone.get("remainTime").getAsLong();
        }
    }

    /** How many phones the account has. For tests. */
    public static int phoneCount(AppServer s) {
        synchronized (s.data) {
            return s.array("phones").size();
        }
    }

    /** The price set of the asked priceType. */
    private static AppServer.Reply priceList(AppServer s, AppServer.Call call) {
        String priceType = call.param("priceType");
        JsonObject sets = s.data.getAsJsonObject("priceDataSets");
        if (priceType == null || !sets.has(priceType)) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown price type");
        }
        return AppServer.Reply.ok(sets.get(priceType));
    }

    private static AppServer.Reply gamePools(AppServer s, AppServer.Call call) {
        int cardType = call.intParam("cardType", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("gamePools")) {
            if (AppServer.intOf(e.getAsJsonObject(), "cardType") == cardType) {
                out.add(e);
            }
        }
        return AppServer.Reply.ok(out);
    }

    private static AppServer.Reply recommendApps(AppServer s, AppServer.Call call) {
        String cardType = String.valueOf(call.intParam("cardType", 0));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("recommendApps")) {
            if (cardType.equals(AppServer.text(e.getAsJsonObject(), "cardType"))) {
                out.add(e);
            }
        }
        return AppServer.Reply.ok(out);
    }

    /** Buy num phones of price priceId: an unpaid order, answered as {orderId, amount}. */
    private static AppServer.Reply buy(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int num = call.intParam("num", 0);
        synchronized (s.data) {
            JsonObject price = findPrice(s, BUY_PRICES, call.intParam("priceId", 0));
            if (price == null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown price");
            }
            if (num < 1) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "num must be at least 1");
            }
            JsonObject order = newOrder(s, "buy", price, num);
            order.addProperty("gamePoolId", call.intParam("gamePoolId", 0));
            return AppServer.Reply.ok(payBean(order));
        }
    }

    /** Renew the phones deviceIds (comma-separated, all the user's, all of the price's card type). */
    private static AppServer.Reply renew(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String deviceIds = call.param("deviceIds");
        synchronized (s.data) {
            JsonObject price = findPrice(s, RENEW_PRICES, call.intParam("priceId", 0));
            if (price == null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown price");
            }
            if (deviceIds == null || deviceIds.trim().isEmpty()) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no devices to renew");
            }
            String[] ids = deviceIds.split(",");
            for (String id : ids) {
                JsonObject phone = findPhone(s, id.trim());
                if (phone == null) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown device " + id.trim());
                }
                if (AppServer.intOf(phone, "cardType") != AppServer.intOf(price, "cardType")) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "device " + id.trim() + " is not of this plan's type");
                }
            }
            JsonObject order = newOrder(s, "renew", price, ids.length);
            order.addProperty("deviceIds", deviceIds);
            return AppServer.Reply.ok(payBean(order));
        }
    }

    /**
     * Changes the phones deviceIds (comma-separated) to configuration cardType. A phone that is
     * unknown, expired, already of that configuration, or would be upgraded (a configuration worth
     * more, which is bought, not changed) is not changed and is listed in failedPhoneList; the
     * changed phones are in records.
     */
    private static AppServer.Reply replace(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String deviceIds = call.param("deviceIds");
        int cardType = call.intParam("cardType", 0);
        synchronized (s.data) {
            JsonObject target = findCardType(s, cardType);
            if (target == null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown configuration");
            }
            if (deviceIds == null || deviceIds.trim().isEmpty()) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no devices to change");
            }
            JsonArray failed = new JsonArray();
            JsonArray replaced = new JsonArray();
            for (String raw : deviceIds.split(",")) {
                String id = raw.trim();
                JsonObject phone = findPhone(s, id);
                if (phone == null) {
                    JsonObject unknown = new JsonObject();
                    unknown.addProperty("deviceId", Integer.parseInt(id));
                    failed.add(unknown);
                    continue;
                }
                JsonObject current = findCardType(s, AppServer.intOf(phone, "cardType"));
                boolean expired = phone.get("remainTime").getAsLong() <= 0 || AppServer.intOf(phone, "useStatus") == 0;
                boolean same = AppServer.intOf(phone, "cardType") == cardType;
                boolean upgrade = current == null || AppServer.intOf(target, "values") > AppServer.intOf(current, "values");
                if (expired || same || upgrade) {
                    failed.add(phone.deepCopy());
                    continue;
                }
                phone.addProperty("cardType", cardType);
                if (call.intParam("gamePoolId", 0) > 0) {
                    phone.addProperty("gamePoolId", call.intParam("gamePoolId", 0));
                }
                replaced.add(phone.deepCopy());
            }
            JsonObject answer = new JsonObject();
            answer.add("records", replaced);
            answer.add("failedPhoneList", failed);
            return AppServer.Reply.ok(answer);
        }
    }

    /**
     * The activity service's code exchange (form fields redemptionCode, uid, timestamp, sign; its
     * answer is {code, message} without the REST envelope): an unused code of welfareCodes adds its
     * hours to the account's hour balance (hourBalance) and is used up.
     */
    private static AppServer.Reply redeemCode(AppServer s, AppServer.Call call) {
        String uid = call.param("uid");
        String sign = call.param("sign");
        if (!s.account("uid").equals(uid) || sign == null || sign.isEmpty()) {
            return welfare(1, "invalid request");
        }
        String code = call.param("redemptionCode");
        synchronized (s.data) {
            for (JsonElement e : s.array("welfareCodes")) {
                JsonObject entry = e.getAsJsonObject();
                if (code == null || !code.trim().equalsIgnoreCase(AppServer.text(entry, "code"))) {
                    continue;
                }
                if (entry.has("used") && entry.get("used").getAsBoolean()) {
                    return welfare(2, "this code has been used");
                }
                int hours = AppServer.intOf(entry, "hours");
                entry.addProperty("used", true);
                s.data.addProperty("hourBalance", AppServer.intOf(s.data, "hourBalance") + hours);
                return welfare(0, hours + " hours of phone time");
            }
            return welfare(3, "no such code");
        }
    }

    /** The invitation page: the account's exchangeable hours (hourBalance) and friends invited. */
    private static AppServer.Reply inviteInfo(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        synchronized (s.data) {
            JsonObject info = new JsonObject();
            info.addProperty("hours", AppServer.intOf(s.data, "hourBalance"));
            info.addProperty("inviteNum", AppServer.intOf(s.data, "inviteNum"));
            return AppServer.Reply.ok(info);
        }
    }

    /**
     * Puts hours of the balance on each phone of deviceIds: all must be the user's, and the balance
     * must cover hours for every phone; remainTime (minutes) grows by hours * 60.
     */
    private static AppServer.Reply exchangeHours(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        String deviceIds = call.param("deviceIds");
        int hours = call.intParam("hours", 0);
        synchronized (s.data) {
            if (hours <= 0 || deviceIds == null || deviceIds.trim().isEmpty()) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "no phones or hours");
            }
            String[] ids = deviceIds.split(",");
            for (String id : ids) {
                if (findPhone(s, id.trim()) == null) {
                    return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown device " + id.trim());
                }
            }
            int balance = AppServer.intOf(s.data, "hourBalance");
            if (balance < hours * ids.length) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "not enough hours");
            }
            for (String id : ids) {
                JsonObject phone = findPhone(s, id.trim());
                phone.addProperty("remainTime", phone.get("remainTime").getAsLong() + hours * 60L);
            }
            s.data.addProperty("hourBalance", balance - hours * ids.length);
            JsonObject entry = new JsonObject();
            entry.addProperty("prizeName", "exchange to " + deviceIds);
            entry.addProperty("hours", -hours * ids.length);
            entry.addProperty("ctime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            s.array("prizeLog").add(entry);
            if (!s.data.has("prizeLog")) {
                JsonArray log = new JsonArray();
                log.add(entry);
                s.data.add("prizeLog", log);
            }
            return AppServer.Reply.ok(new JsonObject());
        }
    }

    /** The prize log, newest first. */
    private static AppServer.Reply prizeLog(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        synchronized (s.data) {
            JsonArray all = s.array("prizeLog");
            JsonArray out = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                out.add(all.get(i).deepCopy());
            }
            return AppServer.Reply.ok(out);
        }
    }

    private static AppServer.Reply welfare(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return AppServer.Reply.raw(o);
    }

    /** The account's hour balance (hours from codes and invitations). For tests. */
    public static int hourBalance(AppServer s) {
        synchronized (s.data) {
            return AppServer.intOf(s.data, "hourBalance");
        }
    }

    private static JsonObject findCardType(AppServer s, int cardType) {
        for (JsonElement edition : s.data.getAsJsonObject("cardTypes").getAsJsonArray("editionTypes")) {
            for (JsonElement type : edition.getAsJsonObject().getAsJsonArray("types")) {
                if (AppServer.intOf(type.getAsJsonObject(), "cardType") == cardType) {
                    return type.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One page of the user's orders, newest first (RechargeRsp). */
    private static AppServer.Reply orders(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        int size = call.intParam("size", 20);
        int current = Math.max(1, call.intParam("current", 1));
        if (size <= 0) {
            return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "size must be positive");
        }
        synchronized (s.data) {
            JsonArray all = s.array("orders");
            JsonArray newestFirst = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                newestFirst.add(all.get(i).deepCopy());
            }
            return AppServer.Reply.ok(AppServer.page(newestFirst, size, current));
        }
    }

    /** Cancel an unpaid order; a paid or cancelled one cannot be. */
    private static AppServer.Reply cancel(AppServer s, AppServer.Call call) {
        AppServer.Reply denied = s.checkLogin(call);
        if (denied != null) {
            return denied;
        }
        synchronized (s.data) {
            JsonObject order = findOrder(s, call.param("id"));
            if (order == null) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "unknown order");
            }
            if (AppServer.intOf(order, "status") != UNPAID) {
                return AppServer.Reply.fail(AppServer.CODE_BAD_REQUEST, "only an unpaid order can be cancelled");
            }
            order.addProperty("status", CANCELLED);
            return AppServer.Reply.ok(new JsonObject());
        }
    }

    /**
     * Pay server: a bill for the order in the request's "auth" (Base64 of userid=..&...&game_order_id=..).
     * State 0 with the bill number; -2 for an order that is unknown or not payable.
     */
    private static AppServer.Reply unifiedOrder(AppServer s, AppServer.Call call) {
        JsonObject body = jsonBody(call);
        String orderId = null;
        try {
            String auth = new String(Base64.getDecoder().decode(AppServer.text(body, "auth")), StandardCharsets.UTF_8);
            for (String pair : auth.split("&")) {
                if (pair.startsWith("game_order_id=")) {
                    orderId = pair.substring("game_order_id=".length());
                }
            }
        } catch (IllegalArgumentException e) {
            orderId = null;
        }
        synchronized (s.data) {
            JsonObject order = findOrder(s, orderId);
            if (order == null || AppServer.intOf(order, "status") != UNPAID) {
                return xml("<ldmnq><state>-2</state></ldmnq>");
            }
            String billNo = "B" + orderId;
            s.data.getAsJsonObject("payBills").addProperty(billNo, orderId);
            return xml("<ldmnq><state>0</state><billno>" + billNo + "</billno></ldmnq>");
        }
    }

    /** Pay server: the order for the Alipay or WeChat app to pay a bill (value 0), or value 1 for an unknown bill. */
    private static AppServer.Reply thirdPartyOrder(AppServer s, AppServer.Call call, String way) {
        String billNo = AppServer.text(jsonBody(call), "billno");
        synchronized (s.data) {
            if (!s.data.getAsJsonObject("payBills").has(billNo)) {
                return xml("<ldmnq><state value=\"1\" desc=\"unknown bill\"/></ldmnq>");
            }
        }
        return xml("<ldmnq><state value=\"0\" desc=\"ok\" orderString=\"" + way + "_bill=" + billNo
                + "\" appid=\"wx-standin\" prepayid=\"prepay-" + billNo + "\" partnerid=\"standin\" package=\"Sign=WXPay\""
                + " noncestr=\"n\" timestamp=\"0\" sign=\"standin\"/></ldmnq>");
    }

    /** Pay server: whether a bill's order is paid (state 0) or not (state 1). */
    private static AppServer.Reply chargeQuery(AppServer s, AppServer.Call call) {
        String billNo = AppServer.text(jsonBody(call), "billno");
        synchronized (s.data) {
            JsonObject bills = s.data.getAsJsonObject("payBills");
            JsonObject order = bills.has(billNo) ? findOrder(s, bills.get(billNo).getAsString()) : null;
            boolean paid = order != null && AppServer.intOf(order, "status") == PAID;
            return xml("<ldmnq><state>" + (paid ? 0 : 1) + "</state><transactionID>" + billNo + "</transactionID></ldmnq>");
        }
    }

    private static JsonObject newOrder(AppServer s, String kind, JsonObject price, int num) {
        int id = AppServer.intOf(s.data, "nextOrderId");
        s.data.addProperty("nextOrderId", id + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("status", UNPAID);
        order.addProperty("kind", kind);
        order.addProperty("priceId", AppServer.intOf(price, "id"));
        order.addProperty("num", num);
        order.addProperty("amount", unitPrice(price, num)
                .multiply(java.math.BigDecimal.valueOf(num)).stripTrailingZeros().toPlainString());
        order.addProperty("name", AppServer.text(price, "name"));
        order.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        s.array("orders").add(order);
        return order;
    }

    /**
     * The price of one phone when num are ordered, as the order page picks it: the first of the
     * plan's tierPrices whose range [ge, lt) holds num (no lt: no upper end), else the plan's price.
     */
    private static java.math.BigDecimal unitPrice(JsonObject price, int num) {
        JsonElement tiers = price.get("tierPrices");
        if (tiers != null && tiers.isJsonArray()) {
            for (JsonElement e : tiers.getAsJsonArray()) {
                JsonObject tier = e.getAsJsonObject();
                JsonElement lt = tier.get("lt");
                if (num >= AppServer.intOf(tier, "ge") && (lt == null || lt.isJsonNull() || num < lt.getAsInt())) {
                    return new java.math.BigDecimal(tier.get("price").getAsString());
                }
            }
        }
        return new java.math.BigDecimal(price.get("price").getAsString());
    }

    private static JsonObject payBean(JsonObject order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("orderId", AppServer.text(order, "id"));
        bean.addProperty("amount", AppServer.text(order, "amount"));
        return bean;
    }

    static JsonObject findOrder(AppServer s, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : s.array("orders")) {
            if (id.trim().equals(AppServer.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findPhone(AppServer s, String deviceId) {
        for (JsonElement e : s.array("phones")) {
            if (deviceId.equals(AppServer.text(e.getAsJsonObject(), "deviceId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findPrice(AppServer s, String priceType, int priceId) {
        JsonObject set = s.data.getAsJsonObject("priceDataSets").getAsJsonObject(priceType);
        for (JsonElement edition : set.getAsJsonArray("editionTypes")) {
            for (JsonElement type : edition.getAsJsonObject().getAsJsonArray("types")) {
                for (JsonElement price : type.getAsJsonObject().getAsJsonArray("cphPriceList")) {
                    if (AppServer.intOf(price.getAsJsonObject(), "id") == priceId) {
                        return price.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The pay server's requests carry a JSON object body whatever their content type says. */
    private static JsonObject jsonBody(AppServer.Call call) {
        try {
            JsonElement e = JsonParser.parseString(call.raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static AppServer.Reply xml(String text) {
        return AppServer.Reply.text("text/xml; charset=utf-8", text);
    }
}
