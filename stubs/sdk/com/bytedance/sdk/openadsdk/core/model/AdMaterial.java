/*
 * STAND-IN for an internal class of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no
 * registry here serves; only what the app's SDK patch NativeExpressDrawVideoView needs.
 * The ad's material (opaque here).
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdMaterial {
}
