// Stand-in for PRDownloader's progress callback (no registry serves it).
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
