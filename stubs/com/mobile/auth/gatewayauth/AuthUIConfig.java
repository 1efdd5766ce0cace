package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the carrier one-key login SDK (com.mobile.auth, not served): the look of the
 * authorisation page. There is no such page here (PhoneNumberAuthHelper never opens one), so the
 * builder only keeps the values it is given, readable through get().
 */
public class AuthUIConfig {
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /** A value set through the builder, by setter name and argument index ("setNavHidden#0"). */
    public Object get(String key) {
        return values.get(key);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setNavHidden(boolean p0) {
            values.put("setNavHidden" + "#0", p0);
            return this;
        }

        public Builder setScreenOrientation(int p0) {
            values.put("setScreenOrientation" + "#0", p0);
            return this;
        }

        public Builder setStatusBarUIFlag(int p0) {
            values.put("setStatusBarUIFlag" + "#0", p0);
            return this;
        }

        public Builder setStatusBarColor(int p0) {
            values.put("setStatusBarColor" + "#0", p0);
            return this;
        }

        public Builder setNumberTypeface(Typeface p0) {
            values.put("setNumberTypeface" + "#0", p0);
            return this;
        }

        public Builder setNumFieldOffsetY(int p0) {
            values.put("setNumFieldOffsetY" + "#0", p0);
            return this;
        }

        public Builder setNumberSizeDp(int p0) {
            values.put("setNumberSizeDp" + "#0", p0);
            return this;
        }

        public Builder setNumberColor(int p0) {
            values.put("setNumberColor" + "#0", p0);
            return this;
        }

        public Builder setSloganOffsetY(int p0) {
            values.put("setSloganOffsetY" + "#0", p0);
            return this;
        }

        public Builder setSloganTextColor(int p0) {
            values.put("setSloganTextColor" + "#0", p0);
            return this;
        }

        public Builder setSloganTextSizeDp(int p0) {
            values.put("setSloganTextSizeDp" + "#0", p0);
            return this;
        }

        public Builder setLogBtnText(String p0) {
            values.put("setLogBtnText" + "#0", p0);
            return this;
        }

        public Builder setLogBtnOffsetY(int p0) {
            values.put("setLogBtnOffsetY" + "#0", p0);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int p0) {
            values.put("setLogBtnTextSizeDp" + "#0", p0);
            return this;
        }

        public Builder setLogBtnHeight(int p0) {
            values.put("setLogBtnHeight" + "#0", p0);
            return this;
        }

        public Builder setLogBtnTextColor(int p0) {
            values.put("setLogBtnTextColor" + "#0", p0);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String p0) {
            values.put("setLogBtnBackgroundPath" + "#0", p0);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean p0) {
            values.put("setLogBtnToastHidden" + "#0", p0);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int p0) {
            values.put("setPrivacyOffsetY_B" + "#0", p0);
            return this;
        }

        public Builder setPrivacyState(boolean p0) {
            values.put("setPrivacyState" + "#0", p0);
            return this;
        }

        public Builder setCheckboxHidden(boolean p0) {
            values.put("setCheckboxHidden" + "#0", p0);
            return this;
        }

        public Builder setAppPrivacyOne(String p0, String p1) {
            values.put("setAppPrivacyOne" + "#0", p0);
            values.put("setAppPrivacyOne" + "#1", p1);
            return this;
        }

        public Builder setAppPrivacyTwo(String p0, String p1) {
            values.put("setAppPrivacyTwo" + "#0", p0);
            values.put("setAppPrivacyTwo" + "#1", p1);
            return this;
        }

        public Builder setPrivacyTextSizeDp(int p0) {
            values.put("setPrivacyTextSizeDp" + "#0", p0);
            return this;
        }

        public Builder setAppPrivacyColor(int p0, int p1) {
            values.put("setAppPrivacyColor" + "#0", p0);
            values.put("setAppPrivacyColor" + "#1", p1);
            return this;
        }

        public Builder setCheckedImgPath(String p0) {
            values.put("setCheckedImgPath" + "#0", p0);
            return this;
        }

        public Builder setUncheckedImgPath(String p0) {
            values.put("setUncheckedImgPath" + "#0", p0);
            return this;
        }

        public Builder setCheckBoxWidth(int p0) {
            values.put("setCheckBoxWidth" + "#0", p0);
            return this;
        }

        public Builder setCheckBoxHeight(int p0) {
            values.put("setCheckBoxHeight" + "#0", p0);
            return this;
        }

        public Builder setProtocolLayoutGravity(int p0) {
            values.put("setProtocolLayoutGravity" + "#0", p0);
            return this;
        }

        public Builder setProtocolGravity(int p0) {
            values.put("setProtocolGravity" + "#0", p0);
            return this;
        }

        public Builder setPrivacyConectTexts(String[] p0) {
            values.put("setPrivacyConectTexts" + "#0", p0);
            return this;
        }

        public Builder setPrivacyBefore(String p0) {
            values.put("setPrivacyBefore" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean p0) {
            values.put("setPrivacyAlertIsNeedShow" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean p0) {
            values.put("setPrivacyAlertIsNeedAutoLogin" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] p0) {
            values.put("setPrivacyAlertCornerRadiusArray" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertWidth(int p0) {
            values.put("setPrivacyAlertWidth" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertHeight(int p0) {
            values.put("setPrivacyAlertHeight" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int p0) {
            values.put("setPrivacyAlertBackgroundColor" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float p0) {
            values.put("setPrivacyAlertMaskAlpha" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertTitleContent(String p0) {
            values.put("setPrivacyAlertTitleContent" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int p0) {
            values.put("setPrivacyAlertTitleColor" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int p0) {
            values.put("setPrivacyAlertTitleTextSize" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertTitleTypeface(Typeface p0) {
            values.put("setPrivacyAlertTitleTypeface" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertTitleOffsetY(int p0) {
            values.put("setPrivacyAlertTitleOffsetY" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int p0) {
            values.put("setPrivacyAlertContentTextSize" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int p0) {
            values.put("setPrivacyAlertContentHorizontalMargin" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int p0) {
            values.put("setPrivacyAlertContentVerticalMargin" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertContentAlignment(int p0) {
            values.put("setPrivacyAlertContentAlignment" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBtnTextSize(int p0) {
            values.put("setPrivacyAlertBtnTextSize" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int p0) {
            values.put("setPrivacyAlertBtnTextColor" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int p0) {
            values.put("setPrivacyAlertBtnWidth" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int p0) {
            values.put("setPrivacyAlertBtnHeigth" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String p0) {
            values.put("setPrivacyAlertBtnBackgroundImgPath" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBtnOffsetY(int p0) {
            values.put("setPrivacyAlertBtnOffsetY" + "#0", p0);
            return this;
        }

        public Builder setPrivacyAlertBefore(String p0) {
            values.put("setPrivacyAlertBefore" + "#0", p0);
            return this;
        }

        public Builder setSwitchAccHidden(boolean p0) {
            values.put("setSwitchAccHidden" + "#0", p0);
            return this;
        }

        public Builder setLightColor(boolean p0) {
            values.put("setLightColor" + "#0", p0);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
