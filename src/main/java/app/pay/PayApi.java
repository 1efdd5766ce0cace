/*
 * Client calls to a pay server that share one pattern: each order or query method builds a form
 * map, POSTs it to PayConfig.getBaseUrl() plus an endpoint name, and returns the raw body only on
 * HTTP 200. Any other status, a null response or an exception gives null. The order methods stamp
 * a yyyyMMddHHmmss time and sign a concatenation of fields ending in appSecret with SignUtil.sign,
 * while the two query methods send no signature. getPayUrl asks a separate config endpoint for a
 * base URL per pay type. parseXmlWithListener and parseChargeOrder walk XML replies with a pull
 * parser, and parseChargeOrder hands coupon tags to CouponParser.
 */
package app.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Xml;

import com.ld.pay.entry.ChargeInfo;

import http.client.HttpRequest;
import http.client.HttpResponse;
import http.client.HttpClient;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import app.pay.support.CryptoUtil;
import support.SignUtil;

/**
 * Holds no instance fields of its own, so every call depends only on its arguments, PayConfig and
 * the clock.
 */
public class PayApi {

    /**
     * Public and writable, so outside code can replace or clear it; getInstance builds a new one
     * whenever it finds null.
     */
    public static PayApi instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            instance = new PayApi();
        }
        return instance;
    }

    /**
     * Gives false when there is no active network and otherwise reports connected-or-connecting;
     * context must be non-null because getSystemService is called on it directly.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Places an order for an existing bill: params.order must be non-null because billNo is read
     * from it, and a null order throws, which the catch turns into a null return.
     */
    public String alipayUnifiedOrder(ChargeInfo params) {

        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.ALIPAY_UNIFIED_ORDER);
            // Local time to the second with no separators, so a clock reading of 14:05:09 ends the
            // string with 140509; the same string goes into both the form and the signed text.
            String time = (new SimpleDateFormat("yyyyMMddHHmmss"))
                    .format(new Date(System.currentTimeMillis()));
            Map param = new HashMap<>();
            param.put("gameName", params.gameId);
            param.put("tradeType", params.tradeType);
            param.put("billno", params.order.billNo);
            param.put("ver", PayConfig.VERSION);
            // platform joins channel and sunChannel with an underscore, e.g. channel 12 and
            // sunChannel 3 give 12_3, and it is signed as well as sent.
            String channel = params.channel + "_" + params.sunChannel;
            param.put("platform", channel);
            param.put("time", time);
            // coupon_id is sent only when present, and it is not part of this method's signature.
            if (params.couponsId != null) {
                param.put("coupon_id", params.couponsId);
            }

            StringBuilder sb = new StringBuilder();
            // The signed text is billNo, platform, time, tradeType and appSecret with no
            // separators, e.g. bill B1, platform 12_3, time T, type X and secret S give B112_3TXS;
            // reordering the appends changes the signature.
            sb.append(params.order.billNo).append(channel).append(time).append(params.tradeType);
            // appSecret is never put in the form here, only mixed into the signed text.
            sb.append(params.appSecret);

            String sign = SignUtil.sign(sb.toString().getBytes());
            param.put("sign", sign);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            // Redirects, server errors and a null response all fall through to the same null as an
            // exception, so a caller cannot tell these cases apart.
            if (response != null) {

                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Same flow as alipayUnifiedOrder against CASHCOUPON_UNIFIED_ORDER, but with no tradeType or
     * ver in the form.
     */
    public String cashCouponUnifiedOrder(ChargeInfo params) {
        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.CASHCOUPON_UNIFIED_ORDER);
            String time = (new SimpleDateFormat("yyyyMMddHHmmss"))
                    .format(new Date(System.currentTimeMillis()));
            Map param = new HashMap<>();
            param.put("gameName", params.gameId);
            param.put("billno", params.order.billNo);
            String channel = params.channel + "_" + params.sunChannel;
            param.put("platform", channel);
            param.put("time", time);
            if (params.couponsId != null) {
                param.put("coupon_id", params.couponsId);
            }

            StringBuilder sb = new StringBuilder();
            // couponsId takes tradeType's place in the signed text; StringBuilder appends a null
            // couponsId as the four letters null, while the form then carries no coupon_id.
            sb.append(params.order.billNo).append(channel).append(time).append(params.couponsId);
            sb.append(params.appSecret);
            String sign = SignUtil.sign(sb.toString().getBytes());
            param.put("sign", sign);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {

                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Looks up a charge by both bill numbers and the game; it sends no time and no signature.
     */
    public String cashCouponChargeQuery(String cashLogId, String cashPayLogId, String gameId) {
        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.CASHCOUPON_CHARGE_QUERY);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("billno", cashLogId);
            param.put("coupon_billno", cashPayLogId);
            param.put("gameName", gameId);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {

                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Like the other order calls, but the signed text is only billNo, platform, time and
     * appSecret, e.g. B1 + 12_3 + T + S, and coupon_id is sent without being signed.
     */
    public String ldbitUnifiedOrder(ChargeInfo params) {

        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.LDBIT_UNIFIED_ORDER);
            String time = (new SimpleDateFormat("yyyyMMddHHmmss"))
                    .format(new Date(System.currentTimeMillis()));
            Map param = new HashMap<>();
            param.put("gameName", params.gameId);
            param.put("billno", params.order.billNo);
            String channel = params.channel + "_" + params.sunChannel;
            param.put("platform", channel);
            param.put("time", time);
            if (params.couponsId != null) {
                param.put("coupon_id", params.couponsId);
            }

            StringBuilder sb = new StringBuilder();
            sb.append(params.order.billNo).append(channel).append(time);
            sb.append(params.appSecret);

            String sign = SignUtil.sign(sb.toString().getBytes());

            param.put("sign", sign);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {

                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Unsigned lookup keyed by the bill number and game.
     */
    public String ldbitChargeQuery(String ldbitLogId, String gameId) {
        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.LDBIT_CHARGE_QUERY);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("billno", ldbitLogId);
            param.put("gameName", gameId);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {

                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the order from the game's own fields rather than an existing bill: it never reads
     * params.order, sends ver 4 instead of PayConfig.VERSION, and packs the order details into a
     * Base64 auth field.
     */
    public String unifiedOrder(ChargeInfo params) {

        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.UNIFIED_ORDER);
            String time = (new SimpleDateFormat("yyyyMMddHHmmss"))
                    .format(new Date(System.currentTimeMillis()));
            Map param = new HashMap<>();
            param.put("gameName", params.gameId);
            param.put("time", time);
            param.put("ver", "4");
            StringBuilder sb = new StringBuilder();
            // auth reads like a query string, e.g. userid=7&userName=a&productName=...; only
            // productName is URL-encoded, with the platform default charset, so an & or = in
            // another value lands in the text unescaped.
            sb.append("userid=").append(params.uid).append("&userName=").append(params.username);
            sb.append("&productName=").append(URLEncoder.encode(params.productName));
            sb.append("&amount=").append(params.amount).append("&serverID=").append(params.serverId);
            sb.append("&roleID=").append(params.roleId).append("&game_order_id=").append(params.orderId);

            // The encoded auth, not the raw text, is what gets signed: verify is sign(auth + time
            // + appSecret), e.g. auth A, time T and secret S sign ATS.
            String auth = CryptoUtil.encodeBase64(sb.toString().getBytes());
            sb = new StringBuilder();
            sb.append(auth).append(time).append(params.appSecret);
            String verify = SignUtil.sign(sb.toString().getBytes());
            param.put("verify", verify);
            param.put("auth", auth);
            param.put("platform", params.channel + "_" + params.sunChannel);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {
                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Charges an existing bill; the signed text is only billNo, time and appSecret, e.g. B1 + T +
     * S, and it is sent under the key verify rather than sign.
     */
    public String charge(ChargeInfo params) {

        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.CHARGE);
            String time = (new SimpleDateFormat("yyyyMMddHHmmss"))
                    .format(new Date(System.currentTimeMillis()));
            Map param = new HashMap<>();
            param.put("billno", params.order.billNo);
            param.put("platform", params.channel + "_" + params.sunChannel);
            param.put("gameName", params.gameId);
            param.put("time", time);
            param.put("ver", PayConfig.VERSION);
            StringBuilder sb = new StringBuilder();
            sb.append(params.order.billNo).append(time).append(params.appSecret);
            String sign = SignUtil.sign(sb.toString().getBytes());
            param.put("verify", sign);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {
                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Same fields and signature as alipayUnifiedOrder against WECHAT_UNIFIED_ORDER, plus a wcver
     * equal to ver.
     */
    public String wechatUnifiedOrder(ChargeInfo params) {

        try {
            HttpRequest httpParams = new HttpRequest(PayConfig.getBaseUrl() + PayConfig.WECHAT_UNIFIED_ORDER);
            String time = (new SimpleDateFormat("yyyyMMddHHmmss"))
                    .format(new Date(System.currentTimeMillis()));
            Map param = new HashMap<>();
            param.put("gameName", params.gameId);
            param.put("tradeType", params.tradeType);
            param.put("billno", params.order.billNo);
            param.put("ver", PayConfig.VERSION);
            param.put("wcver", PayConfig.VERSION);
            String channel = params.channel + "_" + params.sunChannel;
            param.put("platform", channel);
            param.put("time", time);
            if (params.couponsId != null)
                param.put("coupon_id", params.couponsId);

            StringBuilder sb = new StringBuilder();
            sb.append(params.order.billNo).append(channel).append(time).append(params.tradeType);
            sb.append(params.appSecret);

            String sign = SignUtil.sign(sb.toString().getBytes());
            param.put("sign", sign);
            httpParams.setParams(param);
            HttpResponse response = HttpClient.postForm(httpParams);
            if (response != null) {
                int status = response.getStatusCode();
                if (status == 200) {
                    return response.getBody();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Asks the pay config service for the pay base URL of the given pay type.
     *
     * @return the base URL ending with "/", or null on failure
     */
    public String getPayUrl(ChargeInfo params, int type) {
        try {
            // Milliseconds since the epoch, unlike the yyyyMMddHHmmss stamps the form calls send.
            String timeStr = String.valueOf(System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject();
            // Unlike the form calls, appSecret itself travels in the body here, as appkey.
            jsonObject.put("appkey", params.appSecret);
            jsonObject.put("gameid", params.gameId);
            // Only types 1, 3 and 7 set paytype; any other type sends the request with no paytype
            // key.
            if (type == 1) {
                jsonObject.put("paytype", "wxpay");
            }
            if (type == 3) {
                jsonObject.put("paytype", "alipay");
            }
            if (type == 7) {
                jsonObject.put("paytype", "code");
            }
            jsonObject.put("time", timeStr);
            // The signature covers the object's text before sign is added, so this put must stay
            // last.
            jsonObject.put("sign", SignUtil.sign(jsonObject.toString().getBytes()));
            String query = HttpClient.post(PayConfig.PAY_CONFIG_URL, jsonObject.toString());
            // The reply must be JSON whose code is 200 and whose data is a non-empty string;
            // getInt or getString throws on a missing key, and the catch turns that into null.
            if (query != null && !TextUtils.isEmpty(query)) {
                JSONObject jsonObject1 = new JSONObject(query);
                if (jsonObject1.getInt("code") == 200) {
                    String baseUrl = jsonObject1.getString("data");
                    if (!TextUtils.isEmpty(baseUrl)) {
                        // A trailing slash is added only when missing, e.g. data x/pay becomes
                        // x/pay/ and x/pay/ stays as it is.
                        return (baseUrl.endsWith("/") ? baseUrl : (baseUrl + "/"));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * onStartTag gets the live parser, so a listener can read the element's text with nextText;
     * that moves the parser onto the end tag, and the loop's next() then steps past it, so
     * onEndTag is not called for that element.
     */
    public interface XmlTagListener {

        void onEndTag(String tagName);

        void onStartTag(String tagName, XmlPullParser parser);
    }

    /**
     * Null, empty or blank input makes no callbacks; a parse error stops the walk after printing
     * the trace, and callbacks already made stand.
     */
    public void parseXmlWithListener(String xmlData, XmlTagListener listener) {
        ByteArrayInputStream inputStream = null;
        Xml.newPullParser();
        try {
            if (xmlData != null) {
                try {
                    if (!xmlData.trim().equals("")) {
                        inputStream = new ByteArrayInputStream(xmlData.getBytes());
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(inputStream, "utf-8");
                        int eventType = parser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            // getName is null for text and document events, but only tag events
                            // reach the listener.
                            String nodeName = parser.getName();
                            switch (eventType) {
                                // 开始解析某个结点
                                case XmlPullParser.START_TAG: {
                                    if (listener != null)
                                        listener.onStartTag(nodeName, parser);
                                    break;
                                }
                                // 完成解析某个结点
                                case XmlPullParser.END_TAG: {
                                    if (listener != null)
                                        listener.onEndTag(nodeName);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // next rather than nextToken, so comments and processing instructions
                            // are skipped.
                            eventType = parser.next();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns an Order built from an ldmnq element and its state and billno children, or null when
     * the input is null or blank or no ldmnq start tag appears. A fresh Order is made at each
     * ldmnq start, so with several only the last is returned, and state or billno seen before the
     * first ldmnq are ignored.
     */
    public ChargeInfo.Order parseChargeOrder(String xmlData) {
        ChargeInfo.Order chargeInfo = null;
        ByteArrayInputStream inputStream = null;
        CouponParser couponParser = new CouponParser();
        try {
            if (xmlData != null) {
                try {
                    if (!xmlData.trim().equals("")) {
                        inputStream = new ByteArrayInputStream(xmlData.getBytes());
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(inputStream, "utf-8");
                        int eventType = parser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            String nodeName = parser.getName();
                            switch (eventType) {
                                // 开始解析某个结点
                                case XmlPullParser.START_TAG: {
                                    if (nodeName != null && "ldmnq".equals(nodeName)) {
                                        chargeInfo = new ChargeInfo.Order();
                                    } else if (nodeName != null && "state".equals(nodeName)) {
                                        // A non-numeric state throws here; the outer catch ends
                                        // parsing and the Order built so far is still returned.
                                        if (chargeInfo != null)
                                            chargeInfo.state = Integer
                                                    .valueOf(parser.nextText());
                                    } else if (nodeName != null && "billno".equals(nodeName)) {
                                        if (chargeInfo != null)
                                            chargeInfo.billNo = parser.nextText();
                                    } else if ((nodeName != null && "ldbit".equals(nodeName))
                                            || (nodeName != null && "realamount".equals(nodeName))) {
                                    } else if (nodeName != null && "isldpay".equals(nodeName)) {
                                    } else {
                                        // Every other start tag, the root and unknown ones
                                        // included, goes to couponParser; ldbit, realamount and
                                        // isldpay match empty branches, so their text is passed
                                        // over as the loop advances.
                                        couponParser.startCouponTag(nodeName, parser);
                                    }
                                    break;
                                }
                                // 完成解析某个结点
                                case XmlPullParser.END_TAG: {
                                    // End tags go to couponParser whatever their name; elements
                                    // read with nextText never arrive here because nextText
                                    // already consumed their end tag.
                                    couponParser.endCouponTag(nodeName, parser);
                                    break;
                                }
                                default:
                                    break;
                            }
                            eventType = parser.next();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return chargeInfo;
    }

    /**
     * Stateful builder for one couponlist: its start makes the list, each coupon start makes
     * currentCoupon, child tags fill it, and each coupon end appends it. As an inner class it
     * needs an enclosing PayApi instance.
     */
    public class CouponParser {

        public List<ChargeInfo.Coupons> coupons = null;
        public ChargeInfo.Coupons currentCoupon = null;

        public List<ChargeInfo.Coupons> getCoupons() {
            return coupons;
        }

        /**
         * Child tags expect a coupon start first; while currentCoupon is null the assignment
         * throws, and the catch prints it so the outer walk carries on.
         */
        private void startCouponTag(String node, XmlPullParser currentNode) {
            try {
                if (node != null && "couponlist".equals(node)) {
                    coupons = new ArrayList<ChargeInfo.Coupons>();
                } else if (node != null && "coupon".equals(node)) {
                    currentCoupon = new ChargeInfo.Coupons();
                } else if (node != null && "coupon_id".equals(node)) {
                    currentCoupon.number = currentNode.nextText();
                } else if (node != null && "coupon_desc".equals(node)) {
                    currentCoupon.desc = currentNode.nextText();
                } else if (node != null && "coupon_type".equals(node)) {
                    currentCoupon.type = Integer.parseInt(currentNode.nextText());
                } else if (node != null && "coupon_right".equals(node)) {
                    currentCoupon.couponRight = currentNode.nextText();
                    // Relies on coupon_type appearing before coupon_right, since the type read
                    // here is whatever the object already holds. Type 1 scales couponRight by ten
                    // to one decimal, e.g. 0.85 gives 8.5, using the default locale, which may
                    // print 8,5.
                    if (currentCoupon.type == 1) { // 打折券
                        Double d = Double.valueOf(currentCoupon.couponRight) * 10;
                        currentCoupon.name = String.format("%.1f", d);
                        currentCoupon.condition = null;

                    } else { // 现金券
                        // couponRight must be condition,name, e.g. 100,10 gives condition 100 and
                        // name 10; any other number of parts leaves both unchanged.
                        String[] strs = currentCoupon.couponRight.split(",");
                        if (strs != null && strs.length == 2) {
                            currentCoupon.condition = strs[0];
                            currentCoupon.name = strs[1];

                        }
                    }
                } else if (node != null && "game_code".equals(node)) {

                } else if (node != null && "game_name".equals(node)) {

                } else if (node != null && "is_date".equals(node)) {

                    // is_date 0 sets hasDeadline true and any other number sets it false.
                    currentCoupon.hasDeadline = Integer.parseInt(currentNode.nextText()) == 0;
                } else if (node != null && "min_date".equals(node)) {
                    currentCoupon.deadline = currentNode.nextText();
                } else if (node != null && "real_amount".equals(node)) {
                    currentCoupon.realAmount = currentNode.nextText();
                } else if (node != null && "is_available".equals(node)) {
                    // Only the value 1 counts as available.
                    currentCoupon.isAvailable = Integer.parseInt(currentNode.nextText()) == 1;
                } else if (node != null && "remaining_amount".equals(node)) {
                    currentCoupon.remainingAmount = Integer.parseInt(currentNode.nextText());
                } else if (node != null && "coupon_log_id".equals(node)) {
                    currentCoupon.couponLogId = currentNode.nextText();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void endCouponTag(String node, XmlPullParser parser) {
            if (node != null && "couponlist".equals(node)) {

            } else if (node != null && "coupon".equals(node)) {
                // A coupon closed before any couponlist start is dropped because the list is still
                // null; the same currentCoupon object is added, and only the next coupon start
                // replaces it.
                if (coupons != null)
                    coupons.add(currentCoupon);
            }
        }

    }
}
