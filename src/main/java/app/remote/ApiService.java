/*
 * Retrofit endpoints that form-POST a KEY field to a path given by the caller and parse the reply
 * into music or video listings.
 */
package app.remote;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    @FormUrlEncoded
    @POST("{addMe}")
    Call<MusicResponse> fetchMusic(
            @Path("addMe") String url,
            @Field("KEY") String key
    );

    @FormUrlEncoded
    @POST("{addMe}")
    Call<VideoResponse> fetchVideo(
            @Path("addMe") String url,
            @Field("KEY") String key
    );

}
