// Stand-in for a colour-picker library (not served by any registry): what the wheel view draws with.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;

public interface ColorWheelRenderer {

    /**
     * Draws the wheel centred on (centerX, centerY): hue follows the angle (0 degrees pointing
     * right, growing clockwise on screen) and saturation grows from 0 at the centre to 1 at
     * maxRadius; every colour has the given HSV value (lightness) and alpha.
     */
    void draw(Canvas canvas, float centerX, float centerY, float maxRadius, int density,
              float lightness, int alpha);
}
