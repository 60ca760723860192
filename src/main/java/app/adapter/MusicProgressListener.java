package app.adapter;

import android.widget.TextView;

import com.android.utility.CircularProgressBar;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Shows download progress for one music row as a percentage on the circular bar and its label.
 */
public class MusicProgressListener implements OnProgressListener {

    public final CircularProgressBar progressBar;
    public final TextView percentText;

    public MusicProgressListener(MusicListAdapter adapter,
                                 CircularProgressBar progressBar,
                                 TextView percentText) {
        this.progressBar = progressBar;
        this.percentText = percentText;
    }

    @Override
    public void onProgress(Progress progress) {
        // Integer division truncates before rounding, so the result is always a whole floor
        // percent: 512 of 1024 bytes gives 50. With no known total there is no percent to show.
        if (progress.totalBytes <= 0) {
            return;
        }
        int percent = Math.round(progress.currentBytes * 100L / progress.totalBytes);
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");
    }
}
