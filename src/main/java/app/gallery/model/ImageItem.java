/*
 * A gallery image entry holding a name, a path and a time. Two entries count as equal when their
 * paths match without regard to case.
 */
package app.gallery.model;

import android.util.Log;

import app.util.ViewHelpers;

public class ImageItem {
    public String name;
    public String path;
    public long time;

    public ImageItem(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }

    /**
     * An exact, case-sensitive match against the marker path, whereas equals ignores case.
     */
    public boolean isCameraPath() {
        return path.equals("/CAMERA/CAMERA");
    }

    public boolean equals(Object object) {
        try {
            ImageItem imageItem = (ImageItem) object;
            // Paths are compared ignoring case, so "/a/B.jpg" equals "/A/b.jpg".
            return this.path.equalsIgnoreCase(imageItem.path);
        } catch (ClassCastException e) {
            Log.e("ImageItem", ViewHelpers.newBuilderOf("equals: ").append(Log.getStackTraceString(e)).toString());
            // An argument that is not an ImageItem falls back to identity comparison after its
            // stack trace is logged.
            return super.equals(object);
        }
    }

    public String toString() {
        return ViewHelpers.newBuilderOf("ImageItem{name='").append(this.name).append('\'').append(", path='")
                .append(this.path).append('\'').append(", time=").append(this.time).append('}').toString();
    }
}
