/*
 * STAND-IN for an internal class of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no
 * registry here serves; only what the app's SDK patch NativeExpressDrawVideoView needs.
 * The request an ad answered (opaque here).
 */
package com.bytedance.sdk.openadsdk.shared.ad.request;

public class AdRequestInfo {
}
