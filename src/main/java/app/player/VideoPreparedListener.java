/*
 * Once the video set up in onResume is ready, starts it, marks the fragment as playing and hides
 * the spinner and the play icon.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerFragment fragment;

    public VideoPreparedListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.videoView.start();
        fragment.playing = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.playIcon.setVisibility(View.GONE);
    }
}
