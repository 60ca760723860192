/*
 * Gson model for one video entry; its fields take the JSON keys id, vcat_id, vname, vthumb and
 * vzip and stay null when a key is missing.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VideoItem implements Serializable {
    @SerializedName("id")
    public String videoId;
    @SerializedName("vcat_id")
    public String videoCatId;
    @SerializedName("vname")
    public String videoName;
    @SerializedName("vthumb")
    public String videoThumb;
    @SerializedName("vzip")
    public String videoZip;
}
