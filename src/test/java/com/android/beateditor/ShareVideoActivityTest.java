/*
 * Drives the share screen under Robolectric with an empty file at the path the export uses, passed
 * in the "outputVideo" extra. It checks that the player starts once prepared, that a touch and the
 * play icon toggle it, that home and back leave the screen, and that sharing sends the provider's
 * content URI through a chooser or to one installed package. setUp creates the file and the
 * activity before every test, and click clears the repeat guard and runs the looper so each tap
 * counts.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import app.media.AppUtils;

/**
 * The share screen, opened as EditActivity opens it with the exported video.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {

    /**
     * The URI the provider is expected to give for the video: its external_files root plus the
     * path under external storage, with the space as %20. It must change with the folder or file
     * name in setUp.
     */
    private static final String URI = "content://com.android.beateditor.provider/external_files/Beat%20Video%20Maker/bit.me_1.mp4";

    private File video;
    private ShareVideoActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        // A static value that outlives a test, so a tap from an earlier test is not taken as a
        // repeat.
        AppUtils.lastCallTime = 0;
        video = new File(Environment.getExternalStorageDirectory(), "Beat Video Maker/bit.me_1.mp4");
        // The folder and the file must exist before the screen opens and reads the path.
        video.getParentFile().mkdirs();
        video.createNewFile();
        Intent intent = new Intent(context(), ShareVideoActivity.class).putExtra("outputVideo", video.getPath());
        // setup() takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(ShareVideoActivity.class, intent).setup().get();
    }

    private void click(View view) {
        AppUtils.lastCallTime = 0; // taps further apart than the app's repeat guard
        view.performClick();
        // Lets work the tap posted on the main looper run before the assertions.
        TestSupport.idle(10);
    }

    @Test
    public void theVideoPlaysOnceReadyATapPausesItAndHomeLeavesOnlyTheHomeScreen() {
        ShadowVideoView player = shadowOf(screen.mVideoView);
        assertEquals(video.getPath(), player.getVideoPath());
        assertEquals(View.VISIBLE, screen.progress.getVisibility());
        // The test fires the player's prepared callback itself, and the progress view should hide
        // on it.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, screen.progress.getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later on the player, taken as one tap that pauses it.
        screen.mVideoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        screen.mVideoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, screen.mImgPlay.getVisibility());
        click(screen.mImgPlay);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, screen.mImgPlay.getVisibility());

        click(screen.mImgHome);
        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Back only finishes the screen; nothing new is started.
        click(screen.mImgBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheProvidersUriToAnyAppOrToAnInstalledOneAndToastsForAMissingOne() {
        click(screen.mRelShare);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(URI), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // No app for this icon is installed yet, so nothing may start and the toast shows instead.
        click(screen.imgWup);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once the package is installed the screen finds it and sends the video straight to it,
        // with read permission on the URI.
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);
        click(screen.imgWup);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.parse(URI), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
