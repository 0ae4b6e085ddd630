/*
 * A draw-style express video ad view that keeps its children sized to itself when the device
 * orientation changes. It records the orientation at construction. Attaching, a configuration
 * change and the end of a temporary detach each compare the current orientation with that record.
 * Only when they differ does it update the record and defer a resize until layout is ready. The
 * resize copies this view's width and height onto the root container, an inner child, the web view
 * and the video view.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.layout.LayoutHelper;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.shared.ad.request.AdRequestInfo;

public class NativeExpressDrawVideoView extends NativeExpressVideoView {
    /**
     * The orientation last acted on. It starts at the construction-time value, so attaching in the
     * same orientation triggers no resize.
     */
    private int lastOrientation;

    public NativeExpressDrawVideoView(Context context, AdMaterial adMaterial, AdRequestInfo requestInfo, String adType) {
        super(context, adMaterial, requestInfo, adType);
        this.lastOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onAttachedToWindow() {
        // Catches an orientation change made while this view was not attached.
        super.onAttachedToWindow();
        refreshLayoutForOrientation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayoutForOrientation();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        refreshLayoutForOrientation();
    }

    /**
     * When the orientation has changed, resizes the container, the inner layout,
     * the web view and the video view to this view's current size.
     */
    private void refreshLayoutForOrientation() {
        int configOrientation = getResources().getConfiguration().orientation;
        if (lastOrientation != configOrientation) {
            // The record is updated before the deferred callback runs, so repeated triggers in the
            // new orientation schedule only one resize.
            lastOrientation = configOrientation;
            LayoutHelper.runWhenReady(this, new LayoutHelper.LayoutCallback() {
                @Override
                public void onReady(View view) {
                    // The size is read inside the callback, after layout, so it reflects the new
                    // orientation rather than the old bounds.
                    int width = NativeExpressDrawVideoView.this.getWidth();
                    int height = NativeExpressDrawVideoView.this.getHeight();

                    resizeChildView(NativeExpressDrawVideoView.this, rootContainer, width, height);

                    // No view may match this id. resizeChildView skips null, and requestLayout is
                    // guarded separately.
                    View relativeLayout = rootContainer.findViewById(2114387720);
                    resizeChildView(NativeExpressDrawVideoView.this, relativeLayout, width, height);
                    if (relativeLayout != null) {
                        relativeLayout.requestLayout();
                    }
                    resizeChildView(NativeExpressDrawVideoView.this, getWebView(), width, height);
                    // A local copy, so the null check and the call see the same reference.
                    NativeVideoTsView tsView = videoTsView;
                    if (tsView != null) {
                        tsView.setVideoSize(width, height);
                    }
                }
            });
        }
    }

    /**
     * A static bridge to setViewSize that does nothing when the view or its layout params are
     * null.
     */
    public static void resizeChildView(NativeExpressDrawVideoView drawVideoView, View childView, int width, int height) {
        drawVideoView.setViewSize(childView, width, height);
    }

    private void setViewSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                // Setting the params back, rather than only changing their fields, makes the view
                // request a new layout pass.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public ExpressVideoView createExpressVideoView(Context context, AdMaterial adMaterial, String adType) {
        return new ExpressVideoView(context, adMaterial, adType, true);
    }
}
