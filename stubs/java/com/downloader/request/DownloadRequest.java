// Stand-in for PRDownloader (no registry serves it): a plain HTTP GET on a background thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.media.AppUtils;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final AtomicInteger RUNNING = new AtomicInteger();

    /** Rewritten in place by AppUtils.followRedirects for each redirect hop. */
    public String url;
    private OnProgressListener onProgressListener;

    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** True while a progress delivery is queued on the main looper; it reads the latest count. */
    private final AtomicBoolean progressQueued = new AtomicBoolean();
    private volatile long currentBytes;
    private volatile long totalBytes = -1;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    /** How many started requests have not had their outcome delivered yet. */
    public static int getRunningCount() {
        return RUNNING.get();
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Downloads on a background thread; progress and the outcome arrive on the main looper. */
    public int start(final OnDownloadListener listener) {
        // Ids here count up per start, unlike PRDownloader, which derives the id from the URL,
        // folder and file name, so the same download keeps the same id.
        final int id = NEXT_ID.incrementAndGet();
        RUNNING.incrementAndGet();
        // Each start gets its own new thread with no queue, where PRDownloader runs requests on
        // its shared executor.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Error failure = null;
                try {
                    download();
                } catch (Throwable e) {
                    failure = new Error(e.getMessage() != null ? e.getMessage() : e.toString());
                }
                final Error outcome = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RUNNING.decrementAndGet();
                        if (listener != null) {
                            if (outcome == null) {
                                listener.onDownloadComplete();
                            } else {
                                listener.onError(outcome);
                            }
                        }
                    }
                });
            }
        }, "DownloadRequest-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    private void download() throws Exception {
        HttpClient first = ComponentHolder.INSTANCE.getHttpClient();
        HttpClient client = first;
        File tempFile = new File(AppUtils.tempFilePath(dirPath, fileName));
        boolean done = false;
        try {
            first.connect(this);
            client = AppUtils.followRedirects(first, this);
            int code = client.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create folder " + dirPath);
            }
            totalBytes = client.getContentLength();
            InputStream in = client.getInputStream();
            try {
                OutputStream out = new FileOutputStream(tempFile);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        currentBytes += count;
                        queueProgress();
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            File target = new File(dirPath, fileName);
            if (target.exists() && !target.delete()) {
                throw new IOException("Cannot replace " + target);
            }
            if (!tempFile.renameTo(target)) {
                throw new IOException("Cannot rename " + tempFile + " to " + target);
            }
            done = true;
        } finally {
            if (client != first) {
                client.close();
            }
            first.close();
            if (!done) {
                tempFile.delete();
            }
        }
    }

    private void queueProgress() {
        if (progressQueued.compareAndSet(false, true)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressQueued.set(false);
                    OnProgressListener listener = onProgressListener;
                    if (listener != null) {
                        listener.onProgress(new Progress(currentBytes, totalBytes));
                    }
                }
            });
        }
    }
}
