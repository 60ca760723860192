package app.remote;

import java.io.Serializable;

public class VideoItem implements Serializable {
    @d.i.e.b0.b_2("id")
    public String videoId;
    @d.i.e.b0.b_2("vcat_id")
    public String videoCatId;
    @d.i.e.b0.b_2("vname")
    public String videoName;
    @d.i.e.b0.b_2("vthumb")
    public String videoThumb;
    @d.i.e.b0.b_2("vzip")
    public String videoZip;
}
