/*
 * Holds the scanned QR login url and sends confirm or refuse requests for it through
 * AccountApiImpl, so url must be set before either is called. login blocks repeat taps by checking
 * the button text and shows an in-progress label. onLoginQrcodeVerified then restores the label,
 * and on code 1000 sets authSuccess and finishes.
 */
package com.ld.obdeza.viewmodel;

import com.ld.lib_base.ui.BaseViewModel;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.obdeza.model.ScanCodeModel;
import com.ruffian.library.widget.RTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.ToastUtil;

public final class ScanCodeViewModel extends BaseViewModel<ScanCodeModel> {
    /**
     * 扫码网址
     */
    @Nullable
    public String url;

    public boolean authSuccess = false;

    public final void cancelLogin(@NotNull Function0<Unit> finish) {
        loginQrcodeRefuse();
        authSuccess = true;
        finish.invoke();
    }

    /**
     * 确认授权
     */
    public final void login(@NotNull RTextView login, @NotNull final Function0<Unit> finish) {
        String charSequence = login.getText().toString();
        // The case-sensitive search for "授权登录中" matches the "授权登录中..." label set below, so a tap
        // while a request is pending returns early.
        if (StringsKt.contains(charSequence, "授权登录中", false)) {
            return;
        }
        login.setText("授权登录中...");
        AccountApiImpl.getInstance().loginQRcodeVerify(url, (code, s) -> onLoginQrcodeVerified(login, this, finish, code, s));
    }

    public static final void onLoginQrcodeVerified(RTextView login, ScanCodeViewModel viewModel, final Function0<Unit> finish, int code, String s) {
        // The label is reset on either outcome, so the user can tap again after a failure.
        login.setText("授权登录");
        if (code == 1000) {
            viewModel.authSuccess = true;
            ToastUtil.show("登录成功");
            finish.invoke();
        } else {
            ToastUtil.show("登录失败:" + code + s);
        }
    }

    public static final void onLoginQrcodeRefused(int code, String s) {

    }

    /**
     * 拒绝扫码登录
     */
    public final void loginQrcodeRefuse() {
        AccountApiImpl.getInstance().loginQRcodeRefuse(url, ScanCodeViewModel::onLoginQrcodeRefused);
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public final boolean isAuthSuccess() {
        return authSuccess;
    }

    public final void setAuthSuccess(boolean z) {
        authSuccess = z;
    }

}
