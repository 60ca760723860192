/*
 * Builds a Retrofit instance with Gson conversion and two-minute connect and read timeouts, then
 * caches it in a static field. The base URL comes from AppUtils.getFeKeyOrDefault(context).
 */
package app.remote;

import android.content.Context;

import app.media.AppUtils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit client;

    /**
     * Only the first call fixes the base URL and client; later calls build a new OkHttpClient that
     * goes unused and return the cached instance, whatever their context.
     */
    public static Retrofit createClient(Context context) {
        // The logging interceptor is configured but never attached to the client.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        TimeUnit timeoutUnit = TimeUnit.MINUTES;
        httpClient.connectTimeout(2L, timeoutUnit);
        httpClient.readTimeout(2L, timeoutUnit);
        OkHttpClient okhttpClient = httpClient.build();

        if (client == null) {
            // Retrofit's builder rejects a base URL that does not end in "/", so the value from
            // AppUtils must end with one.
            client = new Retrofit.Builder().baseUrl(AppUtils.getFeKeyOrDefault(context)).addConverterFactory(GsonConverterFactory.create(new Gson())).client(okhttpClient).build();
        }
        return client;
    }

}
