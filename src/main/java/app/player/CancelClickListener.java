package app.player;

import b.b.k.h_2;

/**
 * Dismisses the delete dialog without touching the file.
 */
public class CancelClickListener implements android.view.View.OnClickListener {
    public final h_2 dialog;

    public CancelClickListener(VideoPlayerFragment fragment, h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View v) {
        dialog.dismiss();
    }
}
