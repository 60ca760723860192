/*
 * Handles a tap on a gallery image. The file is first decoded with BitmapFactory; if that yields
 * null, a toast reports an invalid image and nothing else happens. For a non-camera item it scans
 * GalleryPathUtils.pathSlots for a blank slot, and when one exists it stores the path through
 * updatePathSlot and refreshes the row. It then calls the adapter's listener. In "Single" mode
 * with a non-empty slot list, it returns the first slot to the calling activity and finishes it.
 */
package app.adapter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.gallery.model.GalleryPathUtils;
import app.gallery.model.ImageItem;
import app.media.AppUtils;

import java.io.File;

public class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter.ImageHolder holder;
    public final int position;
    public final ImageItem image;
    public final ImageAdapter adapter;

    public ImageClickListener(ImageAdapter adapter, ImageAdapter.ImageHolder holder, ImageItem image, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.e("ImageAdapter", "onClick: "+holder.image );
        Log.e("ImageAdapter", "SELECTED_IMAGES.size(): "+GalleryPathUtils.pathSlots.size());
        File bitmapFile = new File(holder.image.path);
        // Decodes the whole bitmap only to test it; a file that is not an image, or cannot be
        // read, gives null.
        if (BitmapFactory.decodeFile(String.valueOf(bitmapFile)) != null) {
            if (!holder.image.isCameraPath()) {
                boolean found = false;
                int slotIndex  = 0;
                // Looks for a slot that AppUtils.isNullOrBlank accepts; the loop stops at the first
                // one.
                for (String path : GalleryPathUtils.pathSlots) {
                    if (AppUtils.isNullOrBlank(path)) {
                        found = true;
                        break;
                    }
                        // Reached only for a non-blank slot, so at the last index every slot is
                        // filled and pathsChanged is set.
                        if (slotIndex ==  GalleryPathUtils.pathSlots.size()-1){
                            GalleryPathUtils.pathsChanged = true;
                        }
                    slotIndex++;
                }

                if (found) {
                    // Writes at SelectedImagesAdapter.selectedIndex, not at the index of the blank
                    // slot the loop found.
                    GalleryPathUtils.updatePathSlot(image.path, SelectedImagesAdapter.selectedIndex,
                            false);
                    adapter.notifyItemChanged(position);
                }
            }

            if (adapter.listener != null) {
                adapter.listener.onImageItemInteraction(holder.image);
            }

            if (GalleryPathUtils.pathSlots.size() > 0){
                if (adapter.selectMode.equals("Single")){
                    Intent intent = new Intent();
                    // The result carries slot 0 under "selector_results", with result code 732.
                    intent.putExtra("selector_results", GalleryPathUtils.pathSlots.get(0));
                    adapter.activity.setResult(732, intent);
                    adapter.activity.finish();
                }
            }else {
                GalleryPathUtils.pathSlots.size();
            }
        } else {
            Log.e("ImageAdapter", "bitmapFile: not");
            Toast.makeText(adapter.activity, "Not Valid Image", Toast.LENGTH_LONG).show();
        }
    }
}
