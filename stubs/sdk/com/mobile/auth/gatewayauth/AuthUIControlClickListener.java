/*
 * STAND-IN for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry here serves.
 * Click callback of the (never shown) authorization page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
