/*
 * STAND-IN for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry here serves.
 * Look of the authorization page: the builder records each setting by name (the page itself
 * is never shown by the stand-in, which finds no carrier).
 */
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    /** The recorded settings, keyed by setter name. */
    public Map<String, Object> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }

        public Builder setNavHidden(boolean value) {
            return put("setNavHidden", value);
        }

        public Builder setNavReturnHidden(boolean value) {
            return put("setNavReturnHidden", value);
        }

        public Builder setPrivacyOffsetY_B(int value) {
            return put("setPrivacyOffsetY_B", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("setLogoOffsetY", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("setNumFieldOffsetY", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("setSloganOffsetY", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("setLogBtnOffsetY", value);
        }

        public Builder setLightColor(boolean value) {
            return put("setLightColor", value);
        }

        public Builder setDialogBottom(boolean value) {
            return put("setDialogBottom", value);
        }

        public Builder setPackageName(String value) {
            return put("setPackageName", value);
        }

        public Builder setNavText(String value) {
            return put("setNavText", value);
        }

        public Builder setNavTextColor(int value) {
            return put("setNavTextColor", value);
        }

        public Builder setNavTextSizeDp(int value) {
            return put("setNavTextSizeDp", value);
        }

        public Builder setNavColor(int value) {
            return put("setNavColor", value);
        }

        public Builder setNavReturnImgDrawable(Drawable value) {
            return put("setNavReturnImgDrawable", value);
        }

        public Builder setWebNavColor(int value) {
            return put("setWebNavColor", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("setWebNavTextColor", value);
        }

        public Builder setWebNavTextSizeDp(int value) {
            return put("setWebNavTextSizeDp", value);
        }

        public Builder setWebViewStatusBarColor(int value) {
            return put("setWebViewStatusBarColor", value);
        }

        public Builder setWebNavReturnImgDrawable(Drawable value) {
            return put("setWebNavReturnImgDrawable", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("setAppPrivacyOne", new Object[]{first, second});
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("setAppPrivacyColor", new Object[]{first, second});
        }

        public Builder setPrivacyTextSizeDp(int value) {
            return put("setPrivacyTextSizeDp", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("setPrivacyState", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("setVendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("setVendorPrivacySuffix", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("setCheckboxHidden", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("setSwitchAccHidden", value);
        }

        public Builder setLogoWidth(int value) {
            return put("setLogoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("setLogoHeight", value);
        }

        public Builder setLogoImgDrawable(Drawable value) {
            return put("setLogoImgDrawable", value);
        }

        public Builder setNumberSizeDp(int value) {
            return put("setNumberSizeDp", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return put("setSloganTextSizeDp", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("setSloganTextColor", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("setLogBtnWidth", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("setLogBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("setLogBtnHeight", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return put("setLogBtnTextSizeDp", value);
        }

        public Builder setDialogWidth(int value) {
            return put("setDialogWidth", value);
        }

        public Builder setDialogHeight(int value) {
            return put("setDialogHeight", value);
        }

        public Builder setScreenOrientation(int value) {
            return put("setScreenOrientation", value);
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("setAuthPageActIn", new Object[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("setAuthPageActOut", new Object[]{first, second});
        }
    }
}
