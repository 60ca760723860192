// Stand-in for a colour-picker library (not served by any registry): holder of a fresh anti-aliased paint.
package com.flask.colorpicker.builder;

import android.graphics.Paint;

public class PaintHolder {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The argument is unused; callers pass null. */
    public PaintHolder(Object unused) {
    }
}
