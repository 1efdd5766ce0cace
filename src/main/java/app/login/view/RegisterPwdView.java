package app.login.view;

import android.view.View;

import com.ld.login.R;
import com.ld.login.databinding.LoginActivityRegisterSettingPwdBinding;

import common.AgreementConfig;
import common.ResourceUtil;

import app.navigation.ActivityRouter;

public final class RegisterPwdView implements PwdSettingView {
    @Override
    public void bindRegisterPwd(LoginActivityRegisterSettingPwdBinding binding) {
        binding.titleText.setText(ResourceUtil.getString(R.string.login_set_pwd_title));
        binding.tvPhoneLabel.setVisibility(View.GONE);
        // The button text is hardcoded here, while the title and link labels come from string
        // resources.
        binding.submitButton.setText("注册");
        binding.llCheck.setVisibility(View.VISIBLE);
        binding.llThirdLogin.setVisibility(View.VISIBLE);

        // Tapping anywhere on the row toggles the agreement checkbox.
        binding.llCheck.setOnClickListener(ignore -> binding.checkBox.setChecked(!binding.checkBox.isChecked()));
        binding.userAgreement.setOnClickListener(v -> {
            // The same openWebPage arguments as the privacy link below; only the URL and title
            // differ.
            ActivityRouter.Companion.openWebPage(AgreementConfig.getAgreement(), ResourceUtil.getString(R.string.login_web_user_agreement), false, false, false, null);
        });
        binding.phonePrivacy.setOnClickListener(v -> {
            ActivityRouter.Companion.openWebPage(AgreementConfig.getPrivacy(), ResourceUtil.getString(R.string.login_web_privacy), false, false, false, null);
        });
    }
}
