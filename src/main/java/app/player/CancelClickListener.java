/*
 * Closes the delete confirmation dialog, doing nothing else, when its button is clicked.
 */
package app.player;

import androidx.appcompat.app.AlertDialog;

public class CancelClickListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;

    public CancelClickListener(VideoPlayerFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
