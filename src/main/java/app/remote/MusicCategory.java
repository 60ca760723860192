/*
 * Gson model for one music category: its mcat_id, its mcat_name, and its MusicItem list under the
 * "data" key.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class MusicCategory implements Serializable {
    @SerializedName("mcat_id")
    public String mcatId;
    @SerializedName("mcat_name")
    public String mcatName;
    @SerializedName("data")
    public ArrayList<MusicItem> data = null;
}
