package app.remote;

import l.k0.l_2;
import l.k0.p;

public interface ApiService {

    @l.k0.d_2
    @l_2("{addMe}")
    l.b_2<MusicResponse> fetchMusic(
            @p("addMe") String url,
            @l.k0.b_2("KEY") String key
    );

    @l.k0.d_2
    @l_2("{addMe}")
    l.b_2<VideoResponse> fetchVideo(
            @p("addMe") String url,
            @l.k0.b_2("KEY") String key
    );

}
