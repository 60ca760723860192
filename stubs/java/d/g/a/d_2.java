// Stand-in for a colour-picker library (not served by any registry): click on a preview square.
package d.g.a;

import android.view.View;

/** Selects the picker's stored colour whose index is the clicked view's tag. */
public class d_2 implements View.OnClickListener {

    private final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof Integer) || picker.k == null) {
            return;
        }
        int index = (Integer) tag;
        if (index < 0 || index >= picker.k.length || picker.k[index] == null) {
            return;
        }
        picker.l = index;
        picker.c(picker.k[index], true);
    }
}
