/*
 * Gson model for a video category with vcat_id, vcat_name, a vthumb string and a VideoItem list
 * read from "data".
 */
package app.remote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class VideoCategory implements Serializable {
    @SerializedName("vcat_id")
    public String vcatId;
    @SerializedName("vcat_name")
    public String vcatName;
    @SerializedName("vthumb")
    public String vthumb;
    @SerializedName("data")
    public ArrayList<VideoItem> data = null;
}
