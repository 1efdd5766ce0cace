/*
 * Assembles a ChargeInfo from UserManager, the account SDK and ChannelUtils. It adds the source
 * page to the extras and starts a PayApiImpl2 with both. The singleton holds no state of its own.
 * Each startPay makes a new pay API, which the caller keeps and releases.
 */
package payment;

import android.app.Activity;
import android.os.Bundle;

import com.ld.pay.entry.ChargeInfo;
import com.ld.sdk.account.api.AccountMgr;

import account.UserManager;
import app.pay.model.PayApi;
import app.pay.model.PayApiImpl2;
import app.ui3.ChannelUtils;
import callback.PayCallback;

/**
 * Starts the order page for a purchase of the signed-in user: builds the ChargeInfo (user, game
 * and channel ids and app key of the account SDK, product, order) and hands it to PayApiImpl2.
 */
public final class PayLauncher {
    private static final PayLauncher INSTANCE = new PayLauncher();

    private PayLauncher() {
    }

    public static PayLauncher instance() {
        return INSTANCE;
    }

    /**
     * @param productName the plan bought, shown on the order page
     * @param orderId     an order the server has made already, or "" to have the order page make it
     * @param amount      that order's amount, or ""
     * @param extras      the page's extras (price id, count, devices, prices; see PayApi's keys)
     * @param fromPage    1 buy new phones, 2 renew, 3 as a dialog, 5 change devices
     * @return the pay API, to release when the caller goes away
     */
    public PayApiImpl2 startPay(Activity activity, String productName, String orderId, String amount,
                                Bundle extras, int fromPage, PayCallback callback) {
        AccountMgr account = AccountMgr.getInstance();
        ChargeInfo charge = new ChargeInfo();
        charge.uid = UserManager.getInstance().getUserId();
        charge.username = UserManager.getInstance().getUserName();
        charge.gameId = account.getGameId();
        // The account SDK's channel ids come first. When the SDK returns null or empty text,
        // ChannelUtils' id is used as text instead, so an empty SDK channel with ChannelUtils id 5
        // gives "5".
        charge.channel = nonEmpty(account.getChannelId(), String.valueOf(ChannelUtils.getChannelId()));
        charge.sunChannel = nonEmpty(account.getSunChannelId(), String.valueOf(ChannelUtils.getSunChannelId()));
        charge.appSecret = account.getAppKey();
        charge.productName = productName;
        // The description repeats the product name.
        charge.productDesc = productName;
        charge.orderId = orderId;
        charge.amount = amount;
        // A Bundle passed in by the caller is changed in place. The from-page key is written into
        // it, replacing any earlier value under that key.
        Bundle bundle = extras != null ? extras : new Bundle();
        bundle.putInt(PayApi.KEY_FROM_PAGE, fromPage);
        PayApiImpl2 api = new PayApiImpl2();
        api.startPay(activity, charge, bundle, callback);
        return api;
    }

    private static String nonEmpty(String value, String fallback) {
        // Treats null and empty text alike. Text made only of spaces counts as present.
        return value == null || value.isEmpty() ? fallback : value;
    }
}
