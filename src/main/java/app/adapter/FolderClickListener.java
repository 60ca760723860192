/*
 * Handles a tap on a folder row. It stores the folder and its position in the static
 * ImageRegistry, then notifies both the previously selected row and the tapped row so their
 * indicators rebind. Last, it passes the folder to the adapter's listener when one is set.
 */
package app.adapter;

import android.view.View;

import app.gallery.model.ImageRegistry;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;
    public final FolderAdapter.FolderHolder holder;

    public FolderClickListener(FolderAdapter adapter, FolderAdapter.FolderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read before it is overwritten, so the old row can still be refreshed.
        int lastSelected = ImageRegistry.selectedIndex;

        ImageRegistry.currentFolder = holder.folder;
        ImageRegistry.selectedIndex = position;

        adapter.notifyItemChanged(lastSelected);
        adapter.notifyItemChanged(position);

        if (adapter.listener != null) {
            adapter.listener.onFolderItemInteraction(holder.folder);
        }
    }
}
