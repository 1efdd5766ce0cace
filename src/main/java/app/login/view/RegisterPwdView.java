/*
 * Sets up the password layout for registration. It sets the title and the submit label, hides the
 * phone label, and shows the agreement row and the third-party login row. It also wires the
 * checkbox row and the user-agreement and privacy links to open in ActivityRouter's review page.
 * It keeps the no-op onPhoneChanged, so phone input never changes this screen.
 */
package app.login.view;

import android.view.View;

import com.ld.login.R;
import com.ld.login.databinding.LoginActivityRegisterSettingPwdBinding;

import common.AgreementConfig;
import com.blankj.utilcode.util.StringUtils;

import app.navigation.ActivityRouter;

public final class RegisterPwdView implements PwdSettingView {
    @Override
    public void bindRegisterPwd(LoginActivityRegisterSettingPwdBinding binding) {
        binding.tvTitle.setText(StringUtils.getString(R.string.login_set_pwd_title));
        // GONE removes the label's space. ResetPwdView instead uses INVISIBLE and later shows a
        // masked number there.
        binding.tvPhoneLabel.setVisibility(View.GONE);
        binding.tvSubmit.setText("注册");
        binding.llCheck.setVisibility(View.VISIBLE);
        binding.llThirdLogin.setVisibility(View.VISIBLE);

        // A tap anywhere on the row flips the checkbox, so the whole row acts as its touch area.
        binding.llCheck.setOnClickListener(ignore -> binding.cbCheck.setChecked(!binding.cbCheck.isChecked()));
        binding.tvUserAgreement.setOnClickListener(v -> {
            // The same arguments as the privacy link below; only the URL and title
            // differ.
            ActivityRouter.openReviewWithColor(AgreementConfig.getAgreement(), StringUtils.getString(R.string.login_web_user_agreement), false, false, false, null);
        });
        binding.tvPhonePrivacy.setOnClickListener(v -> {
            ActivityRouter.openReviewWithColor(AgreementConfig.getPrivacy(), StringUtils.getString(R.string.login_web_privacy), false, false, false, null);
        });
    }
}
