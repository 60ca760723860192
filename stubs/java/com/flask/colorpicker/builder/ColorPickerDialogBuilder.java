// Stand-in for a colour-picker library (not served by any registry): builder of the colour picker dialog.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/** Holds the dialog builder, the content column with the wheel, and the options the caller sets. */
public class ColorPickerDialogBuilder {

    public AlertDialog.Builder dialogBuilder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled = false;
    public boolean isBorderEnabled = true;
    public boolean isColorEditEnabled = false;
    public boolean isPreviewEnabled = false;
    /** Most preview colours. */
    public int pickerCount = 5;
    /** Initial colours, filled from index 0. */
    public Integer[] initialColors = new Integer[pickerCount];

    public ColorPickerDialogBuilder(Context context, int themeResId) {
        dialogBuilder = new AlertDialog.Builder(context, themeResId);
        Context dialogContext = dialogBuilder.getContext();
        int padding = Math.round(16 * dialogContext.getResources().getDisplayMetrics().density);
        pickerContainer = new LinearLayout(dialogContext);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        pickerContainer.setPadding(padding, padding, padding, 0);
        colorPickerView = new ColorPickerView(dialogContext);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogBuilder.setView(pickerContainer);
    }

    public static int getDimensionAsPx(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    /** The colour at the last filled index, or white when none is filled. */
    public int getStartColor(Integer[] colors) {
        int index = getStartOffset(colors);
        if (index < colors.length && colors[index] != null) {
            return colors[index];
        }
        return -1;
    }

    /** Index of the last non-null entry, 0 when there is none. */
    public Integer getStartOffset(Integer[] colors) {
        int last = 0;
        for (int index = 0; index < colors.length; index++) {
            if (colors[index] != null) {
                last = index;
            }
        }
        return last;
    }
}
