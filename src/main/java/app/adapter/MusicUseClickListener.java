/*
 * Passes a tap on a row's use button to the adapter's listener with the row position, and ignores
 * taps while a download is in progress.
 */
package app.adapter;

import android.view.View;

import app.media.AppUtils;

public class MusicUseClickListener implements View.OnClickListener {
    public final int position;
    public final MusicListAdapter adapter;

    public MusicUseClickListener(MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isDownloading()) {
            return;
        }
        adapter.listener.onUseClick(position);
    }
}
