/*
 * Finishes one template download started by VideoThumbClickListener. On success it hides the row's
 * progress views and unzips the saved file. If pendingCount is exactly 1, it then opens the video
 * through openVideoWithAd. The constructor keeps the row views, the save location and the
 * VideoItem so that the right video is opened later.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

import app.media.AppUtils;
import app.remote.VideoItem;

public class VideoDownloadListener implements OnDownloadListener {

    public final VideoThumbAdapter adapter;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final String folderPath;
    public final String fileName;
    public final Context context;
    public final VideoItem video;

    public VideoDownloadListener(
            VideoThumbAdapter adapter,
            TextView statusText,
            ProgressBar progressBar,
            String folderPath,
            String fileName,
            Context context,
            VideoItem video
    ) {
        this.adapter = adapter;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.folderPath = folderPath;
        this.fileName = fileName;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onDownloadComplete() {

        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        String fullPath = folderPath + File.separator + fileName;
        AppUtils.unzip(context, fullPath);

        // Only a download that is the sole pending one opens its video. For example, with two
        // downloads started, pendingCount is 2, neither completion opens anything here, and a
        // successful completion does not lower the count.
        if (adapter.pendingCount == 1) {
            adapter.openVideoWithAd(video);
        }
    }

    /**
     * Failures hide the progress views, so a tap can retry, lower pendingCount and say so.
     */
    @Override
    public void onError(Error e) {
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        adapter.pendingCount = Math.max(0, adapter.pendingCount - 1);
        Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
