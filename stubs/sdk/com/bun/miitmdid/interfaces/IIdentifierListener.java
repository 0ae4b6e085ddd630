/*
 * STAND-IN for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves.
 * Result callback of MdidSdkHelper.InitSdk.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
