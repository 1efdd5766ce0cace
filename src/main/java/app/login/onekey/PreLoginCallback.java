/*
 * Receives the page pre-fetch results that accelerateLoginPage requests: a failure logs its second
 * argument, and a success is ignored.
 */
package app.login.onekey;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class PreLoginCallback implements PreLoginResultListener {
    @Override // com.mobile.auth.gatewayauth.PreLoginResultListener
    public void onTokenFailed(@NotNull String s, @NotNull String s1) {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(s1, "s1");
        Logger2.error("AuthSDK", Intrinsics.stringPlus("预取号失败：, ", s1));
    }

    @Override // com.mobile.auth.gatewayauth.PreLoginResultListener
    public void onTokenSuccess(@NotNull String s) {
        // On success, only the Kotlin null check runs; nothing else happens.
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
