/*
 * Gson root model holding the "BeatVideos" array of categories; the field stays null when the key
 * is absent.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VideoResponse implements Serializable {
    @SerializedName("BeatVideos")
    public ArrayList<VideoCategory> beatVideos = null;
}
