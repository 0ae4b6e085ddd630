/*
 * Serializable, deprecated set of style values for a banner page indicator: dot sizes and spacing,
 * colours for the selected and normal dots, and the number of dots. It only stores and returns
 * these values; some other class is expected to read them when drawing. The size defaults are each
 * 3 dp, converted to pixels through DimensionUtils when the object is created, so the getters
 * return pixels rather than dp.
 */
package com.zalnevan.jbui.banner.indicator;

import android.graphics.Color;

import java.io.Serializable;

import kotlin.Deprecated;

import com.dordenia.common.utils.DimensionUtils;

@Deprecated(message = "See JBUIViewPager")
public final class JBUIBannerIndConfig implements Serializable {
    /**
     * Computed at construction, so the pixel value depends on the display density at that moment.
     */
    private float indicatorNormalSize = DimensionUtils.dpToPx(3);
    private float indicatorSelectSize = DimensionUtils.dpToPx(3);
    private float indicatorSpace = DimensionUtils.dpToPx(3);
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white.
     */
    private int indicatorSelectColor = -1;
    /**
     * White with alpha 0x99, so unselected dots are partly transparent.
     */
    private int indicatorNormalColor = Color.parseColor("#99FFFFFF");
    /**
     * Starts at 0 until a caller sets it.
     */
    private int indicatorCount;

    public final void setIndicatorNormalSize(float indicatorNormalSize) {
        this.indicatorNormalSize = indicatorNormalSize;
    }

    public final void setIndicatorSelectSize(float indicatorSelectSize) {
        this.indicatorSelectSize = indicatorSelectSize;
    }

    public final void setIndicatorSpace(float indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
    }

    public final void setIndicatorSelectColor(int indicatorSelectColor) {
        this.indicatorSelectColor = indicatorSelectColor;
    }

    public final void setIndicatorNormalColor(int indicatorNormalColor) {
        this.indicatorNormalColor = indicatorNormalColor;
    }

    public final void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
    }

    public final float getIndicatorNormalSize() {
        return this.indicatorNormalSize;
    }

    public final float getIndicatorSelectSize() {
        return this.indicatorSelectSize;
    }

    public final float getIndicatorSpace() {
        return this.indicatorSpace;
    }

    public final int getIndicatorSelectColor() {
        return this.indicatorSelectColor;
    }

    public final int getIndicatorNormalColor() {
        return this.indicatorNormalColor;
    }

    public final int getIndicatorCount() {
        return this.indicatorCount;
    }
}
