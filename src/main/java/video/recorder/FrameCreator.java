package video.recorder;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

/**
 * Steps a Lottie view through its composition one frame at a time for recording: frameIndex is
 * the next frame to show, counted from the composition's start frame.
 */
public class FrameCreator {

    public final LottieAnimationView animationView;
    public final int startFrame;
    public final int totalFrames;
    /**
     * Volatile, so a thread other than the one running NextFrameRunnable sees each increment.
     */
    public volatile int frameIndex = 0;

    public FrameCreator(LottieAnimationView view, Activity activity) {
        this.animationView = view;
        LottieComposition composition = view.getComposition();
        // Without a composition, both values are 0. The cast drops any fractional frame.
        startFrame = composition == null ? 0 : (int) composition.getStartFrame();
        totalFrames = composition == null ? 0 : (int) composition.getDurationFrames();
        // Paused, so only setFrame moves the view between recorded frames.
        view.pauseAnimation();
    }
}
