// Stand-in for a colour-picker library (not served by any registry): lightness bar, black to full colour.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/** Shows the colour's hue from black to full brightness, with a marker at its HSV value. */
public class LightnessSlider extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private boolean showBorder;

    public LightnessSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        float[] next = new float[3];
        Color.colorToHSV(color, next);
        if (next[2] > 0f) {
            // black carries no hue: keep the last one so the bar keeps its colour
            hsv[0] = next[0];
            hsv[1] = next[1];
        }
        hsv[2] = next[2];
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int bright = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, width, 0, Color.BLACK, bright, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, height / 10f));
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, width, height, paint);
        }
        float x = hsv[2] * width;
        paint.setColor(Color.WHITE);
        canvas.drawRect(x - height / 6f, 0, x + height / 6f, height, paint);
    }
}
