// Stand-in for a colour-picker library (not served by any registry): its dimen ids, taken from d.g.a.R.
package d.g.a;

public final class g_2 {

    public static final int default_slider_height = d.g.a.R.dimen.default_slider_height;

    private g_2() {
    }
}
