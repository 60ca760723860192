/*
 * Process-wide static registry of gallery folders: a list, a name-keyed map, the current folder
 * and a selected index.
 */
package app.gallery.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageRegistry {
    public static int selectedIndex = 0;
    public static FolderItem currentFolder;
    public static final List<FolderItem> folders = new ArrayList<>();
    public static final Map<String, FolderItem> foldersByName = new HashMap<>();
}
