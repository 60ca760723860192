// Stand-in for a colour-picker library (not served by any registry): wheel drawn as rings of dots.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Draws density rings of dots, about one ring spacing apart; subclasses choose the dot size. */
public abstract class AbsColorWheelRenderer implements ColorWheelRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas, float centerX, float centerY, float maxRadius, int density,
                     float lightness, int alpha) {
        int rings = Math.max(2, density);
        float spacing = maxRadius / (rings - 1);
        float[] hsv = {0f, 0f, lightness};
        for (int ring = 0; ring < rings; ring++) {
            float fraction = ring / (float) (rings - 1);
            float radius = ring * spacing;
            float dotRadius = dotRadius(spacing, fraction);
            int dots = ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
            hsv[1] = fraction;
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                hsv[0] = (float) Math.toDegrees(angle);
                paint.setColor(Color.HSVToColor(alpha, hsv));
                canvas.drawCircle(centerX + (float) (Math.cos(angle) * radius),
                        centerY + (float) (Math.sin(angle) * radius), dotRadius, paint);
            }
        }
    }

    /** Radius of the dots on a ring, from the ring spacing and the ring's saturation (0..1). */
    protected abstract float dotRadius(float spacing, float fraction);
}
