/*
 * Payment result UI helpers: one builds the intent for the result screen, and two show
 * non-cancelable alerts. One alert tells the user an earlier order is still open and opens the
 * purchase record page on confirm. The other reports a failed payment, with a fallback message.
 */
package app.pay.model;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ld.dialog.dialog.NormalAlertDialog;
import com.ld.lib_common.helper.EngineExtensionKt;
import com.ld.pay.R;
import com.ld.pay.result.PayResultActivity;

import app.navigation.ActivityRouter;

public final class PayResultHelper {

    public static final String KEY_SUCCESS = "success";

    public static final String KEY_MSG = "msg";

    public static final PayResultHelper INSTANCE = new PayResultHelper();

    private PayResultHelper() {
    }

    /**
     * Success and msg travel as extras under KEY_SUCCESS and KEY_MSG, so the reading side must use
     * the same keys.
     */
    public static Intent createResultIntent(FragmentActivity activity,
                                            boolean success,
                                            String msg) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra(KEY_SUCCESS, success);
        intent.putExtra(KEY_MSG, msg);
        return intent;
    }

    /**
     * Instance method reached through INSTANCE, unlike the two static helpers beside it.
     */
    public final void showPendingOrderDialog(FragmentActivity activity) {
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder();
        builder.setTitle(EngineExtensionKt.getString(R.string.common_tip));
        builder.setContent("上一笔订单未结束，请到订单记录页面操作取消后再进行购买");
        builder.setCancelable(false);
        // The builder takes a Kotlin function type, so the Java lambda has to return
        // Unit.INSTANCE.
        builder.setConfirmListener(() -> {
            ActivityRouter.openBuyRecord();
            return kotlin.Unit.INSTANCE;
        });
        builder.build().show(activity);
    }

    public static void showPayFailedDialog(FragmentActivity activity,
                                           String msg) {
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder();
        builder.setTitle("支付失败");
        String message = msg;
        // Both null and empty fall back to the default text; a message of only spaces is shown
        // unchanged.
        if (message == null || message.length() == 0) message = "本次订单支付失败，请尝试重新支付";
        builder.setContent(message);
        builder.setCancelable(false);
        builder.build().show(activity);
    }
}
