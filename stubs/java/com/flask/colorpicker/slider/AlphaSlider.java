// Stand-in for a colour-picker library (not served by any registry): alpha bar, transparent to opaque.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/** Shows the colour from fully transparent to opaque over white, with a marker at its alpha. */
public class AlphaSlider extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private boolean showBorder;

    public AlphaSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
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
        paint.setStyle(Paint.Style.FILL);
        // Plain white stands behind the gradient in this stub, where the library's alpha slider
        // draws a checkered pattern.
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(new LinearGradient(0, 0, width, 0, color & 0x00FFFFFF, color | 0xFF000000,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, height / 10f));
        if (showBorder) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, width, height, paint);
        }
        float x = Color.alpha(color) / 255f * width;
        paint.setColor(Color.BLACK);
        canvas.drawRect(x - height / 6f, 0, x + height / 6f, height, paint);
    }
}
