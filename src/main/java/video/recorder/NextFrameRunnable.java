package video.recorder;

/**
 * Run on the UI thread: shows the creator's next frame and moves frameIndex on.
 */
public class NextFrameRunnable implements Runnable {

    public final FrameCreator creator;

    public NextFrameRunnable(FrameCreator creator) {
        this.creator = creator;
    }

    @Override
    public void run() {
        // `<=` shows totalFrames + 1 frames, indices 0 through totalFrames. Runs after the last
        // one change nothing.
        if (creator.frameIndex <= creator.totalFrames) {
            creator.animationView.setFrame(creator.startFrame + creator.frameIndex);
            creator.frameIndex++;
        }
    }
}
