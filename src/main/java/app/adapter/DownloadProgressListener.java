package app.adapter;

import android.widget.ProgressBar;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Mirrors download progress onto a row's linear progress bar.
 */
public class DownloadProgressListener implements OnProgressListener {

    public final ProgressBar progressBar;

    public DownloadProgressListener(VideoThumbAdapter adapter,
                                    ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(Progress progress) {
        // Truncating long division, e.g. 999 of 1000 bytes gives 99; with no known total there is
        // no percent to show.
        if (progress.totalBytes <= 0) {
            return;
        }
        int percentage = Math.round(progress.currentBytes * 100L / progress.totalBytes);
        progressBar.setProgress(percentage);
    }
}
