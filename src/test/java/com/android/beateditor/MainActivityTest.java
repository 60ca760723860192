/*
 * Robolectric tests for the template preview screen, MainActivity. Each test opens it with an
 * intent whose VideoItem points at a zip under BeatVideos/Birthday on a local ContentServer, which
 * serves a temporary tree built in setUp. The tests read the activity's own fields (make button,
 * Lottie view, media player, play icon) to follow the download, the looping preview and its music,
 * tap-to-pause, and the hand-off to the image picker, both direct and through the custom ad. They
 * also check that the player is released on destroy and what the screen does on each failure.
 * setUp resets the static counters in AppConstants and AppUtils, so every test starts from the
 * same counts.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ad.AppConstants;
import app.media.AppUtils;
import app.media.Constants;
import app.remote.VideoItem;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started on the content tree in setUp and stopped in tearDown; tests may also write into the
     * tree while it is being served.
     */
    private ContentServer server;
    /**
     * Root of the served tree; the broken-zip test writes a bad Broken.zip into it while it is
     * being served.
     */
    private File content;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        TestSupport.cacheLocalCatalogue();
        TestSupport.setOnline(true);
        // The host's media framework: every data source is a two-second track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Frames come with the clock, as on a device, not all at once on an idle looper.
        ShadowChoreographer.setPaused(true);
        // Only the name Party is given, in the first array, and the second array is empty; the
        // Gone template requested later is not among them, which is what makes its download fail.
        content = TestContent.build(folder.newFolder("content"), new String[]{"Party"}, new String[0]);
        server = TestSupport.serve(content);
        // With launchCount at 0 and adShowCount at 2 a make goes straight to the picker; the ad
        // test raises launchCount to 2 to reach the ad branch instead.
        AppConstants.launchCount = 0;
        AppConstants.adShowCount = 2;
        // Cleared so the first click of a test is not taken for a fast repeat of an earlier one.
        AppUtils.lastCallTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The zip path is relative to the served root, matching the layout TestContent.build writes
     * for templates.
     */
    private static Intent preview(String name) {
        VideoItem item = new VideoItem();
        item.videoName = name;
        item.videoZip = "BeatVideos/Birthday/" + name + ".zip";
        return new Intent(context(), MainActivity.class).putExtra("videoData", item);
    }

    /**
     * setup() runs create, start and resume; the make button turning visible is what the tests
     * take as the end of loading.
     */
    private static MainActivity loaded(String name) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, preview(name)).setup().get();
        waitFor(() -> activity.mRelMakeBtn.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void aNewTemplateIsDownloadedWithTheFontsAndPlaysItsImagesAndMusicLooping() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, preview("Party")).setup().get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Preview...", shadowOf(dialog).getMessage().toString());
        waitFor(() -> activity.mRelMakeBtn.getVisibility() == View.VISIBLE);
        assertFalse(dialog.isShowing());
        // The downloaded zip is deleted once unpacked, leaving only the template's folder.
        assertFalse(new File(AppUtils.templateDataDir(activity), "Party.zip").exists());
        assertTrue(activity.mLottieView.isAnimating());
        MediaPlayer first = activity.mediaPlayer;
        assertTrue(first.isPlaying());
        // The tracks are two seconds long, so looping soon replaces the player with a new
        // MediaPlayer; the animation must still be running afterwards.
        waitFor(() -> activity.mediaPlayer != first); // the loop restarts the music
        assertTrue(activity.mLottieView.isAnimating());
        assertTrue(activity.mediaPlayer.isPlaying());

        // What the image and text layers ask for when they are drawn.
        LottieDrawable drawable = (LottieDrawable) activity.mLottieView.getDrawable();
        // Asked for twice, so the check below covers an asset that has already been loaded once.
        drawable.getImageAsset("image_1");
        Bitmap photo = drawable.getImageAsset("image_1");
        assertEquals(360, photo.getWidth());
        assertEquals(640, photo.getHeight());
        Typeface font = drawable.getTypeface("DejaVu Sans", "Book");
        // The typeface comes from the template's bundled font.ttf, while DejaVuSans.ttf reaches
        // the shared font folder later, which is why the next line waits for it.
        assertEquals("the template's own font", "font.ttf", shadowOf(font).getFontDescription().getFamilyName());
        waitFor(() -> new File(AppUtils.fontFolder(activity), "DejaVuSans.ttf").isFile());
    }

    @Test
    public void aTapPausesBothAndThePlayIconResumesBoth() throws Exception {
        MainActivity activity = loaded("Party");
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart make one tap on the animation.
        activity.mLottieView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.mLottieView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(activity.mLottieView.isAnimating());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.mImgPlay.getVisibility());

        // Cleared again so the play icon click is not dropped as too soon after the tap.
        AppUtils.lastCallTime = 0;
        activity.mImgPlay.performClick();
        assertTrue(activity.mLottieView.isAnimating());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, activity.mImgPlay.getVisibility());
    }

    @Test
    public void makeReadsTheTemplateBacksUpItsJsonAndOpensThePickerForItsImages() throws Exception {
        // The backup folder is seeded with a stray file; the final assert shows that make empties
        // it before copying data.json in.
        File backup = AppUtils.tempImagesDir(context());
        assertTrue(new File(backup, "old.jpg").createNewFile());
        MainActivity activity = loaded("Party");
        activity.mRelMakeBtn.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesSelectorActivity.class.getName(), next.getComponent().getClassName());
        // The picker is told to take exactly as many images as the template has image layers, 2
        // here, matching Constants.imageCount.
        assertEquals(2, next.getIntExtra("selector_max_image_number", 0));
        assertEquals(10000, next.getIntExtra("selector_min_image_size", 0));
        assertEquals("Multi", next.getStringExtra("pick"));
        assertTrue(activity.isFinishing());
        assertEquals(2, Constants.imageCount);
        assertEquals(1, Constants.textCount);
        assertEquals("user_2.jpg", MainActivity.assetHWList.get(1).getImageName());
        assertEquals("Happy 1", MainActivity.textDataList.get(0).getTextValue());
        assertArrayEquals(new String[]{"data.json"}, backup.list());
    }

    @Test
    public void theCountedMakeGoesThroughTheCustomAdWhoseCloseOpensThePicker() throws Exception {
        // With AdMob off, the counted make shows the app's own full-screen ad dialog.
        AppConstants.admobAdsEnabled = false;
        AppConstants.launchCount = 2;
        MainActivity activity = loaded("Party");
        activity.mRelMakeBtn.performClick();
        // Nothing starts yet, because the ad stands between the click and the picker, and the
        // launch count goes back to 0.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, AppConstants.launchCount);
        // Advances the host by 100 ms before the ad's close button is looked up.
        TestSupport.idle(100);
        activity.fullCustomAdsDailog.getView().findViewById(R.id.iv_close).performClick();
        assertEquals(ImagesSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheScreenReleasesThePausedPlayerAndMusicThatFailsLeavesNone() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, preview("Party")).setup();
        MainActivity activity = controller.get();
        waitFor(() -> activity.mRelMakeBtn.getVisibility() == View.VISIBLE);
        MediaPlayer player = activity.mediaPlayer;
        // Walks the lifecycle all the way down; the player captured before must end in the END
        // state, so it was released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        File music = new File(AppUtils.templateDataDir(context()), "Party/music.mp3");
        // Makes setDataSource on the template's music throw, so the preview opened next keeps no
        // player at all.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context(), Uri.fromFile(music)), new IOException("no music"));
        MainActivity again = loaded("Party");
        assertNull(again.mediaPlayer);
    }

    @Test
    public void aTemplateTheServerLacksOrABrokenZipLeavesNoMakeButtonAndOfflineAsksForTheNetwork() throws Exception {
        // Gone has no zip on the server: the dialog closes, a toast appears and the screen
        // finishes without a make button.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, preview("Gone")).setup().get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
        assertEquals(View.GONE, activity.mRelMakeBtn.getVisibility());
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Bytes that are not a zip, served under the name the next preview asks for.
        Files.write(new File(content, "BeatVideos/Birthday/Broken.zip").toPath(), "no zip".getBytes(StandardCharsets.UTF_8));
        MainActivity broken = Robolectric.buildActivity(MainActivity.class, preview("Broken")).setup().get();
        ProgressDialog brokenDialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !brokenDialog.isShowing());
        // Gives the failed unzip 500 ms to settle before checking that the make button stayed
        // hidden.
        TestSupport.idle(500);
        assertEquals(View.GONE, broken.mRelMakeBtn.getVisibility());

        // Offline, the screen asks for the network with an alert and downloads nothing, so no
        // Party folder is created.
        TestSupport.setOnline(false);
        Robolectric.buildActivity(MainActivity.class, preview("Party")).setup();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(new File(AppUtils.templateDataDir(context()), "Party").exists());
    }
}
