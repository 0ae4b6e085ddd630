/*
 * A vertical LinearLayout that inflates its layout into itself and then reads two styled
 * attributes to place the content. The retry button keeps one permanent click handler that
 * forwards to whatever listener is currently stored. So setRetryButtonListener can be called any
 * number of times, or with null, without touching the button. The remaining setters write straight
 * to the child views.
 */
package com.zalnevan.elvolia.usual.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zalnevan.elvolia.R;

/**
 * The empty / failed state of a page: an image, a text and a retry button (layout
 * elvolia_view_data_empty). Written in Java so Kotlin callers can use both
 * setRetryButtonListener(...) and the retryButtonListener property.
 */
public class ElvoLiaUsualEmptyView extends LinearLayout {

    private final ImageView imageView;
    private final TextView descView;
    private final TextView retryButton;
    @Nullable
    private View.OnClickListener retryButtonListener;

    public ElvoLiaUsualEmptyView(Context context) {
        this(context, null);
    }

    public ElvoLiaUsualEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElvoLiaUsualEmptyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set before inflating so the inflated children stack vertically.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.elvolia_view_data_empty, this, true);
        imageView = findViewById(R.id.empty_data_image_view);
        descView = findViewById(R.id.empty_data_text_view);
        retryButton = findViewById(R.id.empty_data_retry_button);
        // Both attributes come from the PdfCvtUsualEmptyView styleable. When unset, they fall back
        // to centred content and a zero margin.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PdfCvtUsualEmptyView, defStyle, 0);
        // centred in its parent, or at the top with the given margin
        boolean centered = a.getBoolean(R.styleable.PdfCvtUsualEmptyView_sue_center_enable, true);
        int marginTop = a.getDimensionPixelSize(R.styleable.PdfCvtUsualEmptyView_sue_margin_top, 0);
        a.recycle();
        setGravity(centered ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL);
        // The margin is added to the existing top padding, not applied as a layout margin. With
        // centring on, it therefore shifts the centred content down as well.
        setPadding(getPaddingLeft(), getPaddingTop() + marginTop, getPaddingRight(), getPaddingBottom());
        // The field is read at click time, so a listener set later is picked up, and a null
        // listener makes the tap do nothing.
        retryButton.setOnClickListener(v -> {
            if (retryButtonListener != null) retryButtonListener.onClick(v);
        });
    }

    public void setEmptyImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setEmptyDesc(@Nullable String desc) {
        descView.setText(desc);
    }

    /**
     * This overload takes a string resource id. The String overload accepts null, which leaves the
     * text empty.
     */
    public void setEmptyDesc(@StringRes int resId) {
        descView.setText(resId);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no space in the vertical stack.
     */
    public void setEmptyButtonVisible(boolean visible) {
        retryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEmptyButtonText(@Nullable String text) {
        retryButton.setText(text);
    }

    @Nullable
    public View.OnClickListener getRetryButtonListener() {
        return retryButtonListener;
    }

    public void setRetryButtonListener(@Nullable View.OnClickListener listener) {
        retryButtonListener = listener;
    }
}
