// Stand-in for a colour-picker library (not served by any registry): wheel whose dots grow outwards.
package com.flask.colorpicker.renderer;

public class FlowerColorWheelRenderer extends AbsColorWheelRenderer {

    @Override
    protected float dotRadius(float spacing, float fraction) {
        return spacing * (0.3f + 0.35f * fraction);
    }
}
