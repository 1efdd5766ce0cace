/*
 * Holds account safety checks for the current user: whether a session needs verification, a
 * per-user trade-password flag kept in MMKV, and a comparison against a fixed cut-off time. It
 * also shows a dialog that sends the user to phone binding. It is a lazily created singleton with
 * no state of its own; all persistent values live in MmkvHelper.
 */
package app.manager;

import account.UserManager;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentManager;

import app.navigation.ActivityRouter;
import app.storage.MmkvHelper;

import com.blankj.utilcode.util.TimeUtils;

import com.ld.cloud.sdk.drive.view.SelectDialog;
import com.ld.sdk.account.entry.info.Session;

public class SafetyVerifier {
    public static SafetyVerifier instance;

    public static synchronized SafetyVerifier getInstance() {
        if (instance == null) {
            instance = new SafetyVerifier();
        }
        return instance;
    }

    // True when the given time string lies after the fixed cut-off time.
    public boolean isAfterCutoffDate(String str) {
        // A null string is never after the cut-off. Both values are parsed by TimeUtils with the
        // same default pattern, so the input must use the same form as the cut-off literal.
        return str != null && TimeUtils.string2Millis(str) > TimeUtils.string2Millis("2023-07-07 00:00:00");
    }

    public boolean isSkipSafetyVerify() {
        return MmkvHelper.getInstance().getBoolean("key_skip_safety_verify", false);
    }

    public boolean needsSafetyVerify(Session session) {
        // The stored skip flag overrides everything else. Otherwise a session needs verification
        // only when it has a mobile number and ldYunVerify is exactly 1, so 0, 2 or a null session
        // all give false.
        return !isSkipSafetyVerify() && session != null && session.mobile != null && session.ldYunVerify == 1;
    }

    public boolean hasTradePassword() {
        // The key is prefixed with the user id, so each account keeps its own flag. Only a stored
        // value of 1 counts as having a trade password.
        return MmkvHelper.getInstance().getInt(UserManager.getInstance().getUserId() + "_key_has_trade_pwd") == 1;
    }

    public void setHasTradePassword(int i) {
        MmkvHelper.getInstance().putInt(
                UserManager.getInstance().getUserId() + "_key_has_trade_pwd",
                i);
    }

    /**
     * str is the fragment tag for the dialog, and z is forwarded to ActivityRouter.openBindPhone.
     * No listener is set on the left button here.
     */
    public void showBindPhoneDialog(FragmentManager fragmentManager, String str, boolean z) {
        SelectDialog selectDialog = new SelectDialog(true, true);
        SpannableStringBuilder message = new SpannableStringBuilder().append("\u82e5\u8981\u4f7f\u7528APP\u5b8c\u6574\u529f\u80fd\uff0c\u8bf7\u5148\u8fdb\u884c\u624b\u673a\u53f7\u7801\u7ed1\u5b9a\u3002");
        selectDialog.setTitle("\u63d0\u793a");
        selectDialog.setSpannableContent(message);
        selectDialog.setLeftText("\u5173\u95ed");
        selectDialog.setRightText("\u7ed1\u5b9a\u624b\u673a");
        // Opens the bind screen first, then closes the dialog.
        selectDialog.setRightClickListener(view -> {
            ActivityRouter.openBindPhone(false, z);
            selectDialog.dismiss();
        });
        selectDialog.show(fragmentManager, str);
    }
}
