/*
 * Starts a payment: startPay stores the caller's callback in a static field, checks the required
 * ChargeInfo fields, then opens the order screen as a dialog fragment or as an activity. Since the
 * callback is static and public, notifyResult lets any code report a result through whichever
 * callback was stored last. Each startPay call replaces it, and release nulls it so later
 * notifications are silently dropped.
 */
package app.pay.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ld.pay.PayOrderActivity;
import com.ld.pay.PayOrderDialogFragment;
import com.ld.pay.api.PayExecption;
import com.ld.pay.api.PayParamExecption;
import com.ld.pay.entry.ChargeInfo;

import callback.PayCallback;

import logging.Logger2;

public class PayApiImpl2 implements PayApi {

    /**
     * Shared by every instance; holds the callback from the latest startPay until release or the
     * next startPay.
     */
    public static PayCallback callback;

    public static void notifyResult(int type, int status, String msg, PayExecption e) {
        if (callback != null) {
            callback.onResult(type, status, msg, e);
        }
    }

    /**
     * Checks uid, gameId, sunChannel, channel and appSecret in that order. The first empty one is
     * reported as type 0, status 1 with a PayParamExecption naming it, and the method returns
     * false. Empty product, role, server or username fields only trigger dump and never block the
     * payment.
     */
    private boolean validateCharge(ChargeInfo info) {
        if (TextUtils.isEmpty(info.uid)) {
            if (callback != null)
                callback.onResult(0, 1, "", new PayParamExecption(" (uid is null)"));
            return false;
        }
        if (TextUtils.isEmpty(info.gameId)) {
            if (callback != null)
                callback.onResult(0, 1, "", new PayParamExecption(" (gameId is null)"));
            return false;
        }
        if (TextUtils.isEmpty(info.sunChannel)) {
            if (callback != null)
                callback.onResult(0, 1, "", new PayParamExecption(" (sunChannel is null)"));
            return false;
        }
        if (TextUtils.isEmpty(info.channel)) {
            if (callback != null)
                callback.onResult(0, 1, "", new PayParamExecption(" (channel is null)"));
            return false;
        }
        if (TextUtils.isEmpty(info.appSecret)) {
            if (callback != null)
                callback.onResult(0, 1, "", new PayParamExecption(" (appSecret is null)"));
            return false;
        }
        if (TextUtils.isEmpty(info.productId)
                || TextUtils.isEmpty(info.productDesc)
                || TextUtils.isEmpty(info.productName)
                || TextUtils.isEmpty(info.roleId)
                || TextUtils.isEmpty(info.roleName)
                || TextUtils.isEmpty(info.serverId)
                || TextUtils.isEmpty(info.serverName)
                || TextUtils.isEmpty(info.username)) {
            info.dump();
        }
        return true;
    }


    @Override
    public void startPay(Context context, ChargeInfo charge, Bundle extras, PayCallback payCallback) {
        // Stored before validation so that a validation failure is delivered to this same
        // callback.
        callback = payCallback;
        if (!validateCharge(charge)) return;
        // With no extras, or no from_page key, the source page is 1, which takes the activity
        // path.
        int fromPage = extras != null ? extras.getInt(KEY_FROM_PAGE, 1) : 1;
        Logger2.log("PayApiImpl", "startPay from=%d", fromPage);
        Intent intent = ChargeInfo.wrapNewIntent(charge, new Intent());
        if (extras != null) {
            intent.putExtra("bundle", extras);
        }
        // page 3 opens the order as a dialog over the current activity
        if (fromPage == 3) {
            // The cast fails with ClassCastException if page 3 is requested with a Context that is
            // not a FragmentActivity.
            PayOrderDialogFragment.show((FragmentActivity) context, intent);
        } else {
            intent.setClass(context, PayOrderActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void release() {
        callback = null;
    }
}
