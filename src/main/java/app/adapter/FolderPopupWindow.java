/*
 * A PopupWindow subclass that only carries a context, a list view, an anchor view and a folder
 * listener that starts as null.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.FolderItemListener;

public class FolderPopupWindow extends PopupWindow {
    public Context context;
    public RecyclerView recyclerView;
    public View anchorView;
    public FolderItemListener listener = null;
}
