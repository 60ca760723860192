package app.remote;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoResponse implements Serializable {
    @d.i.e.b0.b_2("BeatVideos")
    public ArrayList<VideoCategory> beatVideos = null;
}
