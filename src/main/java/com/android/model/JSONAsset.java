package com.android.model;

/**
 * One image asset of a template's data.json that the user fills: its id, file name and size.
 */
public class JSONAsset {
    public String id;

    public String imageName;

    /**
     * The slot's size in pixels. Cropping passes it on as the crop's width and height, for example
     * 360 by 640.
     */
    public int width;

    public int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
