package app.gallery.model;

import java.util.ArrayList;

/**
 * One folder of device images for the picker: its name, path, the image shown as its cover and
 * its images.
 */
public class FolderItem {
    public String name;
    public String path;
    public String coverPath;
    /**
     * Starts empty so images can be appended while the folders are being built.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();

    public FolderItem(String name, String path, String coverPath) {
        this.name = name;
        this.path = path;
        this.coverPath = coverPath;
    }
}
