// Stand-in for a colour-picker library (not served by any registry): wheel of evenly sized dots.
package d.g.a.l;

public class SimpleColorWheelRenderer extends ColorWheelRenderer {

    @Override
    protected float dotRadius(float spacing, float fraction) {
        return spacing * 0.5f;
    }
}
