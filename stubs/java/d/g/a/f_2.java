// Stand-in for a colour-picker library (not served by any registry): listener told of each picked colour.
package d.g.a;

public interface f_2 {

    void onColorSelected(int color);
}
