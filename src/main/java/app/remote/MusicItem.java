package app.remote;

import java.io.Serializable;

public class MusicItem implements Serializable {
    @d.i.e.b0.b_2("id")
    public String musicId;
    @d.i.e.b0.b_2("mcat_id")
    public String mcatId;
    @d.i.e.b0.b_2("mname")
    public String mname;
    @d.i.e.b0.b_2("mzip")
    public String mzip;
}
