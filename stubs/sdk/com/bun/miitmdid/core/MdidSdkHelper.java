/*
 * STAND-IN for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves.
 * The device-identifier service is not rebuilt: a certificate is accepted when it has the PEM
 * shape (no signature check is possible here), InitSdk without an accepted certificate answers
 * INIT_ERROR_CERT_ERROR (1008616), and with one it answers "device not supported" (1008612)
 * and hands the listener a supplier that is not supported and has no OAID.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    /** InfoCode values of the real SDK. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static volatile boolean certAccepted;

    private MdidSdkHelper() {
    }

    public static boolean InitCert(Context context, String cert) {
        certAccepted = cert != null
                && cert.contains("-----BEGIN CERTIFICATE-----")
                && cert.contains("-----END CERTIFICATE-----");
        return certAccepted;
    }

    /**
     * The context and isLogOn arguments are ignored in this stub, whereas the MSA SDK uses the
     * context to reach the device's identifier service.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (!certAccepted) {
            return INIT_ERROR_CERT_ERROR;
        }
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
