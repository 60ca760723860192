/*
 * Turns a finger press on the video into a play/pause toggle, updating the fragment's playing flag
 * and play icon together.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import app.media.AppUtils;

public class VideoTouchListener implements View.OnTouchListener {
    public final VideoPlayerFragment fragment;

    public VideoTouchListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger's down toggles; the moves and the up of the same tap are consumed without
        // toggling.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        // A press that AppUtils.isRapidRepeat() rejects is not consumed, so it passes on to the
        // view's own touch handling.
        if (AppUtils.isRapidRepeat()) {
            return false;
        }
        // This is the same toggle as the play icon's case in VideoPlayerFragment.onClick: the icon
        // shows only while paused.
        if (fragment.playing) {
            fragment.playIcon.setVisibility(View.VISIBLE);
            fragment.videoView.pause();
            fragment.playing = false;
        } else {
            fragment.playIcon.setVisibility(View.GONE);
            fragment.videoView.start();
            fragment.playing = true;
        }
        return true;
    }
}
