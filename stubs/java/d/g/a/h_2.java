// Stand-in for a colour-picker library (not served by any registry): its view ids, taken from d.g.a.R.
package d.g.a;

public final class h_2 {

    public static final int image_preview = d.g.a.R.id.image_preview;

    private h_2() {
    }
}
