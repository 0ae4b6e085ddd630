/*
 * STAND-IN for an internal class of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no
 * registry here serves; only what the app's SDK patch NativeExpressDrawVideoView needs.
 * The video surface of a native ad: a plain placeholder view sized by setVideoSize.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeVideoTsView extends FrameLayout {
    public NativeVideoTsView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
