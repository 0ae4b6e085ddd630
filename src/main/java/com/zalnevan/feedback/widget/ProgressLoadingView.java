/*
 * Custom view that draws a spinner of twelve rounded spokes around its centre and turns it in
 * fixed 30-degree jumps. A repeating ValueAnimator feeds onAnimationUpdate, which snaps the value
 * to a multiple of 30, stores it in angle and invalidates; onDraw then rotates the canvas by that
 * angle. The animation starts when the window becomes visible and stops when it is hidden or
 * detached. The size is captured once in onMeasure, and the spoke path is built on the first draw.
 */
package com.zalnevan.feedback.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Current rotation in degrees, always a multiple of 30 once onAnimationUpdate has run, and 0
     * before that.
     */
    public int angle;
    public ValueAnimator animator;
    public int height;
    public Path path;
    public Paint paint;
    /**
     * Captured only on the first measure pass that yields a positive width and height, and not
     * updated on later passes.
     */
    public int width;

    public ProgressLoadingView(Context context) {
        this(context, null);
    }

    public ProgressLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the paint, an empty path and the animator, but does not start it;
     * onWindowVisibilityChanged does that.
     */
    public final void init(Context context) {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(Color.parseColor("#CCCCCC"));
        this.path = new Path();
        // Runs from 30 to 3600 over 10 s, about 119 steps of 30 degrees, or roughly one jump every
        // 84 ms.
        this.animator = ValueAnimator.ofInt(30, 3600);
        this.animator.setDuration(10000L);
        // A null interpolator gives linear timing, so the jumps come at an even rate.
        this.animator.setInterpolator(null);
        // Repeat count -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so the value jumps back
        // to 30 after each 10 s run.
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
    }

    /**
     * Adds the update listener only while the animator is idle, so repeated calls do not register
     * this view twice.
     */
    public final void startAnimation() {
        if (animator.isRunning() == false) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    /**
     * Removes every listener before cancelling, so startAnimation must add this view again on the
     * next start.
     */
    public final void stopAnimation() {
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // snap the rotation to 30-degree steps so the spokes jump rather than spin smoothly
        this.angle = ((Integer) animation.getAnimatedValue()).intValue() / 30;
        // Example: an animated value of 47 gives 47 / 30 = 1 in integer division, so angle becomes
        // 30.
        this.angle *= 30;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Spoke radius, one twenty-second of the width but at least 1 px; at width 220 it is 10,
        // so a spoke reaches from width - 60 to the right edge.
        float max = Math.max(1.0f, width / 22.0f);
        // The path is built once and kept, so it keeps the width and height in force at the first
        // draw.
        if (path.isEmpty()) {
            // one rounded spoke near the right edge, reused for all 12 positions
            path.addCircle(width - max, this.height / 2.0f, max, Path.Direction.CW);
            path.addRect(width - (5 * max), (this.height / 2.0f) - max, width - max, (this.height / 2.0f) + max, Path.Direction.CW);
            path.addCircle(width - (max * 5), this.height / 2.0f, max, Path.Direction.CW);
        }
        canvas.save();
        // Applies the snapped animation angle before the per-spoke rotations, so the whole ring
        // turns as one.
        canvas.rotate(angle, width / 2.0f, this.height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises with each spoke, starting at 85 for the first, which makes the ring fade
            // from one end to the other.
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30.0f, width / 2.0f, this.height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Once a positive size is stored, later measure passes return early.
        if (this.width > 0 && this.height > 0) {
            return;
        }
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        invalidate();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE; any other visibility stops the animator, so it does not run while
        // hidden.
        if (visibility == 0) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
