/*
 * STAND-IN for an internal class of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no
 * registry here serves; only what the app's SDK patch NativeExpressDrawVideoView needs.
 * An express video ad view: a root container holding the placeholder (the "web view", a solid
 * coloured view with the word 广告) and the video surface from createExpressVideoView.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.shared.ad.request.AdRequestInfo;

public class NativeExpressVideoView extends FrameLayout {
    protected final FrameLayout rootContainer;
    protected NativeVideoTsView videoTsView;
    private final TextView webView;

    public NativeExpressVideoView(Context context, AdMaterial adMaterial, AdRequestInfo requestInfo, String adType) {
        super(context);
        rootContainer = new FrameLayout(context);
        addView(rootContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView = new TextView(context);
        webView.setText("广告");
        webView.setTextColor(Color.WHITE);
        webView.setGravity(Gravity.CENTER);
        webView.setBackgroundColor(Color.rgb(0xFF, 0xB7, 0x4D));
        rootContainer.addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoTsView = createExpressVideoView(context, adMaterial, adType);
        if (videoTsView != null) {
            rootContainer.addView(videoTsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getWebView() {
        return webView;
    }

    public ExpressVideoView createExpressVideoView(Context context, AdMaterial adMaterial, String adType) {
        return new ExpressVideoView(context, adMaterial, adType, false);
    }
}
