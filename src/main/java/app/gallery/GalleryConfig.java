/*
 * Mutable static gallery settings: a minimum file size, an item limit and a multi-select flag.
 */
package app.gallery;

import java.util.ArrayList;

public class GalleryConfig {
    public static int minFileSize = 50000;
    public static int maxItemCount = 9;
    public static boolean multiSelectEnabled = false;

    static {
        new ArrayList<>();
    }
}
