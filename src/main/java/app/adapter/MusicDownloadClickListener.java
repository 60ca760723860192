/*
 * Handles the download button of a music row and ignores taps while AppUtils.isDownloading reports
 * true. The item's mzip path gives a base name, stored in the shared Constants.musicName. If no
 * file of that name is in the music data folder, an online device downloads the prefixed URL with
 * progress and completion listeners, and an offline device shows a dialog and stops. In the other
 * cases the row swaps its download icon for the progress layout.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.utility.CircularProgressBar;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import app.media.AppUtils;
import app.media.Constants;
import app.remote.MusicItem;

import java.io.File;

public class MusicDownloadClickListener implements View.OnClickListener {
    public final int position;
    public final MusicListAdapter adapter;
    public final MusicListAdapter.MusicViewHolder holder;

    public MusicDownloadClickListener(MusicListAdapter adapter, int position, MusicListAdapter.MusicViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isDownloading()) {
            return;
        }
        MusicItem item = adapter.items.get(position);
        TextView percentView = holder.percentText;
        CircularProgressBar progressBar = holder.progressBar;
        TextView useText = holder.useText;
        String mzip = item.mzip;
        // Example: "music/beat.zip" gives "beat.zip", and the dot test below cuts it to "beat". A
        // name whose only dot is at index 0 stays whole.
        Constants.musicName = mzip.substring(mzip.lastIndexOf("/")+1);
        if (Constants.musicName.indexOf(".") > 0) {
            Constants.musicName = Constants.musicName.substring(0,
                    Constants.musicName.lastIndexOf("."));
        }
        // Existence is checked under the name without its extension, while the download below
        // saves under the URL's last segment.
        File musicFile = new File(AppUtils.musicDataDir(adapter.context),
                Constants.musicName);
        if (!musicFile.exists()) {
            String fileURL = AppUtils.getFeKeyOrDefault(adapter.context) + item.mzip;
            if (AppUtils.isNetworkConnected(adapter.context)) {
                String fileName = fileURL.substring(fileURL.lastIndexOf('/') + 1);
                String dirPath = String.valueOf(AppUtils.musicDataDir(adapter.context));
                DownloadRequest request = new DownloadRequestBuilder(fileURL,
                        dirPath, fileName).build();
                request.setOnProgressListener(new MusicProgressListener(adapter, progressBar, percentView));
                request.start(new MusicDownloadListener(adapter, percentView,
                        progressBar, useText, dirPath, fileName, adapter.context));
            } else {
                // Offline, a dialog is shown and the row keeps its download icon for a retry.
                AppUtils.showNoInternetDialog(adapter.activity, false);
                return;
            }
            // Shown only when a download starts; an existing file goes straight to the layout
            // swap.
            percentView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        holder.downloadIcon.setVisibility(View.GONE);
        holder.processLayout.setVisibility(View.VISIBLE);
    }
}
