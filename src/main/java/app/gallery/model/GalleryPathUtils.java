package app.gallery.model;

import app.adapter.SelectedImagesAdapter;
import app.media.AppUtils;

import java.util.ArrayList;

/**
 * Static state for selected image paths, one string per slot; an empty string marks a free slot.
 */
public class GalleryPathUtils {
    public static final ArrayList<ImageItem> imageItems = new ArrayList<>();
    public static final ArrayList<String> pathSlots = new ArrayList<>();

    public static boolean pathsChanged = false;
    public static final ImageItem cameraItem = new ImageItem("", "/CAMERA/CAMERA", 0L);

    // Stores the path in the given slot (or clears the slot if the path is already selected)
    // and moves the selection to the first empty slot.
    public static void updatePathSlot(String path, int slot, boolean removeDuplicate) {
        // Slots beyond the list size are ignored rather than added.
        if (pathSlots != null && pathSlots.size() > slot) {
            // With removeDuplicate set, choosing an already selected path clears the slot instead.
            if (!pathSlots.contains(path) || !removeDuplicate) {
                pathSlots.set(slot, path);
                // If no slot is empty, the selection advances to slot plus one, e.g. slot 2 gives
                // 3.
                int nextSlot = slot + 1;
                for (int i = 0; i < pathSlots.size(); i++) {
                    if (AppUtils.isNullOrBlank(pathSlots.get(i))) {
                        nextSlot = i;
                        break;
                    } else if (i == pathSlots.size() - 1) {
                        pathsChanged = true;
                    }
                }
                SelectedImagesAdapter.selectedIndex = nextSlot;
            } else {
                pathSlots.set(slot, "");
            }
        }
    }
}
