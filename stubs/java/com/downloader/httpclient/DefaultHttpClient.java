// Stand-in for PRDownloader's HttpURLConnection client (no registry serves it): one GET, redirects left to the caller.
package com.downloader.httpclient;

import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DefaultHttpClient implements HttpClient {

    private static final int TIMEOUT_MILLIS = 20000;

    /** The URL this thread connected to last, so a relative redirect Location can be resolved. */
    private static final ThreadLocal<URL> LAST_URL = new ThreadLocal<>();

    public HttpURLConnection connection;

    @Override
    public void connect(DownloadRequest request) throws IOException {
        URL base = LAST_URL.get();
        URL target = base != null ? new URL(base, request.url) : new URL(request.url);
        request.url = target.toString();
        LAST_URL.set(target);
        URLConnection opened = target.openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP URL: " + request.url);
        }
        connection = (HttpURLConnection) opened;
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        // Unlike PRDownloader's client, no Range header is sent, so every download starts from the
        // first byte.
        connection.setRequestMethod("GET");
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
