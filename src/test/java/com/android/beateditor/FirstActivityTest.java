/*
 * Runs the home screen, FirstActivity, against a local ContentServer that serves a content tree
 * built in a temporary folder, with templates Party and Sunset and a Rings template under
 * BeatVideos/Wedding. setUp resets the static category position and ad counters, which persist
 * between tests, and tearDown stops the server. The tests cover the category and template lists,
 * download and unzip into the template data folder, a zip without folder entries, a failed
 * download, a template already on disk, the custom ad that gates an open, and the offline dialog.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ad.AppConstants;
import app.adapter.VideoThumbAdapter;
import app.media.AppUtils;
import app.remote.VideoItem;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Each test gets a fresh folder, deleted afterwards, so downloaded content never leaks between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        TestSupport.cacheLocalCatalogue();
        TestSupport.setOnline(true);
        File content = TestContent.build(folder.newFolder("content"), new String[]{"Party", "Sunset"}, new String[0]);
        TestContent.template(new File(content, "BeatVideos/Wedding"), "Rings", 1, 1);
        // The server serves the folder over HTTP; stopping it later makes any further download
        // fail.
        server = TestSupport.serve(content);
        // These statics survive between tests: the first category is selected, the ad gate is
        // closed with a launch count of 0, and adShowCount is 1.
        FirstActivity.selectedCategoryPos = 0;
        AppConstants.launchCount = 0;
        AppConstants.adShowCount = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeListsTheServersTemplatesAndATapDownloadsUnzipsAndOpensOne() throws Exception {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> home.mRecycleVideos.getAdapter() != null);
        // The server has two categories, and the first lists two templates: Party in row 0 and
        // Sunset in row 1.
        assertEquals(2, home.mRecycleCategory.getAdapter().getItemCount());
        assertEquals(2, home.mRecycleVideos.getAdapter().getItemCount());

        // Category 1 holds a single template; tapping back to category 0 restores the Party and
        // Sunset rows used below.
        TestSupport.tapRow(home.mRecycleCategory, 1);
        assertEquals(1, FirstActivity.selectedCategoryPos);
        assertEquals(1, home.mRecycleVideos.getAdapter().getItemCount());
        TestSupport.tapRow(home.mRecycleCategory, 0);

        // Row 1 is Sunset, which is not on disk, so the click downloads Sunset.zip, unzips it and
        // then starts MainActivity.
        TestSupport.row(home.mRecycleVideos, 1).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sunset", ((VideoItem) next.getSerializableExtra("videoData")).videoName);
        File template = new File(AppUtils.templateDataDir(home), "Sunset");
        assertTrue(new File(template, "data.json").isFile());
        assertFalse("the zip goes once unzipped", new File(AppUtils.templateDataDir(home), "Sunset.zip").exists());
    }

    @Test
    public void aTemplateZipWithoutFolderEntriesUnzipsItsDeeperFiles() throws Exception {
        // Zip tools may write the files alone, with no entry for their folders.
        File zip = new File(folder.getRoot(), "content/BeatVideos/Birthday/Sunset.zip");
        // The entries name only files, with no "Sunset/" or "Sunset/images/" directory entries, so
        // the unzip has to create the parent folders itself.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("Sunset/data.json"));
            out.write(TestContent.templateJson(1, 1).getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("Sunset/images/user_1.jpg"));
            out.write(TestContent.png(360, 640, java.awt.Color.GRAY));
        }
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> home.mRecycleVideos.getAdapter() != null);
        // Row 1 downloads this Sunset zip in place of the one built in setUp.
        TestSupport.click(TestSupport.row(home.mRecycleVideos, 1));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(new File(AppUtils.templateDataDir(home), "Sunset/images/user_1.jpg").isFile());
    }

    @Test
    public void aFailedDownloadHidesTheRowsProgressAndSaysSo() throws Exception {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> home.mRecycleVideos.getAdapter() != null);
        // The server is stopped after the list has loaded, so only the download fails.
        server.stop();
        View row = TestSupport.row(home.mRecycleVideos, 1);
        TestSupport.click(row);
        // The progress bar shows as soon as the row is tapped, before the failure arrives.
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        waitFor(() -> !AppUtils.isDownloading());
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mTxtPer).getVisibility());
        // The adapter's pending count returns to 0 after the failure.
        assertEquals(0, ((VideoThumbAdapter) home.mRecycleVideos.getAdapter()).pendingCount);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aTemplateAlreadyOnDiskOpensWithoutADownload() throws Exception {
        // An existing Party folder is enough for the template to count as downloaded.
        new File(AppUtils.templateDataDir(context()), "Party").mkdirs();
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> home.mRecycleVideos.getAdapter() != null);
        // With the server down, any download would fail; the next activity is read straight after
        // the click with no wait, so the open happens without a download.
        server.stop();
        TestSupport.row(home.mRecycleVideos, 0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("Party", ((VideoItem) next.getSerializableExtra("videoData")).videoName);
        assertFalse(new File(AppUtils.templateDataDir(home), "Party.zip").exists());
    }

    @Test
    public void everyCountedOpenGoesThroughTheCustomAdWhoseCloseOpensTheTemplate() throws Exception {
        new File(AppUtils.templateDataDir(context()), "Party").mkdirs();
        AppConstants.admobAdsEnabled = false;
        // With ads disabled and a launch count of 1, this open is a counted one.
        AppConstants.launchCount = 1;
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> home.mRecycleVideos.getAdapter() != null);
        TestSupport.row(home.mRecycleVideos, 0).performClick();
        // The click starts nothing and resets launchCount to 0, so the ad takes the place of the
        // open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, AppConstants.launchCount);

        VideoThumbAdapter adapter = (VideoThumbAdapter) home.mRecycleVideos.getAdapter();
        // The ad dialog's view is reached only after idle(100).
        TestSupport.idle(100);
        // Closing the ad is what finally starts MainActivity.
        adapter.fullAdsDialog.getView().findViewById(R.id.iv_close).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheHomeShowsTheNoInternetDialog() {
        TestSupport.setOnline(false);
        // Offline, the home screen shows a dialog and never sets an adapter, so no template list
        // is loaded.
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(home.mRecycleVideos.getAdapter());
    }
}
