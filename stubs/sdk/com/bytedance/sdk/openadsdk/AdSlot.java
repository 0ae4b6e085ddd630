/*
 * STAND-IN for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The ad service is not rebuilt: the stand-in lets the app's code run and delivers a plain
 * placeholder ad (a solid coloured view with the word 广告).
 * One ad request.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int adCount = 1;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private int orientation;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        /** In dp; a height of 0 means "as high as the ad needs". */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        /** In px. */
        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        /** 1 = vertical, 2 = horizontal. */
        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
