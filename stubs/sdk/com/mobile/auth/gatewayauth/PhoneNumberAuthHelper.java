/*
 * STAND-IN for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry here serves.
 * The carrier sign-in service is not rebuilt and never signs in by itself: checkEnvAvailable
 * answers false, and getLoginToken reports a failure (600007, no SIM card / no carrier network)
 * to the listener on the main thread. Page settings are taken and not kept.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** ResultCode values of the real SDK used here. */
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /**
     * The key is dropped here, while the real SDK keeps it and needs it before its environment
     * check or token request can succeed.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** No carrier network here: one-key login is not available. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /**
     * The timeout is ignored and the failure is posted at once, while the real SDK waits up to
     * this many milliseconds for the carrier.
     */
    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_ERROR_NO_SIM_FAIL);
        ret.setMsg("未检测到sim卡");
        final String json = ret.toJsonString();
        mainHandler.post(() -> target.onTokenFailed(json));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }
}
