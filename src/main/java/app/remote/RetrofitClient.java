package app.remote;

import android.content.Context;

import app.media.AppUtils;

import d.i.e.j_2;

import j.t;
import j.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.e0;

public class RetrofitClient {

    public static e0 client;

    public static e0 createClient(Context context) {
        // The logging interceptor is configured but never attached to the client.
        j.k0.a_2 interceptor = new j.k0.a_2();
        interceptor.b = j.k0.a_2.a_3.BODY;
        x.b_2 httpClient = new x.b_2();
        TimeUnit timeoutUnit = TimeUnit.MINUTES;
        httpClient.u = j.j0.c_2.c("timeout", 2L, timeoutUnit);
        httpClient.t = j.j0.c_2.c("timeout", 2L, timeoutUnit);
        x okhttpClient = new x(httpClient);

        if (client == null) {
            a0 platform = a0.a;
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();

            String url = AppUtils.getBaseUrl(context);

            if (url == null) {
                throw new NullPointerException("baseUrl == null");
            }

            t.a_2 urlBuilder = new t.a_2();
            urlBuilder.d(null, url);
            t httpUrl = urlBuilder.a();
            if (httpUrl == null) {
                throw new NullPointerException("baseUrl == null");
            }
            if (!"".equals(httpUrl.f.get(httpUrl.f.size() - 1))) {
                String message = "baseUrl must end in /: " + httpUrl;
                throw new IllegalArgumentException(message);
            }


            j_2 gson = new j_2();
            l.j0.a.a_2 converterFactory = new l.j0.a.a_2(gson);
            if (converterFactory == null) {
                throw new NullPointerException("factory == null");
            }
            converterFactories.add(converterFactory);
            if (okhttpClient == null) {
                throw new NullPointerException("client == null");
            }
            Executor defaultCallbackExecutor = platform.b();

            if (okhttpClient == null) {
                throw new NullPointerException("factory == null");
            }
            List callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
            callAdapterFactories2.addAll(platform.a(defaultCallbackExecutor));

            // Make a defensive copy of the converters.
            List converterFactories2 = new ArrayList<>(1 + converterFactories.size() + platform.d());

            converterFactories2.add(new l.a_2());
            converterFactories2.addAll(converterFactories);
            converterFactories2.addAll(platform.c());

            client = new e0(
                    okhttpClient,
                    httpUrl,
                    Collections.unmodifiableList(converterFactories2),
                    Collections.unmodifiableList(callAdapterFactories2),
                    defaultCallbackExecutor,
                    false);
        }
        return client;
    }

}
