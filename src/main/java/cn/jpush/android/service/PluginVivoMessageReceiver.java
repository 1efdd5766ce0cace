/*
 * Receives vivo push callbacks and forwards them to the JPush core. Call messages and transmission
 * messages both go through handleVoipMessage. It first turns the vendor payload into a Bundle and
 * sends it through JCore as an ON_VOIP_MESSAGING action. It then syncs the VoIP status into shared
 * preferences and reports it when a registration id is stored. Call messages carry status 2 and
 * transmission messages status 1. RegId callbacks are reported through VivoPushHelper, and
 * subscription dialog results go to VivoSubscribeHelper with the application context.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.thirdpush.vivo.subscribe.VivoPushHelper;
import cn.jpush.android.thirdpush.vivo.subscribe.VivoSubscribeHelper;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.CallMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.subscribedialog.ChannelOperation;

import java.util.List;

import org.json.JSONObject;

public class PluginVivoMessageReceiver extends OpenClientPushMessageReceiver {

    public static final String TAG = "PluginVivoMessageReceiver";

    /**
     * Returns false only for a null context or an empty message; otherwise it always sends the
     * action and returns true. Example: {"msg_id":"m9","_j_data_":"d","extraData":{"k":1}} sends
     * msg_id "m9", _j_data_ "d" and extraData "{"k":1}". A non-JSON body such as "hello" keeps the
     * vendor msgId, sends _j_data_ as "" and sends extraData as "hello".
     */
    private boolean dispatchVoipMessage(Context context, String msgId, String vivoMessage, int status) {
        if (context == null || TextUtils.isEmpty(vivoMessage)) {
            Logger.w(TAG, "dispatchVoipMessage invalid params");
            return false;
        }

        // Without an "extraData" field (or unparsable JSON) the raw vendor message is forwarded as extraData.
        String msgid = msgId;
        String data = "";
        String extraData = vivoMessage;

        try {
            JSONObject jsonObject = new JSONObject(vivoMessage);
            // A missing "msg_id" falls back to the vendor id, and an empty one leaves msgid
            // unchanged, so the vendor id survives both cases.
            String jsonMsgId = jsonObject.optString("msg_id", msgId);
            if (!TextUtils.isEmpty(jsonMsgId)) {
                msgid = jsonMsgId;
            }
            data = jsonObject.optString("_j_data_", "");
            if (jsonObject.has("extraData")) {
                Object optExtraData = jsonObject.opt("extraData");
                // An explicit JSON null becomes an empty string rather than the text "null" that
                // String.valueOf would give.
                if (optExtraData != null && optExtraData != JSONObject.NULL) {
                    extraData = String.valueOf(optExtraData);
                } else {
                    extraData = "";
                }
            }
        } catch (Throwable e) {
            // keep the vendor msgId and the raw message
        }

        Bundle bundle = new Bundle();
        bundle.putByte("platform", (byte) 5);
        bundle.putString("msg_id", !TextUtils.isEmpty(msgid) ? msgid : "");
        bundle.putString("_j_data_", data);
        bundle.putString("extraData", extraData);
        bundle.putInt("voip_status", status);
        JThirdPlatFormInterface.sendActionByJCore(context, bundle, "intent.plugin.platform.ON_VOIP_MESSAGING");
        return true;
    }

    /**
     * Dispatch and status sync sit in separate try blocks, so the status is still synced when
     * dispatching throws.
     */
    private void handleVoipMessage(Context context, String msgId, String vivoMessage, int status, String callerTag) {
        try {
            if (dispatchVoipMessage(context, msgId, vivoMessage, status)) {
                Logger.d(TAG, "dispatch vivo VoIP success, source=" + callerTag + ", vendorMsgId=" + msgId);
            } else {
                Logger.w(TAG, "dispatch vivo VoIP skipped, source=" + callerTag + ", vendorMsgId=" + msgId);
            }
        } catch (Throwable e) {
            Logger.ww(TAG, "dispatch vivo VoIP failed, source=" + callerTag + ", vendorMsgId=" + msgId, e);
        }
        try {
            updateVoipSupportStatus(context, status);
        } catch (Throwable e) {
            Logger.ww(TAG, "sync vivo VoIP status failed, source=" + callerTag + ", status=" + status, e);
        }
    }

    /**
     * Writes and reports only on a change. Example: stored 1, new 2 stores 2, then reports 2 if a
     * regId exists. Without a regId the new value is kept in preferences but not reported.
     */
    private void updateVoipSupportStatus(Context context, int newStatus) {
        if (context == null) {
            Logger.w(TAG, "sync vivo VoIP status skipped: context was null");
            return;
        }
        Integer oldStatus = Sp.get(context, Key.VoipStatus((byte) 5));
        int old = oldStatus;
        if (old == newStatus) {
            Logger.d(TAG, "sync vivo VoIP status skipped: unchanged status=" + newStatus);
            return;
        }

        Sp.set(context, Key.VoipStatus((byte) 5).set(newStatus));
        String regID = Sp.get(context, Key.ThirdPush_RegID((byte) 5));
        if (TextUtils.isEmpty(regID)) {
            Logger.d(TAG, "sync vivo VoIP status cached without regId, old=" + old + ", new=" + newStatus);
            return;
        }
        VivoPushHelper.reportVoipStatus(regID, context, newStatus);
        Logger.d(TAG, "sync vivo VoIP status submitted, old=" + old + ", new=" + newStatus);
    }

    @Override
    public void onCallMessage(CallMessage callMessage) {
        if (callMessage == null) {
            Logger.v(TAG, "callMessage was null");
            return;
        }

        Logger.d(TAG, "onCallMessage is called, msgId=" + callMessage.getMsgId());
        try {
            // This callback receives no Context, so the application context is used, and nothing
            // is dispatched when it is unavailable.
            Context context = JPushConstants.getAppContext(null);
            if (context == null) {
                Logger.w(TAG, "onCallMessage app context was null");
                return;
            }
            handleVoipMessage(context, callMessage.getMsgId(), callMessage.getMessage(), 2, "onCallMessage");
        } catch (Throwable e) {
            Logger.ww(TAG, "onCallMessage error#", e);
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger.kd(TAG, "Vivo regId:" + regId);
        try {
            VivoPushHelper.reportRegId(regId, context);
        } catch (Throwable e) {
            Logger.kw(TAG, "onReceiveRegId error#", e);
        }
    }

    @Override
    public void onSubscribeDialogResult(int resultCode, List<ChannelOperation> list) {
        Context context = JPushConstants.getAppContext(null);
        if (context == null) {
            Logger.w(TAG, "subscription result without application context");
            return;
        }

        VivoSubscribeHelper.handleDialogResult(context, resultCode, list);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        if (unvarnishedMessage == null) {
            Logger.v(TAG, "transmission message was null");
            return;
        }
        // The numeric-or-other id is turned into a string so that both callbacks share one
        // handler; transmission messages use status 1.
        handleVoipMessage(context, String.valueOf(unvarnishedMessage.getMsgId()),
                unvarnishedMessage.getMessage(), 1, "onTransmissionMessage");
    }
}
