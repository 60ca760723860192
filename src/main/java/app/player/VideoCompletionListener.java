/*
 * When playback ends, shows the play icon and clears the fragment's playing flag.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerFragment fragment;

    public VideoCompletionListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Keeping playing in step means the next tap takes the start branch rather than pausing.
        fragment.playIcon.setVisibility(View.VISIBLE);
        fragment.playing = false;
    }
}
