/*
 * Carries out a confirmed delete: removes the file, asks the media scanner to rescan its path,
 * closes the dialog and tells the host page.
 */
package app.player;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class DeleteConfirmListener implements android.view.View.OnClickListener {
    public final VideoPlayerFragment fragment;
    public final File file;
    public final AlertDialog dialog;

    public DeleteConfirmListener(VideoPlayerFragment fragment, File file, AlertDialog dialog) {
        this.fragment = fragment;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        // The result of delete() is not checked, so the scan, the dismissal and the host call run
        // even if the file remains.
        file.delete();
        MediaScannerConnection.scanFile(fragment.appContext,
                new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        dialog.dismiss();
        // The host is told last, after the dialog is gone; it is the activity that
        // VideoPlayerFragment.onAttach stored.
        fragment.host.deletePage(Boolean.TRUE);
    }
}
