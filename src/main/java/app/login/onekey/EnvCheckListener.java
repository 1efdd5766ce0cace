/*
 * Receives the result of the auth SDK's environment check. A failure, or a reply that cannot be
 * parsed, turns one-key login off through the manager's shared flag. A successful reply carrying
 * code 600024 starts pre-fetching the login page.
 */
package app.login.onekey;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class EnvCheckListener implements TokenResultListener {
    @Override // com.mobile.auth.gatewayauth.TokenResultListener
    public void onTokenFailed(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        Logger2.error("AuthSDK", Intrinsics.stringPlus("checkEnvAvailable：", s));
        // Only the shared flag changes here; the helper itself stays in place.
        OneKeyLoginManager.setOneKeyEnabled(false);
    }

    @Override // com.mobile.auth.gatewayauth.TokenResultListener
    public void onTokenSuccess(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            // TokenRet.fromJson can throw on malformed text, and the catch below handles that the
            // same way as a failed check, by disabling one-key login.
            if (Intrinsics.areEqual("600024", TokenRet.fromJson(s).getCode())) {
                OneKeyLoginManager.access$accelerateLoginPage(OneKeyLoginManager.instance);
            }
        } catch (Exception e) {
            OneKeyLoginManager.setOneKeyEnabled(false);
            e.printStackTrace();
        }
    }
}
