/*
 * STAND-IN for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry here serves.
 * Token result callback; both arguments are TokenRet JSON.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
