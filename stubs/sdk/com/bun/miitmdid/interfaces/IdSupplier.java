/*
 * STAND-IN for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves.
 * The identifier supplier handed to IIdentifierListener; the stand-in's supplier reports
 * "not supported" and empty ids.
 */
package com.bun.miitmdid.interfaces;

/**
 * The MSA SDK's IdSupplier also offers getVAID and getAAID; this stub declares only these two
 * methods.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
