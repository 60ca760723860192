/*
 * Single-method callback that receives the FolderItem someone interacted with.
 */
package app.gallery;

import app.gallery.model.FolderItem;

public interface FolderItemListener {
    void onFolderItemInteraction(FolderItem item);
}
