// Stand-in for PRDownloader's outcome callback (no registry serves it).
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
