/*
 * Static settings that PayApi reads: an overridable pay base URL, endpoint names appended to it,
 * the form version, numbered pay types, status and error codes, and the callback contract for pay
 * results.
 */
package app.pay;

import com.ld.pay.entry.ChargeInfo;

import app.host.HostConfig;

public class PayConfig {

    /**
     * Settable at runtime; null or empty falls back, when read, to the configured pay server
     * (HostConfig.getPayBaseUrl: xd.pay.base, else the API base's pay/), else the default.
     */
    public static String baseUrl;

    public static final boolean DEBUG = true;

    /**
     * Read each time a request is built, so a setBaseUrl call affects the next request; endpoint
     * names are appended directly, so the base must end with a slash, e.g. x/ plus charge gives
     * x/charge.
     */
    public static String getBaseUrl() {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return HostConfig.getPayBaseUrl("https://pay.shop.example/");
        }
        return baseUrl;
    }

    /**
     * Passing null or an empty string brings back the fallback.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static final String UNIFIED_ORDER = "unifiedorder";

    public static final String WECHAT_UNIFIED_ORDER = "wechat_unifiedorder";

    public static final String ALIPAY_UNIFIED_ORDER = "alipay_unifiedorder";
    public static final String CHARGE = "charge";
    public static final String LDBIT_UNIFIED_ORDER = "ldbit_unifiedorder";
    public static final String LDBIT_CHARGE_QUERY = "ldbit_chargequery";
    public static final String CASHCOUPON_UNIFIED_ORDER = "cashcoupon_unifiedorder";
    public static final String CASHCOUPON_CHARGE_QUERY = "cashcoupon_chargequery";
    /**
     * Sent as ver and wcver by the bill-based order calls; unifiedOrder sends 4 instead.
     */
    public static final String VERSION = "1";

    // 以下是支付通道
    public static final int PAY_TYPE_WXPAY = 1;
    public static final int PAY_TYPE_2 = 2;
    /**
     * getPayUrl gives paytype values only to 1, 3 and 7.
     */
    public static final int PAY_TYPE_ALIPAY = 3;
    public static final int PAY_TYPE_4 = 4;
    public static final int PAY_TYPE_5 = 5;
    public static final int PAY_TYPE_6 = 6;
    public static final int PAY_TYPE_CODE = 7;

    public static final int STATUS_105 = 105;
    public static final int STATUS_106 = 106;
    public static final int STATUS_107 = 107;
    public static final int STATUS_108 = 108;

    public static final int ERROR_NEG_1 = -1;
    public static final int ERROR_NEG_2 = -2;
    public static final int ERROR_NEG_3 = -3;
    public static final int ERROR_NEG_4 = -4;

    public static final String PAY_CONFIG_URL = "https://api.vendor.example/ext/payconfig";

    /**
     * Each result method carries an int code.
     */
    public interface PayCallback {

        void onPaySuccess(int code);

        void onPayFailure(int code);

        void onPayPending(int code);

        void onCouponSelected(ChargeInfo.Coupons coupons);
    }

}
