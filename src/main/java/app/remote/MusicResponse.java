package app.remote;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicResponse implements Serializable {
    @d.i.e.b0.b_2("BeatMusics")
    public ArrayList<MusicCategory> beatMusics = null;
}
