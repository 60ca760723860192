// Stand-in for a colour-picker library (not served by any registry): wheel of evenly sized dots.
package com.flask.colorpicker.renderer;

public class SimpleColorWheelRenderer extends AbsColorWheelRenderer {

    @Override
    protected float dotRadius(float spacing, float fraction) {
        return spacing * 0.5f;
    }
}
