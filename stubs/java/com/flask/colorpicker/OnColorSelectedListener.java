// Stand-in for a colour-picker library (not served by any registry): listener told of each picked colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int color);
}
