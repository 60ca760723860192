// Stand-in for a colour-picker library (not served by any registry): builder of the colour picker dialog.
package d.g.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Holds the dialog builder, the content column with the wheel, and the options the caller sets. */
public class c_2 {

    public AlertDialog.Builder a;
    public LinearLayout b;
    public d.g.a.c_2 c;
    public d.g.a.m.c_2 d_4;
    public d.g.a.m.b_2 e;
    public EditText f;
    public LinearLayout g;
    /** Lightness slider shown. */
    public boolean h = true;
    /** Alpha slider shown. */
    public boolean i = false;
    /** Borders drawn. */
    public boolean j = true;
    /** Hex edit field shown. */
    public boolean k = false;
    /** Preview row shown. */
    public boolean l = false;
    /** Most preview colours. */
    public int m = 5;
    /** Initial colours, filled from index 0. */
    public Integer[] p = new Integer[m];

    public c_2(Context context, int themeResId) {
        a = new AlertDialog.Builder(context, themeResId);
        Context dialogContext = a.getContext();
        int padding = Math.round(16 * dialogContext.getResources().getDisplayMetrics().density);
        b = new LinearLayout(dialogContext);
        b.setOrientation(LinearLayout.VERTICAL);
        b.setPadding(padding, padding, padding, 0);
        c = new d.g.a.c_2(dialogContext);
        b.addView(c, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    public static int a(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    /** The colour at the last filled index, or white when none is filled. */
    public int b(Integer[] colors) {
        int index = c(colors);
        if (index < colors.length && colors[index] != null) {
            return colors[index];
        }
        return -1;
    }

    /** Index of the last non-null entry, 0 when there is none. */
    public Integer c(Integer[] colors) {
        int last = 0;
        for (int index = 0; index < colors.length; index++) {
            if (colors[index] != null) {
                last = index;
            }
        }
        return last;
    }
}
