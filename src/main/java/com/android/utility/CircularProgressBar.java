package com.android.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that draws its progress (0 to 100) as an arc over a faint background circle. In
 * indeterminate mode ProgressAnimatorListener spins the arc by moving its start angle.
 */
public class CircularProgressBar extends View {

    public static final int DIRECTION_TO_RIGHT = 0;
    public static final int DIRECTION_TO_LEFT = 1;

    public float progress = 0f;
    /**
     * The scale of progress and indeterminateProgress: sweep = value * 360 / progressMax.
     */
    public float progressMax = 100f;
    public float indeterminateProgress = 0f;
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so 270 starts the arc at 12 o'clock.
     */
    public float startAngle = 270f;
    public boolean indeterminateMode = false;
    /**
     * The direction the arc grows in, DIRECTION_TO_RIGHT (clockwise) or DIRECTION_TO_LEFT.
     */
    public int direction = DIRECTION_TO_RIGHT;

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, for example 12 px on a screen of density 3.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.LTGRAY);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(stroke);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
    }

    /**
     * Sets the indeterminate arc's length, in the same 0 to 100 scale as the progress.
     */
    public static void setIndeterminateProgress(CircularProgressBar bar, float value) {
        // Not clamped, unlike setProgress.
        bar.indeterminateProgress = value;
        bar.invalidate();
    }

    /**
     * Sets the angle, in degrees, the arc starts from.
     */
    public static void setStartAngle(CircularProgressBar bar, float angle) {
        bar.startAngle = angle;
        bar.invalidate();
    }

    /**
     * True when the direction grows the arc clockwise.
     */
    public boolean isClockwise(int direction) {
        return direction == DIRECTION_TO_RIGHT;
    }

    public boolean getIndeterminateMode() {
        return indeterminateMode;
    }

    public void setProgress(float progress) {
        // Clamped to 0..progressMax: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(progress, progressMax));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path. Insetting by half the width keeps the ring inside the
        // view's bounds.
        float inset = foregroundPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(rect, backgroundPaint);
        // In indeterminate mode the arc shows indeterminateProgress, and progress is kept as it
        // was.
        float value = indeterminateMode ? indeterminateProgress : progress;
        // For example, 25 of 100 sweeps 90 degrees.
        float sweep = value * 360f / progressMax;
        // A negative sweep draws counter-clockwise from startAngle.
        canvas.drawArc(rect, startAngle, isClockwise(direction) ? sweep : -sweep, false, foregroundPaint);
    }
}
