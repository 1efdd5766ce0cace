/*
 * Defines the contract for starting a payment and clearing its callback, along with shared int
 * codes and string keys. Callers put the string keys into the extras Bundle given to startPay. The
 * implementation reads KEY_FROM_PAGE from it and forwards the whole Bundle as an intent extra. In
 * that implementation, release clears the callback that startPay stored.
 */
package app.pay.model;

import android.content.Context;
import android.os.Bundle;

import com.ld.pay.entry.ChargeInfo;

import callback.PayCallback;

public interface PayApi {
    /**
     * 启动支付流程。
     *
     * @param context  宿主 Context；来源页为 3 时须为 FragmentActivity。
     * @param charge   支付商品及用户信息。
     * @param extras   可选附加参数。
     * @param callback 支付结果回调。
     */
    void startPay(
        Context context,
        ChargeInfo charge,
        Bundle extras,
        PayCallback callback
    );

    /**
     * 清理支付回调。
     */
    void release();

    /**
     * Several codes share values: CODE_N and CODE_E are both 2, and CODE_C and CODE_F are both 32.
     * A received value alone therefore cannot tell these constants apart.
     */
    int CODE_N = 2;
    int CODE_O = 3;

    int CODE_H = 52;
    int CODE_I = 53;
    int CODE_J = 54;
    int CODE_K = -1;
    int CODE_L = -2;

    int CODE_P = 4;

    int CODE_M = 1;
    int CODE_T = 3;

    int CODE_R = 1;
    int CODE_S = 2;

    int CODE_A = 3;
    int CODE_B = 31;
    int CODE_C = 32;
    int CODE_D = 5;
    int CODE_E = 2;
    int CODE_F = 32;
    int CODE_G = 33;

    /**
     * OPTION_T, OPTION_U and OPTION_Y are all 1, and OPTION_V and OPTION_Z are both 2, so these
     * options overlap the same way.
     */
    int OPTION_T = 1;
    int OPTION_U = 1;
    int OPTION_V = 2;
    int OPTION_W = 3;
    int OPTION_X = 4;
    int OPTION_Y = 1;
    int OPTION_Z = 2;

    /**
     * Same text as the literal extra name under which PayApiImpl2 attaches the extras to the order
     * intent.
     */
    String KEY_BUNDLE = "bundle";

    String KEY_MEAL_NAME = "meal_name";
    String KEY_MEAL_PRICE = "meal_price";
    String KEY_MEAL_TIER_PRICES = "meal_tier_prices";
    String KEY_MEAL_ORIGINAL_PRICE = "meal_original_price";
    String KEY_MEAL_TYPE = "meal_type";
    String KEY_MEAL_DISCOUNT = "meal_discount";
    String KEY_MEAL_NUM = "meal_num";
    String KEY_MEAL_EXTRA = "meal_extra";
    String KEY_PAY_PRICE_ID = "pay_price_id";
    String KEY_IP_TYPE = "ip_type";
    String KEY_PAY_COUNT_LIMIT = "pay_count_limit";
    String KEY_DEVICE_IDS = "device_ids";
    String KEY_CHANGE_DEVICE_NUMBER = "change_device_number";
    String KEY_CHANGE_DEVICE_OLD_CARD_TYPE = "change_device_old_card_type";
    String KEY_CHANGE_DEVICE_NEW_CARD_TYPE = "change_device_new_card_type";

    String KEY_COUPON_FLAG = "coupon_flag";
    String KEY_PENDING_BILL_NO = "pending_bill_no";
    /**
     * PayApiImpl2 reads this key with a default of 1. Value 3 shows the order as a dialog and
     * needs a FragmentActivity context; any other value starts an activity.
     */
    String KEY_FROM_PAGE = "from_page";

    String KEY_PENDING_PAGE = "pending_page";
}
