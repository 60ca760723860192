/*
 * Handles a tap on a music row. It always reports the position, and it asks to play only when the
 * category or the position differs from what is playing, so tapping the row that is already
 * playing doesn't restart it.
 */
package app.adapter;

import android.view.View;

import com.android.beateditor.MusicListActivity;

public class MusicClickListener implements View.OnClickListener {
    public final int position;
    public final MusicListAdapter adapter;

    public MusicClickListener(MusicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemViewClick(position);
        if (MusicListActivity.selectedMusicCat != adapter.selectedCategory || MusicListAdapter.playingPosition != position) {
            adapter.listener.onPlayMusicClick(adapter.selectedCategory, position);
        }
    }
}
