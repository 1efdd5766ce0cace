/*
 * Contract for filling the shared password layout for one mode, with an optional phone-change
 * hook.
 */
package app.login.view;

import com.ld.login.databinding.LoginActivityRegisterSettingPwdBinding;

public interface PwdSettingView {
    void bindRegisterPwd(LoginActivityRegisterSettingPwdBinding binding);

    default void onPhoneChanged(String phone) {
    }
}
