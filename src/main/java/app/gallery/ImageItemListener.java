/*
 * Single-method callback that receives the ImageItem someone interacted with.
 */
package app.gallery;

import app.gallery.model.ImageItem;

public interface ImageItemListener {
    void onImageItemInteraction(ImageItem item);
}
