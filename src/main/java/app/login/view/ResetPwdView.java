/*
 * Sets up the shared password layout for a reset. It shows the reset title, hides the agreement
 * and third-party rows, and keeps the phone label invisible. Once onPhoneChanged receives an
 * 11-character number, the label shows a grey prefix followed by the number with its middle four
 * characters masked. bindRegisterPwd must run first, because onPhoneChanged uses the binding it
 * stores.
 */
package app.login.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;

import com.ld.login.R;
import com.ld.login.databinding.LoginActivityRegisterSettingPwdBinding;

import com.blankj.utilcode.util.StringUtils;

public final class ResetPwdView implements PwdSettingView {
    /**
     * This stays null until bindRegisterPwd stores the layout, and onPhoneChanged reads it.
     */
    public LoginActivityRegisterSettingPwdBinding binding;

    public ResetPwdView() {
    }



    @Override
    public void bindRegisterPwd(LoginActivityRegisterSettingPwdBinding binding) {
        this.binding = binding;
        binding.tvTitle.setText(StringUtils.getString(R.string.login_reset_pwd_title));
        binding.tvPhoneLabel.setVisibility(View.INVISIBLE);
        binding.llCheck.setVisibility(View.GONE);
        binding.llThirdLogin.setVisibility(View.GONE);
    }

    @Override
    public void onPhoneChanged(String phone) {
        // 11 位手机号时显示脱敏后的号码
        if (phone != null && phone.length() == 11) {
            binding.tvPhoneLabel.setVisibility(View.VISIBLE);
            // For example, "13812345678" keeps "138" and "5678", giving "138****5678".
            String prefix = phone.substring(0, 3);
            String suffix = phone.substring(7);
            String result = prefix + "****" + suffix;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("验证码已经发送：");
            // The range 0–8 covers exactly the eight characters appended just before.
            // INCLUSIVE_EXCLUSIVE keeps text appended after it, the masked number, out of the grey
            // colour.
            builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.common_999999)), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(result);
            binding.tvPhoneLabel.setText(new SpannedString(builder));
        }
    }
}
