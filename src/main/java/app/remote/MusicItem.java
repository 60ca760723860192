/*
 * Gson model for one music entry, mapping the JSON keys id, mcat_id, mname and mzip onto fields.
 */
package app.remote;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MusicItem implements Serializable {
    @SerializedName("id")
    public String musicId;
    @SerializedName("mcat_id")
    public String mcatId;
    @SerializedName("mname")
    public String mname;
    @SerializedName("mzip")
    public String mzip;
}
