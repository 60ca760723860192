/*
 * Gson root model holding the "BeatMusics" array of categories; the field stays null when the key
 * is absent.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class MusicResponse implements Serializable {
    @SerializedName("BeatMusics")
    public ArrayList<MusicCategory> beatMusics = null;
}
