// Stand-in for a colour-picker library (not served by any registry): click on a preview square.
package com.flask.colorpicker;

import android.view.View;

/** Selects the picker's stored colour whose index is the clicked view's tag. */
public class ColorPreviewClickListener implements View.OnClickListener {

    private final ColorPickerView picker;

    public ColorPreviewClickListener(ColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof Integer) || picker.initialColors == null) {
            return;
        }
        int index = (Integer) tag;
        if (index < 0 || index >= picker.initialColors.length || picker.initialColors[index] == null) {
            return;
        }
        picker.colorSelection = index;
        picker.setColor(picker.initialColors[index], true);
    }
}
