package app.remote;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicCategory implements Serializable {
    @d.i.e.b0.b_2("mcat_id")
    public String mcatId;
    @d.i.e.b0.b_2("mcat_name")
    public String mcatName;
    @d.i.e.b0.b_2("data")
    public ArrayList<MusicItem> data = null;
}
