/*
 * Styles a Button as a sign-in control from resources, a size and a color scheme. pickColor maps
 * scheme 0, 1 or 2 to one of three resource ids, and configureButton uses it to choose the
 * background drawable and the text colors. The size chooses between text and icon backgrounds and
 * between a short label, a long label or none. An unknown size or scheme throws
 * IllegalStateException.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.base.R;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.util.DeviceProperties;

import androidx.annotation.Nullable;

/**
 * Button styled as a Google sign-in button.
 */
public final class SignInButton extends Button {

    /**
     * Creates the button with the default button style; the attribute set is not used.
     */
    public SignInButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, (AttributeSet) null, 16842824);
    }

    /**
     * Example: pickColor(1, a, b, c) returns b, while a scheme of 3 or -1 throws.
     */
    public static final int pickColor(int i, int i2, int i3, int i4) {
        if (i == 0) {
            return i2;
        }
        if (i == 1) {
            return i3;
        }
        if (i == 2) {
            return i4;
        }

        StringBuilder sb = new StringBuilder(33);
        sb.append("Unknown color scheme: ");
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }

    public final void configureButton(Resources resources, int buttonSize, int colorScheme) {
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(14.0f);
        // Converts 48 density-independent units to pixels, rounding to the nearest whole pixel.
        // Density 2.0 gives 96.5, truncated to 96. Density 1.5 gives 72.5, truncated to 72.
        int densityDpi = (int) ((resources.getDisplayMetrics().density * 48.0f) + 0.5f);
        setMinHeight(densityDpi);
        setMinWidth(densityDpi);

        // Scheme 0 picks dark resources, while schemes 1 and 2 both pick the light ones here.
        // pickColor runs before the size check, so a bad scheme throws before a bad size does.
        int pickColor = pickColor(colorScheme, R.drawable.common_google_signin_btn_icon_dark,
                R.drawable.common_google_signin_btn_icon_light,
                R.drawable.common_google_signin_btn_icon_light);
        int pickColor2 = pickColor(colorScheme, R.drawable.common_google_signin_btn_text_dark,
                R.drawable.common_google_signin_btn_text_light,
                R.drawable.common_google_signin_btn_text_light);

        // Sizes 0 and 1 switch to the text background, and size 2 keeps the icon background chosen
        // above.
        if (buttonSize == 0 || buttonSize == 1) {
            pickColor = pickColor2;
        } else if (buttonSize != 2) {
            StringBuilder sb = new StringBuilder(32);
            sb.append("Unknown button size: ");
            sb.append(buttonSize);
            throw new IllegalStateException(sb.toString());
        }
        // The wrapped drawable takes the shared tint list in SRC_ATOP mode, so the chosen
        // background is tinted before it is set.
        Drawable wrap = DrawableCompat.wrap(resources.getDrawable(pickColor));
        DrawableCompat.setTintList(wrap, resources.getColorStateList(R.color.common_google_signin_btn_tint));
        DrawableCompat.setTintMode(wrap, PorterDuff.Mode.SRC_ATOP);
        setBackgroundDrawable(wrap);

        setTextColor(Preconditions.checkNotNull(resources.getColorStateList(
                pickColor(colorScheme, R.color.common_google_signin_btn_text_dark,
                        R.color.common_google_signin_btn_text_light,
                        R.color.common_google_signin_btn_text_light))));
        // Size 0 gets the short sign-in text, size 1 the long text and size 2 no text.
        if (buttonSize != 0) {
            if (buttonSize == 1) {
                setText(resources.getString(R.string.common_signin_button_text_long));
            } else if (buttonSize == 2) {
                setText((CharSequence) null);
            } else {
                StringBuilder sb2 = new StringBuilder(32);
                sb2.append("Unknown button size: ");
                sb2.append(buttonSize);
                throw new IllegalStateException(sb2.toString());
            }
        } else {
            setText(resources.getString(R.string.common_signin_button_text));
        }
        // Clearing the transformation method shows the label exactly as the string resource gives
        // it.
        setTransformationMethod(null);
        if (DeviceProperties.isWearable(getContext())) {
            // Left-aligned and vertically centered
            setGravity(19);
        }
    }
}
