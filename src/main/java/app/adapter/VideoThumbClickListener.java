/*
 * Handles a tap on a template thumbnail: it ignores rapid repeats and taps on rows already
 * downloading. Otherwise it either opens a template that already exists on disk, or downloads its
 * zip and lets VideoDownloadListener open it. Every accepted tap raises adapter.pendingCount,
 * which is lowered again when no download can start because there is no network. Progress goes to
 * DownloadProgressListener. The static Constants.videoName is set to the tapped video's name
 * before the disk check and keeps that value afterwards.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;

import app.media.AppUtils;
import app.media.Constants;
import app.remote.VideoItem;

public class VideoThumbClickListener implements View.OnClickListener {

    public final VideoThumbAdapter adapter;
    public final VideoThumbAdapter.VideoThumbViewHolder holder;
    public final Animation bounceAnimation;
    public final int position;

    public VideoThumbClickListener(VideoThumbAdapter adapter,
                                   VideoThumbAdapter.VideoThumbViewHolder holder,
                                   Animation bounceAnimation,
                                   int position) {

        this.adapter = adapter;
        this.holder = holder;
        this.bounceAnimation = bounceAnimation;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (AppUtils.isRapidRepeat()) {
            return;
        }

        // A visible progress bar means this row's download is running, so the tap does nothing.
        // Binding hides the bar, which makes GONE the idle state.
        if (holder.progressBar.getVisibility() == View.GONE) {

            // Raised even when the template is already on disk; in that case openVideoWithAd
            // resets it to 0 straight away.
            adapter.pendingCount++;

            holder.rootView.startAnimation(bounceAnimation);

            VideoItem video = adapter.videos.get(position);
            TextView statusText = holder.statusText;
            ProgressBar progressBar = holder.progressBar;

            Constants.videoName = video.videoName;

            if (!new File(AppUtils.templateDataDir(adapter.context), Constants.videoName).exists()) {

                // not downloaded yet: fetch it first, then open it
                String url = AppUtils.getFeKeyOrDefault(adapter.context) + video.videoZip;

                if (AppUtils.isNetworkConnected(adapter.context)) {

                    statusText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    // The zip is saved under the last URL segment; the existence check above looks
                    // for the folder it unpacks to, named video.videoName.
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    // String.valueOf on the File gives its path. The downloader uses that path as
                    // the target directory, and VideoDownloadListener joins it with fileName to
                    // unzip.
                    String folderPath = String.valueOf(AppUtils.templateDataDir(adapter.context));

                    DownloadRequest request = new DownloadRequestBuilder(url, folderPath, fileName).build();
                    request.setOnProgressListener(new DownloadProgressListener(adapter, progressBar));
                    request.start(new VideoDownloadListener(
                            adapter,
                            statusText,
                            progressBar,
                            folderPath,
                            fileName,
                            adapter.context,
                            video
                    ));

                } else {
                    // No download starts, so the count raised above is lowered again.
                    adapter.pendingCount--;
                    AppUtils.showNoInternetDialog(adapter.activity, false);
                }

            } else {
                adapter.openVideoWithAd(video);
            }

        } else {
            ProgressBar pb = holder.progressBar;
            pb.getVisibility();
        }
    }
}
