/*
 * Robolectric tests for the saved-videos list on FirstActivity and for VideoViewerActivity, whose
 * pager holds one VideoPlayerFragment per saved video. setUp writes two .mp4 files and a .txt with
 * set modification times into the app-named folder on external storage, and it works offline with
 * AdMob off. The tests check that the home lists only the videos, newest first, and that a tap,
 * directly or through the custom ad, opens the viewer at the same position. In the viewer they
 * check that only the shown page loads and plays, that tap and play icon pause and resume, that
 * share goes through the FileProvider, and how a delete, confirmed or declined, changes the pages.
 * The helpers start the viewer as the home does and find the single page that is resumed.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.ad.AppConstants;
import app.adapter.MyVideosAdapter;
import app.media.AppUtils;
import app.player.VideoPlayerFragment;
import app.remote.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        // Offline by default, so the home makes no template request and a counted tap shows no ad.
        TestSupport.setOnline(false);
        AppConstants.launchCount = 0;
        // With launchCount at 0 and adShowCount at 1 a tap opens the viewer directly; the ad test
        // lowers adShowCount to 0.
        AppConstants.adShowCount = 1;
        AppConstants.admobAdsEnabled = false;
        // The folder named after the app on external storage, where the home looks for saved
        // videos.
        File saved = new File(Environment.getExternalStorageDirectory(), context().getString(R.string.app_name));
        saved.mkdirs();
        // Names sort the other way round from their times, and a non-video sits beside them.
        newer = video(saved, "a_new.mp4", 2_000_000L);
        older = video(saved, "b_old.mp4", 1_000_000L);
        video(saved, "c_notes.txt", 3_000_000L);
    }

    @Test
    public void homeListsTheSavedVideosNewestFirstAndATapOpensTheViewerAtThatVideo() throws Exception {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        MyVideosAdapter adapter = (MyVideosAdapter) home.mRecycleMyVideos.getAdapter();
        // The .txt file is left out, and the newer modification time comes first.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), adapter.paths);

        AppUtils.lastCallTime = 0;
        TestSupport.row(home.mRecycleMyVideos, 1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoViewerActivity.class.getName(), next.getComponent().getClassName());
        // The position of the tapped row travels in videoposition, and the viewer's pager opens on
        // that page.
        assertEquals(1, next.getIntExtra("videoposition", -1));

        VideoViewerActivity viewer = Robolectric.buildActivity(VideoViewerActivity.class, next).setup().get();
        assertEquals(1, viewer.mViewPager.getCurrentItem());
        assertEquals(older.getAbsolutePath(), shown(viewer).filePath);
    }

    @Test
    public void aCountedTapOnlineGoesThroughTheCustomAdWhoseCloseOpensTheViewer() throws Exception {
        TestSupport.setOnline(true);
        // The home's template request goes to a closed port of this machine and fails quietly.
        context().getSharedPreferences("KeyPrefs", Context.MODE_PRIVATE).edit()
                .putString("feKey", TestSupport.charList("http://127.0.0.1:9/")).commit();
        RetrofitClient.client = null;
        TestSupport.cacheLocalCatalogue();
        AppConstants.adShowCount = 0;
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AppUtils.lastCallTime = 0;
        TestSupport.row(home.mRecycleMyVideos, 1).performClick();
        // Online with the ad due, the tap opens nothing yet.
        assertNull(shadowOf(home).getNextStartedActivity());

        TestSupport.idle(100);
        MyVideosAdapter adapter = (MyVideosAdapter) home.mRecycleMyVideos.getAdapter();
        // Closing the custom ad's dialog completes the tap: the viewer opens at row 1, as a direct
        // tap would.
        adapter.fullAdsDialog.getView().findViewById(R.id.iv_close).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoViewerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("videoposition", -1));
    }

    @Test
    public void theShownPageAloneStartsPlayingOncePreparedAndATapOrThePlayIconPausesAndResumes() throws Exception {
        VideoViewerActivity viewer = viewer(0);
        VideoPlayerFragment page = shown(viewer);
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment != page) {
                // Pages kept beside the shown one set no video URI, so only one file is opened at
                // a time.
                assertNull("an unshown page loads nothing", shadowOf(((VideoPlayerFragment) fragment).videoView).getVideoURIString());
            }
        }
        assertEquals(newer.getAbsolutePath(), shadowOf(page.videoView).getVideoURIString());
        // The progress bar stays up until the video view reports the file prepared.
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());

        // The host's media engine reports the file prepared.
        shadowOf(page.videoView).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(page.videoView.isPlaying());

        AppUtils.lastCallTime = 0;
        long now = SystemClock.uptimeMillis();
        // A down event alone pauses the video and brings up the play icon.
        page.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(page.videoView.isPlaying());
        assertEquals(View.VISIBLE, page.playIcon.getVisibility());

        AppUtils.lastCallTime = 0;
        page.playIcon.performClick();
        assertTrue(page.videoView.isPlaying());
        assertEquals(View.GONE, page.playIcon.getVisibility());
    }

    @Test
    public void aSlowTapOnTheVideoPausesItOnce() throws Exception {
        // Page 0 of the viewer, prepared before the tap so it is playing.
        VideoPlayerFragment page = shown(viewer(0));
        shadowOf(page.videoView).getOnPreparedListener().onPrepared(null);
        AppUtils.lastCallTime = 0;
        long now = SystemClock.uptimeMillis();
        page.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger lifts after the fast-click window.
        AppUtils.lastCallTime = 0;
        // The up arrives 600 ms after the down, with the click time cleared; the video must stay
        // paused, showing the up does not toggle it back.
        page.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(page.videoView.isPlaying());
        assertEquals(View.VISIBLE, page.playIcon.getVisibility());
    }

    @Test
    public void shareSendsTheFileThroughTheProviderAndBackEndsTheViewer() throws Exception {
        // Position 1 is the older video, so the shared URI must end in its file name.
        VideoViewerActivity viewer = viewer(1);
        VideoPlayerFragment page = shown(viewer);
        AppUtils.lastCallTime = 0;
        page.shareButton.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from the app's provider authority is shared, not the file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.android.beateditor.provider", uri.getAuthority());
        assertEquals(older.getName(), uri.getLastPathSegment());

        page.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteAsksNoKeepsTheVideoYesRemovesFileAndPageAndTheLastOneEndsTheViewer() throws Exception {
        VideoViewerActivity viewer = viewer(1);

        // No closes the dialog and leaves both the file and the page.
        delete(viewer, R.id.btn_no);
        assertTrue(older.exists());
        assertEquals(2, viewer.adapter.getCount());

        delete(viewer, R.id.btn_yes);
        assertFalse(older.exists());
        // Yes deletes the file and its page, and the pager falls back to the newer video.
        assertEquals(1, viewer.adapter.getCount());
        assertEquals(newer.getAbsolutePath(), shown(viewer).filePath);
        assertFalse(viewer.isFinishing());

        // Deleting the last video finishes the viewer.
        delete(viewer, R.id.btn_yes);
        assertFalse(newer.exists());
        assertTrue(viewer.isFinishing());
    }

    private static File video(File folder, String name, long time) throws Exception {
        File file = new File(folder, name);
        // Four bytes are enough for a file the list and viewer only name; the modification time is
        // what orders them.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        file.setLastModified(time);
        return file;
    }

    /**
     * The viewer as the home's tap starts it.
     */
    private VideoViewerActivity viewer(int position) {
        // Lists both paths newest first, the order the home passes, so positions match the home's
        // rows.
        Intent intent = new Intent(context(), VideoViewerActivity.class)
                .putStringArrayListExtra("videolist", new ArrayList<>(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath())))
                .putExtra("videoposition", position);
        return Robolectric.buildActivity(VideoViewerActivity.class, intent).setup().get();
    }

    /**
     * The page on screen: the one resumed.
     */
    private static VideoPlayerFragment shown(VideoViewerActivity viewer) {
        VideoPlayerFragment shown = null;
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            // Only the resumed fragment counts as shown; the assert fails if two are resumed at
            // once.
            if (fragment.isResumed()) {
                assertNull("one page shows at a time", shown);
                shown = (VideoPlayerFragment) fragment;
            }
        }
        return shown;
    }

    /**
     * Delete on the shown page, then the dialog's button.
     */
    private static void delete(VideoViewerActivity viewer, int button) {
        // Cleared so the delete click is not dropped as a fast repeat of an earlier one.
        AppUtils.lastCallTime = 0;
        shown(viewer).deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        // Either button must close the dialog.
        assertFalse(dialog.isShowing());
    }
}
