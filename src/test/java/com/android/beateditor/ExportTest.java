/*
 * Drives EditActivity's export under Robolectric, with two shadows in place of the platform's
 * video encoder and muxer. HostEncoder hands out a surface whose canvas appends to the shared
 * static drawnFrames list the Lottie frame showing at each draw. HostMuxer, when its static writes
 * flag is set, has ffmpeg write a real two-second clip on stop, so the app's music merge has a
 * file to work on. setUp resets this shared state and pauses the Choreographer before each test,
 * and openEditor builds the editor the way the image picker starts it. The tests cover export
 * without the library, a full export to the share screen, a merge with no recording, and
 * ProgressCalculator's percentages.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netcompss.ffmpeg4android.ProgressCalculator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.ad.AppConstants;
import app.media.AppUtils;
import app.media.Constants;

/**
 * EditActivity's export: the setup download without the ffmpeg library, and with it the
 * recording, the ffmpeg merge of the music and the way on to the share screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ExportTest.HostEncoder.class, ExportTest.HostMuxer.class})
public class ExportTest {

    /** The frame the editor's animation stood at as each recorded frame was drawn. */
    static final List<Integer> drawnFrames = new ArrayList<>();

    /** The host's video encoder: an input surface to draw the frames on; the end of stream comes out. */
    @Implements(MediaCodec.class)
    public static class HostEncoder extends ShadowMediaCodec {
        /**
         * The real MediaCodec this shadow is attached to; signalEndOfInputStream needs it to queue
         * a buffer on the same codec.
         */
        @RealObject
        MediaCodec codec;

        @Implementation
        protected Surface createInputSurface() {
            // A SurfaceTexture backs the Surface only so it can be constructed; lockCanvas and
            // unlockCanvasAndPost are overridden, so nothing is actually rendered.
            return new Surface(new SurfaceTexture(0)) {
                @Override
                public Canvas lockCanvas(Rect dirty) {
                    return new Canvas() {
                        @Override
                        public void drawColor(int color, PorterDuff.Mode mode) {
                            // The export test expects one drawColor per recorded frame, so this
                            // list gains one entry per frame: the frame the Lottie view holds at
                            // that moment, read through the activity's static instance.
                            drawnFrames.add(EditActivity.getInstance().mLottieView.getFrame());
                        }
                    };
                }

                // Posting is a no-op because the encoder's pixels are never used; HostMuxer writes
                // its own video on stop.
                @Override
                public void unlockCanvasAndPost(Canvas canvas) {
                }
            };
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // dequeueInputBuffer(-1) waits with no timeout for a free input buffer, and queuing it
            // with zero size and BUFFER_FLAG_END_OF_STREAM is how the shadow codec is told that
            // input has ended.
            codec.queueInputBuffer(codec.dequeueInputBuffer(-1), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    /** The host's muxer: on stop it writes the recorded video (two seconds, by bytedeco's ffmpeg). */
    @Implements(MediaMuxer.class)
    public static class HostMuxer {
        /**
         * Static, so it is shared by every muxer instance; setUp sets it true, and the failure
         * test sets it false so that stop leaves no video at path.
         */
        static boolean writes;
        /**
         * The output path given to the constructor; stop writes the clip here.
         */
        String path;

        @Implementation
        protected void __constructor__(String path, int format) {
            this.path = path;
        }

        @Implementation
        protected int addTrack(MediaFormat format) {
            // Index 0 is returned for any format; writeSampleData discards samples, so the index
            // is never checked.
            return 0;
        }

        @Implementation
        protected void start() {
        }

        @Implementation
        protected void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        }

        @Implementation
        protected void stop() throws Exception {
            if (writes) {
                // lavfi's testsrc generates a 216x384 test pattern at 30 fps, and -t 2 cuts it to
                // two seconds, matching the 2000 ms that setUp gives every media source.
                TestContent.ffmpeg("-f", "lavfi", "-i", "testsrc=size=216x384:rate=30", "-t", "2", path);
            }
        }

        @Implementation
        protected void release() {
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        // The editor's animation loops: frames come with the clock, as on a device.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        TestSupport.cacheLocalCatalogue();
        // Every MediaPlayer source reports a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        AppUtils.fontFolder(context()).mkdirs();
        // Static fields outlive a test in the same JVM, so the muxer flag, the frame list and
        // AppUtils.lastCallTime are reset here.
        HostMuxer.writes = true;
        drawnFrames.clear();
        AppUtils.lastCallTime = 0;
    }

    /** The editor as the image picker opens it, after the preview's Make has read the template. */
    private EditActivity openEditor() throws Exception {
        // Builds a zip for a template named Party and unzips it into the template data folder, as
        // a download from the home screen would.
        File zip = TestContent.template(AppUtils.templateDataDir(context()), "Party", 2, 1);
        AppUtils.unzip(context(), zip.getAbsolutePath());
        File data = new File(AppUtils.templateDataDir(context()), "Party/data.json");
        // The template name is set before MainActivity reads data.json, as the preview does when
        // Make is pressed.
        Constants.videoName = "Party";
        new MainActivity().mReadJsonFile(data.getAbsolutePath());
        // REPLACE_EXISTING lets the copy overwrite a data.json already in the temp images folder.
        Files.copy(data.toPath(), new File(AppUtils.tempImagesDir(context()), "data.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        File photo = new File(context().getCacheDir(), "photo.png");
        // A 300x400 red PNG serves as the single picked photo.
        Files.write(photo.toPath(), TestContent.png(300, 400, java.awt.Color.RED));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // Paths travel in "selector_results", the same extra the picker's Next button fills.
        Intent intent = new Intent(context(), EditActivity.class).putStringArrayListExtra("selector_results", photos);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The export button becoming visible marks the end of the editor's setup.
        waitFor(() -> editor.mIvExport.getVisibility() == View.VISIBLE);
        return editor;
    }

    private static String log(EditActivity editor) throws Exception {
        // Trimmed so that the endsWith checks on the final exit-code line ignore a trailing
        // newline.
        return new String(Files.readAllBytes(new File(editor.vkLogPath).toPath()), StandardCharsets.UTF_8).trim();
    }

    @Test
    public void withoutTheLibraryExportAsksForTheSetupDownloadOnlineAndForTheNetworkOffline() throws Exception {
        // Offline, export only shows an alert dialog, and no progress dialog is created.
        TestSupport.setOnline(false);
        File licence = new File(context().getFilesDir(), "ffmpeglicense.lic");
        licence.createNewFile();
        EditActivity editor = openEditor();
        assertFalse("the licence check refuses, so the editor drops the file", licence.exists());
        editor.mIvExport.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(editor.pDialog);

        TestSupport.setOnline(true);
        List<Runnable> downloads = new ArrayList<>();
        // AsyncTasks are collected instead of run, so the download never starts and the test can
        // count the tasks queued.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add); // the host has no route to the download server
        TestSupport.click(editor.mIvExport);
        Dialog setup = editor.alertDialog;
        assertTrue(setup.isShowing());
        assertEquals("Donwload Setup File", ((TextView) setup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.tv_progress).getVisibility());
        // Exactly one download task has been queued, and the counter has not advanced.
        assertEquals(1, downloads.size());
        assertEquals(0, editor.counter);
    }

    @Test
    public void exportRecordsTheFramesLaysTheMusicUnderThemAndOpensTheShareScreen() throws Exception {
        TestSupport.setOnline(true);
        AppConstants.admobAdsEnabled = true;
        // With the library file present, even empty, export goes past the setup download seen in
        // the first test and into recording.
        AppUtils.libVideoKitFile(context()).createNewFile();
        EditActivity editor = openEditor();
        editor.mIvExport.performClick();
        waitFor(() -> editor.pDialog != null);
        // Before recording, the editor's JSON_FILE has gained a first layer named watermark.
        JSONObject data = new JSONObject(AppUtils.readFileToString(editor.JSON_FILE.getAbsolutePath()));
        assertEquals("watermark", data.getJSONArray("layers").getJSONObject(0).getString("nm"));
        ViewGroup.LayoutParams size = editor.mLottieView.getLayoutParams();
        // The Lottie view is resized to 1080x1920 for recording.
        assertEquals(1080, size.width);
        assertEquals(1920, size.height);
        assertEquals(0, ((ViewGroup) editor.pDialog.findViewById(R.id.fl_adplaceholder)).getChildCount());

        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // Frames startFrame through startFrame+totalFrames are recorded, so frameIndex ends one
        // past totalFrames; with totalFrames 60, there are 61 draws and frameIndex is 61.
        assertEquals(editor.frameCreator.totalFrames + 1, editor.frameCreator.frameIndex);
        for (int i = 0; i <= editor.frameCreator.totalFrames; i++) {
            // Draw i must see frame startFrame+i; with startFrame 10, the list reads 10, 11, 12
            // and so on, and a frame drawn early or twice breaks this.
            assertEquals("each frame is drawn once, after it has been shown", editor.frameCreator.startFrame + i, (int) drawnFrames.get(i));
        }
        assertEquals(editor.frameCreator.totalFrames + 1, drawnFrames.size());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra("outputVideo"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Beat Video Maker"), video.getParentFile());
        // The name is bit.me_, eight digits, an underscore, six digits, then .mp4.
        assertTrue(video.getName().matches("bit\\.me_\\d{8}_\\d{6}\\.mp4"));
        // ffmpeg reports an error when the merged file lacks a first video stream or a first audio
        // stream, since both are mapped.
        TestContent.ffmpeg("-i", video.getPath(), "-map", "0:v:0", "-map", "0:a:0", "-f", "null", "-");
        // The ffmpeg log ends with exit code 0, the same success line that ProgressCalculator
        // turns into 100 below.
        assertTrue(log(editor).endsWith("ffmpeg4android: 0"));
        assertFalse(editor.pDialog.isShowing());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aMergeWithoutItsRecordingFailsWithAMessageAndOpensNoShareScreen() throws Exception {
        TestSupport.setOnline(true);
        AppConstants.admobAdsEnabled = false;
        // With no recording written, the merge has no video input.
        HostMuxer.writes = false;
        AppUtils.libVideoKitFile(context()).createNewFile();
        EditActivity editor = openEditor();
        editor.mIvExport.performClick();
        waitFor(editor::isFinishing);
        // Exit code 1 is logged, and no output file is left behind.
        assertTrue(log(editor).endsWith("ffmpeg4android: 1"));
        assertFalse(new File(editor.outputVideoFile).exists());
        assertFalse(editor.pDialog.isShowing());
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
        // With ads disabled, no custom ad dialog appears and no share screen is started.
        assertNull(editor.fullCustomAdsDailog);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void theProgressIsTheLoggedTimeAgainstTheDurationAndFullOnlyOnSuccess() throws Exception {
        File log = new File(context().getFilesDir(), "vk.log");
        ProgressCalculator progress = new ProgressCalculator(log.getPath());
        // A log file not yet written gives 0.
        assertEquals(0f, progress.calcProgress(4, 30), 0f);
        // The carriage-return ending mirrors the way ffmpeg rewrites its progress line.
        Files.write(log.toPath(), "frame=   30 fps=0.0 size= 0kB time=00:00:01.00 bitrate=N/A\r".getBytes(StandardCharsets.UTF_8));
        // time=00:00:01.00 against a duration of 4 gives 1/4 = 25%.
        assertEquals(25f, progress.calcProgress(4, 30), 0.01f);
        Files.write(log.toPath(), "frame=  120 time=00:00:04.00 bitrate=N/A\r\nffmpeg4android: 1\n".getBytes(StandardCharsets.UTF_8),
                java.nio.file.StandardOpenOption.APPEND);
        // time reaches 4 s, which would be 100%, but the last exit code is 1, so progress stops at
        // 99.
        assertEquals(99f, progress.calcProgress(4, 30), 0f);
        Files.write(log.toPath(), "time=00:00:01.00\nffmpeg4android: 0\n".getBytes(StandardCharsets.UTF_8));
        // The log is overwritten and the time is only 1 s, yet exit code 0 yields 100 regardless
        // of the time.
        assertEquals(100f, progress.calcProgress(4, 30), 0f);
    }
}
