/*
 * STAND-IN for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The ad service is not rebuilt. This file is the stand-in's whole "service": every request is
 * answered on the main thread with one plain placeholder ad, a solid coloured view with the
 * word 广告. Splash: shows until 跳过 is tapped, then closes. Native express: rendered at the
 * accepted width; a × mark opens the app's dislike dialog. Full-screen and reward video: a
 * full-screen placeholder that closes on its × mark; a reward video delivers its reward when it
 * is closed, just before the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlaceholderAds {

    static final int AD_COLOR = Color.rgb(0xFF, 0xB7, 0x4D);
    /** TTAdConstant.IMAGE_MODE_LARGE_IMG */
    static final int IMAGE_MODE_LARGE_IMG = 3;
    /** TTAdConstant.INTERACTION_TYPE_BROWSER */
    static final int INTERACTION_TYPE_BROWSER = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The placeholder: a solid coloured frame with 广告 in its middle. */
    static FrameLayout newAdView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(AD_COLOR);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /** A small text button in a corner of the placeholder. */
    static TextView addCornerText(FrameLayout frame, String text, int gravity) {
        Context context = frame.getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setBackgroundColor(0x66000000);
        int pad = dp(context, 6);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        int margin = dp(context, 12);
        lp.setMargins(margin, margin, margin, margin);
        frame.addView(view, lp);
        return view;
    }

    static boolean checkSlot(AdSlot slot) {
        return slot != null && slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    static final int ERROR_NOT_READY = 4000;
    static final int ERROR_BAD_SLOT = 40006;

    // ---- manager and loader

    static final class Manager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new Native(context);
        }
    }

    static final class Native implements TTAdNative {
        private final Context context;

        Native(Context context) {
            this.context = context;
        }

        private String refuse(AdSlot slot) {
            if (!TTAdSdk.isSdkReady()) {
                return "TTAdSdk.start is not called";
            }
            if (!checkSlot(slot)) {
                return "code id is empty";
            }
            return null;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            // The timeout argument is never read in this stub, which always answers on a later
            // main-thread turn; in the CSJ SDK it bounds the load time in milliseconds, and a load
            // that runs past it fails.
            if (listener == null) return;
            String why = refuse(adSlot);
            post(() -> {
                if (why != null) {
                    listener.onSplashLoadFail(new CSJAdError(
                            TTAdSdk.isSdkReady() ? ERROR_BAD_SLOT : ERROR_NOT_READY, why));
                    return;
                }
                Splash ad = new Splash(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            if (listener == null) return;
            String why = refuse(adSlot);
            post(() -> {
                if (why != null) {
                    listener.onError(TTAdSdk.isSdkReady() ? ERROR_BAD_SLOT : ERROR_NOT_READY, why);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new Express(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            if (listener == null) return;
            String why = refuse(adSlot);
            post(() -> {
                if (why != null) {
                    listener.onError(TTAdSdk.isSdkReady() ? ERROR_BAD_SLOT : ERROR_NOT_READY, why);
                    return;
                }
                Video ad = new Video(true);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            if (listener == null) return;
            String why = refuse(adSlot);
            post(() -> {
                if (why != null) {
                    listener.onError(TTAdSdk.isSdkReady() ? ERROR_BAD_SLOT : ERROR_NOT_READY, why);
                    return;
                }
                Video ad = new Video(false);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached(ad);
            });
        }
    }

    // ---- splash

    static final class Splash implements CSJSplashAd {
        private final FrameLayout view;
        private SplashAdListener listener;
        private boolean shown;
        private boolean closed;

        Splash(Context context) {
            view = newAdView(context);
            view.setOnClickListener(v -> {
                if (listener != null && !closed) listener.onSplashAdClick(this);
            });
            TextView skip = addCornerText(view, "跳过", Gravity.TOP | Gravity.END);
            skip.setOnClickListener(v -> {
                if (closed) return;
                closed = true;
                if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_CLICK_SKIP);
            });
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            if (container == null || shown) return;
            shown = true;
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            post(() -> {
                if (listener != null) listener.onSplashAdShow(this);
            });
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }
    }

    // ---- native express

    static final class Express implements TTNativeExpressAd {
        private final Context context;
        private final AdSlot slot;
        private ExpressAdInteractionListener interactionListener;
        private TTDislikeDialogAbstract dislikeDialog;
        private boolean destroyed;
        private final DislikeInfo dislikeInfo;

        Express(Context context, AdSlot slot) {
            this.context = context;
            this.slot = slot;
            final List<FilterWord> words = Collections.unmodifiableList(java.util.Arrays.asList(
                    new FilterWord("1", "不感兴趣"), new FilterWord("2", "看过了")));
            dislikeInfo = () -> words;
        }

        @Override
        public void render() {
            if (destroyed) return;
            float widthDp = slot.getExpressViewAcceptedWidth();
            if (widthDp <= 0) {
                widthDp = context.getResources().getDisplayMetrics().widthPixels
                        / context.getResources().getDisplayMetrics().density;
            }
            float heightDp = slot.getExpressViewAcceptedHeight() > 0
                    ? slot.getExpressViewAcceptedHeight() : widthDp * 9f / 16f;
            final float w = widthDp;
            final float h = heightDp;
            final FrameLayout rendered = newAdView(context);
            rendered.setLayoutParams(new ViewGroup.LayoutParams(dp(context, w), dp(context, h)));
            rendered.setMinimumHeight(dp(context, h));
            rendered.setOnClickListener(v -> {
                if (interactionListener != null) interactionListener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            });
            TextView close = addCornerText(rendered, "×", Gravity.TOP | Gravity.END);
            close.setOnClickListener(v -> {
                if (dislikeDialog != null) dislikeDialog.show();
            });
            post(() -> {
                if (destroyed || interactionListener == null) return;
                interactionListener.onRenderSuccess(rendered, w, h);
            });
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        /**
         * This stub always reports the large-image mode, whatever the slot; in the CSJ SDK
         * getImageMode reports the layout of the ad actually served, which can also be a video or
         * small-image mode.
         */
        @Override
        public int getImageMode() {
            return IMAGE_MODE_LARGE_IMG;
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            return dislikeInfo;
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            dislikeDialog = dialog;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            interactionListener = listener;
        }

        @Override
        public void setVideoAdListener(ExpressVideoAdListener listener) {
            // a placeholder image ad has no video
        }
    }

    // ---- full-screen and reward video

    static final class Video implements TTRewardVideoAd, TTFullScreenVideoAd {
        private final boolean reward;
        private RewardAdInteractionListener rewardListener;
        private FullScreenVideoAdInteractionListener fullScreenListener;
        private boolean shown;

        Video(boolean reward) {
            this.reward = reward;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            rewardListener = listener;
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            fullScreenListener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            show(activity);
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            show(activity);
        }

        private void show(Activity activity) {
            if (activity == null || shown || activity.isFinishing()) return;
            shown = true;
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            FrameLayout frame = newAdView(activity);
            TextView close = addCornerText(frame, "×", Gravity.TOP | Gravity.END);
            close.setOnClickListener(v -> {
                dialog.dismiss();
                if (reward && rewardListener != null) {
                    // The reward is always reported as verified, with type 0 and an empty Bundle,
                    // and no server is asked; in the CSJ SDK these arguments carry the served ad's
                    // reward verification, reward type and extra data.
                    rewardListener.onRewardArrived(true, 0, new Bundle());
                    rewardListener.onAdClose();
                }
                if (!reward && fullScreenListener != null) fullScreenListener.onAdClose();
            });
            dialog.setContentView(frame, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
            if (reward && rewardListener != null) rewardListener.onAdShow();
            if (!reward && fullScreenListener != null) fullScreenListener.onAdShow();
        }
    }
}
