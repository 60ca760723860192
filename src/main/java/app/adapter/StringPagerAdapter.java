package app.adapter;

import android.view.ViewGroup;

import b.m.a.i_2;
import b.m.a.q;

import java.util.ArrayList;

/**
 * Page count follows the titles list, so the list must hold one entry per page.
 */
public class StringPagerAdapter extends q {
    public ArrayList<String> titles;

    public StringPagerAdapter(i_2 fm, ArrayList<String> items) {
        // The second argument is handed straight to the base class constructor.
        super(fm, 1);
        titles = items;
    }

    @Override
    public int c() {
        return titles.size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }
}
