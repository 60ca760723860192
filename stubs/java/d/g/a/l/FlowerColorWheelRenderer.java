// Stand-in for a colour-picker library (not served by any registry): wheel whose dots grow outwards.
package d.g.a.l;

public class FlowerColorWheelRenderer extends ColorWheelRenderer {

    @Override
    protected float dotRadius(float spacing, float fraction) {
        return spacing * (0.3f + 0.35f * fraction);
    }
}
