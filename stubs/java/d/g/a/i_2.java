// Stand-in for a colour-picker library (not served by any registry): its layout ids, taken from d.g.a.R.
package d.g.a;

public final class i_2 {

    public static final int color_edit = d.g.a.R.layout.color_edit;
    public static final int color_preview = d.g.a.R.layout.color_preview;
    public static final int color_selector = d.g.a.R.layout.color_selector;

    private i_2() {
    }
}
