// Stand-in for a colour-picker library (not served by any registry): listener for the dialog's OK button.
package d.g.a.k;

import android.content.DialogInterface;

public interface a_2 {

    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
