package app.remote;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoCategory implements Serializable {
    @d.i.e.b0.b_2("vcat_id")
    public String vcatId;
    @d.i.e.b0.b_2("vcat_name")
    public String vcatName;
    @d.i.e.b0.b_2("vthumb")
    public String vthumb;
    @d.i.e.b0.b_2("data")
    public ArrayList<VideoItem> data = null;
}
