/*
 * Draws a horizontal progress bar without a number, filling the reached part in one colour and the
 * rest in another. The constructor reads colours, bar heights and a text size from styled
 * attributes, with defaults, and writes them into the shared textPaint. onDraw reuses that paint
 * for both fills by switching its colour. onMeasure sizes the view from each spec mode, and onDraw
 * clips to a path built from the padded width before painting the reached and unreached
 * rectangles.
 */
package com.android.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.android.beateditor.R;

public class CustomHorizontalProgresNoNum extends ProgressBar {
    public int textSize;
    public int textColor;
    public Paint textPaint = new Paint();
    public int backgroundColor;
    public int progressColor;
    public int progressHeight;
    public int backgroundHeight;
    public Path clipPath;
    /**
     * All eight radii are zero, so the rectangle added to the clip path in onDraw has square
     * corners.
     */
    public float[] cornerRadii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHorizontalProgresStyle);
        backgroundColor = ta.getColor(R.styleable.CustomHorizontalProgresStyle_progress_unreached_color,
                getResources().getColor(R.color.colorPrimary));
        progressColor = ta.getColor(R.styleable.CustomHorizontalProgresStyle_progress_reached_color,
                getResources().getColor(R.color.colorAccent));
        progressHeight = (int) ta.getDimension(R.styleable.CustomHorizontalProgresStyle_progress_reached_bar_height,
                dpToPx(getContext(), 10));
        backgroundHeight = (int) ta.getDimension(R.styleable.CustomHorizontalProgresStyle_progress_unreached_bar_height,
                dpToPx(getContext(), 10));
        // Text colour and size only configure textPaint; the size sets the text height that
        // onMeasure uses, while onDraw here draws no text.
        textColor = ta.getColor(R.styleable.CustomHorizontalProgresStyle_progress_text_color, 0xffd3d6da);
        textSize = (int) ta.getDimension(R.styleable.CustomHorizontalProgresStyle_progress_text_size,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()));

        ta.getDimension(R.styleable.CustomHorizontalProgresStyle_progress_text_offset, 10);
        ta.recycle();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        clipPath = new Path();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An exact width spec is used as given; at-most takes the smaller of 200dp and the limit
        // (a 300px limit at density 2 gives min(400, 300) = 300); unspecified takes 200dp.
        int widthVal = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                widthVal = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                int expect = dpToPx(getContext(), 200);
                widthVal = Math.min(expect, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthVal = dpToPx(getContext(), 200);
                break;
        }
        int heightVal = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                heightVal = heightSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // max between text height, reached bar and unreached bar
                int progHeight = (int)(textPaint.descent() - textPaint.ascent());
                progHeight = Math.max(progHeight, Math.max(progressHeight, backgroundHeight));

                // Example: text height 20px and bars of 30px and 20px give 30, plus 4px top and
                // bottom padding gives 38, which an at-most limit of 30 cuts to 30.
                int expect = getPaddingTop() + getPaddingBottom() + progHeight;

                heightVal = heightMode == MeasureSpec.AT_MOST ? Math.min(expect, heightSize) : expect;
                break;
        }

        setMeasuredDimension(widthVal, heightVal);
    }
    /**
     * Converts dp to pixels for the current display, truncating any fraction.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    @Override
    public synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the vertical middle, so the bar rectangles are placed around y = 0.
        canvas.translate(0, getHeight() / 2);
        // Example: progress 25 of max 100 gives 0.25; with width 400 and no padding, max is 400
        // and progressX is 100.
        float ratio = getProgress() * 1.0f / getMax();

        int horizontalPaddings = getPaddingLeft() + getPaddingRight();
        float max = getWidth() - horizontalPaddings;
        float progressX = ratio * max;

        clipPath.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop() - progressHeight / 2, max, progressHeight / 2), cornerRadii, Path.Direction.CW) ; //第二个参数是角的半径，第三个参数是绘制方向

        canvas.clipPath(clipPath);

        textPaint.setColor(progressColor);
        textPaint.setStrokeWidth(progressHeight);

        RectF progressRect = new RectF(getPaddingLeft(), getPaddingTop() - progressHeight / 2, (int)progressX, progressHeight / 2);
        canvas.drawRoundRect(progressRect, 0.0f, 0.0f, textPaint);

        // The unreached part is painted only while the fill stops short of the end; it starts 15px
        // left of progressX, so the two rectangles overlap.
        if (progressX < max) {
            textPaint.setColor(backgroundColor);
            textPaint.setStrokeWidth(backgroundHeight);

            RectF backgroundRect = new RectF(progressX -15, getPaddingTop() - backgroundHeight / 2, max , backgroundHeight / 2);
            canvas.drawRoundRect(backgroundRect, 0.0f, 0.0f, textPaint);
        }
        canvas.restore();

    }
}
