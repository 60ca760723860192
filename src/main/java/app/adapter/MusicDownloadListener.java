/*
 * Reacts to the end of one music download for a row of MusicListAdapter by switching that row's
 * views. The constructor stores the row's status text, circular progress bar and use button, along
 * with the folder and file name the download was written to. On success the saved file is passed
 * to AppUtils.unzip and the list is rebound. On failure the views are hidden and the user is told.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.utility.CircularProgressBar;
import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;

import app.media.AppUtils;

public class MusicDownloadListener implements OnDownloadListener {

    public final MusicListAdapter adapter;
    public final TextView statusText;
    public final CircularProgressBar progressBar;
    public final TextView useButton;
    public final String folderPath;
    public final String fileName;
    public final Context context;

    public MusicDownloadListener(MusicListAdapter adapter,
                                 TextView statusText,
                                 CircularProgressBar progressBar,
                                 TextView useButton,
                                 String folderPath,
                                 String fileName,
                                 Context context) {

        this.adapter = adapter;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.useButton = useButton;
        this.folderPath = folderPath;
        this.fileName = fileName;
        this.context = context;
    }

    @Override
    public void onDownloadComplete() {
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        useButton.setVisibility(View.VISIBLE);

        // Joins the same folder and file name the download was saved under; for example, a folder
        // ".../music" and a file "beat.zip" give ".../music/beat.zip".
        String fullPath = folderPath + File.separator + fileName;
        AppUtils.unzip(context, fullPath);

        // Rebinding makes onBindViewHolder check the disk again for every row, so the download
        // icon and use label follow the unzipped result.
        adapter.notifyDataSetChanged();
    }

    /**
     * Failures hide the row's status and progress views, say so, and rebind the list so the row
     * shows its download icon again.
     */
    @Override
    public void onError(Error e) {
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(context, "Download failed, please try again", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }
}
