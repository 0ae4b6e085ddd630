/*
 * STAND-IN for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry here serves.
 * The SDK's log reporter; only the logger switch.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    /**
     * Does nothing here; the real SDK turns its own log output on or off.
     */
    public void setLoggerEnable(boolean enable) {
    }
}
