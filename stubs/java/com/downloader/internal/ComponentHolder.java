// Stand-in for PRDownloader's component registry (no registry serves it): hands out HTTP clients.
package com.downloader.internal;

import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

public class ComponentHolder {

    public static final ComponentHolder INSTANCE = new ComponentHolder();

    private ComponentHolder() {
    }

    public HttpClient getHttpClient() {
        return new DefaultHttpClient();
    }
}
