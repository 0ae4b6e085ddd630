/*
 * STAND-IN for an internal class of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no
 * registry here serves; only what the app's SDK patch NativeExpressDrawVideoView needs.
 * The video part of an express ad: a plain placeholder surface.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;

public class ExpressVideoView extends NativeVideoTsView {
    private final AdMaterial adMaterial;
    private final String adType;
    private final boolean drawVideo;

    public ExpressVideoView(Context context, AdMaterial adMaterial, String adType, boolean drawVideo) {
        super(context);
        this.adMaterial = adMaterial;
        this.adType = adType;
        this.drawVideo = drawVideo;
    }
}
