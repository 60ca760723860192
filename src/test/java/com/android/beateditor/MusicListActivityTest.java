/*
 * Robolectric tests for MusicListActivity, the music picker whose categories and tracks come from
 * the BeatMusics part of the served tree. Row 0 of each category is the template's default music,
 * taken from Constants.defaultMusicPath. The tests check that a download unzips a track into the
 * music folder, that one download runs at a time, and that a failed download leaves nothing behind
 * and frees the downloader. They also cover previewing on tap, the offline dialog, and the full
 * round trip from EditActivity, which writes the chosen track's beat into the template's pre-comp
 * layers. The static catPos and MusicListAdapter.playingPosition are shared by every screen, so
 * setUp resets both.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.row;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;


import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.adapter.MusicListAdapter;
import app.media.AppUtils;
import app.media.Constants;
import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Root of the served tree; tests add a Rock category to it before opening the list.
     */
    private File content;
    /**
     * Tests stop it early to make the list fetch or a download fail; tearDown stops it again.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        // The editor's animation loops: frames come with the clock, as on a device.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        TestSupport.setOnline(true);
        // No templates and two tracks, Beat1 and Beat2, so row 1 is Beat1 and row 2 is Beat2 after
        // the default row.
        content = TestContent.build(folder.newFolder("content"), new String[0], new String[]{"Beat1", "Beat2"});
        server = TestSupport.serve(content);
        MusicListActivity.catPos = 0;
        // -1 marks no row previewing, the value the preview test expects after a stop.
        MusicListAdapter.playingPosition = -1;
        // Every data source reports a 60-second track, long enough that no preview ends during a
        // test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // An empty music.mp3 in a folder named Party stands as the template's music; its path is
        // what row 0 plays and returns.
        File templateMusic = new File(folder.newFolder("Party"), "music.mp3");
        templateMusic.createNewFile();
        Constants.defaultMusicPath = templateMusic.getAbsolutePath();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The adapter is set only once the category list has been fetched, so waiting for it waits for
     * the fetch.
     */
    private MusicListActivity openList() throws Exception {
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        waitFor(() -> list.mRecycleMusic.getAdapter() != null);
        return list;
    }

    /**
     * Finds a child of the row bound at that position, so the checks see what the adapter drew.
     */
    private static View view(MusicListActivity list, int position, int id) throws Exception {
        return row(list.mRecycleMusic, position).findViewById(id);
    }

    @Test
    public void theListShowsTheServersCategoriesWithTheTemplateMusicFirstAndATabSelectsACategory() throws Exception {
        // A second category, Rock, holding one track, Drums, is added beside the tracks' own
        // category.
        File rock = new File(content, "BeatMusics/Rock");
        rock.mkdirs();
        TestContent.track(rock, "Drums");
        MusicListActivity list = openList();
        assertEquals(2, list.mRecycleMusicCat.getAdapter().getItemCount());
        // Three rows in the first category: the default music plus Beat1 and Beat2.
        assertEquals(3, list.mRecycleMusic.getAdapter().getItemCount());
        assertEquals("Default Music", ((TextView) view(list, 0, R.id.mTxtName)).getText().toString());
        assertEquals(View.VISIBLE, view(list, 0, R.id.mTxtUse).getVisibility());
        assertEquals("Beat2", ((TextView) view(list, 2, R.id.mTxtName)).getText().toString());
        // Beat2 is not downloaded yet, so its row offers the download icon rather than Use.
        assertEquals(View.VISIBLE, view(list, 2, R.id.mImgDownload).getVisibility());

        TestSupport.tapRow(list.mRecycleMusicCat, 1);
        assertEquals(1, MusicListActivity.catPos);
        // Rock shows two rows, the default music ahead of its single track, so row 0 is the
        // default in every category.
        assertEquals(2, list.mRecycleMusic.getAdapter().getItemCount());
        assertEquals("Drums", ((TextView) view(list, 1, R.id.mTxtName)).getText().toString());
    }

    @Test
    public void aDownloadUnzipsTheTrackAndItsUseReturnsTheMp3WhileOtherDownloadsAndUseWaitForIt() throws Exception {
        MusicListActivity list = openList();
        // Starts the Beat1 download; the downloader is busy and the row shows its progress.
        view(list, 1, R.id.mImgDownload).performClick();
        assertTrue(AppUtils.isDownloading());
        assertEquals(View.VISIBLE, view(list, 1, R.id.mRelProcess).getVisibility());

        // While Beat1 downloads, a second download is refused (its row shows no progress) and Use
        // on the default row does not close the list.
        view(list, 2, R.id.mImgDownload).performClick();
        assertEquals(View.GONE, view(list, 2, R.id.mRelProcess).getVisibility());
        view(list, 0, R.id.mTxtUse).performClick();
        assertFalse(list.isFinishing());

        waitFor(() -> !AppUtils.isDownloading());
        File track = new File(AppUtils.musicDataDir(list), "Beat1");
        assertTrue(new File(track, "Beat1.mp3").isFile());
        assertTrue(new File(track, "Beat1.json").isFile());
        // After unzipping, the track folder holds the mp3 and its json beat file, the zip is gone,
        // and Beat2 was never fetched.
        assertFalse(new File(AppUtils.musicDataDir(list), "Beat1.zip").exists());
        assertFalse(new File(AppUtils.musicDataDir(list), "Beat2").exists());
        assertEquals("100%", ((TextView) view(list, 1, R.id.mTxtPer)).getText().toString());
        // Advances the host by 100 ms so the rows are redrawn before their icons are checked.
        TestSupport.idle(100);
        assertEquals(View.VISIBLE, view(list, 1, R.id.mTxtUse).getVisibility());
        assertEquals(View.VISIBLE, view(list, 2, R.id.mImgDownload).getVisibility());

        view(list, 1, R.id.mTxtUse).performClick();
        assertTrue(list.isFinishing());
        // Use finishes with result code 151, the path of the mp3 and a start time of zero;
        // EditActivity receives this same code in the editor test.
        assertEquals(151, shadowOf(list).getResultCode());
        assertEquals(new File(track, "Beat1.mp3").getAbsolutePath(), shadowOf(list).getResultIntent().getStringExtra("path"));
        assertEquals("00:00:00", shadowOf(list).getResultIntent().getStringExtra("startTime"));
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndFreesTheDownloaderForTheNext() throws Exception {
        MusicListActivity list = openList();
        // With the server down, the Beat1 download fails; the music folder must stay empty, with
        // no partial zip left.
        server.stop();
        view(list, 1, R.id.mImgDownload).performClick();
        waitFor(() -> !AppUtils.isDownloading());
        assertEquals(0, AppUtils.musicDataDir(list).list().length);

        // A new download can start, so the failure cleared the busy flag.
        view(list, 2, R.id.mImgDownload).performClick();
        assertTrue(AppUtils.isDownloading());
        waitFor(() -> !AppUtils.isDownloading());
    }

    @Test
    public void aFailedDownloadGivesTheRowItsDownloadIconBackForARetry() throws Exception {
        MusicListActivity list = openList();
        // The same failed download, this time checking the row: the progress ring hides and the
        // download icon returns.
        server.stop();
        view(list, 1, R.id.mImgDownload).performClick();
        waitFor(() -> !AppUtils.isDownloading());
        TestSupport.idle(100);
        assertEquals(View.GONE, view(list, 1, R.id.circularProgressBar).getVisibility());
        assertEquals(View.VISIBLE, view(list, 1, R.id.mImgDownload).getVisibility());
    }

    @Test
    public void aTapPreviewsATrackOnTheDeviceAndASecondTapOrLeavingStopsIt() throws Exception {
        ActivityController<MusicListActivity> controller = Robolectric.buildActivity(MusicListActivity.class).setup();
        MusicListActivity list = controller.get();
        waitFor(() -> list.mRecycleMusic.getAdapter() != null);
        // Tapping the default row plays the template music and starts an animation on its icon.
        row(list.mRecycleMusic, 0).performClick();
        assertTrue(list.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(Constants.defaultMusicPath), shadowOf(list.mediaPlayer).getDataSource());
        TestSupport.idle(100);
        assertNotNull(view(list, 0, R.id.mImgDefault).getAnimation());

        // A second tap on the playing row stops it, releases the player and clears the icon's
        // animation.
        row(list.mRecycleMusic, 0).performClick();
        assertNull(list.mediaPlayer);
        TestSupport.idle(100);
        assertNull(view(list, 0, R.id.mImgDefault).getAnimation());

        // Beat1 has no file on the device yet, so its tap starts nothing and no row is marked
        // playing.
        row(list.mRecycleMusic, 1).performClick();
        assertNull("a track not downloaded has nothing to play", list.mediaPlayer);
        assertEquals(-1, MusicListAdapter.playingPosition);

        row(list.mRecycleMusic, 0).performClick();
        assertTrue(list.mediaPlayer.isPlaying());
        // Pausing the screen stops the preview and clears both the player and the playing
        // position.
        controller.pause();
        assertNull(list.mediaPlayer);
        assertEquals(-1, MusicListAdapter.playingPosition);
    }

    @Test
    public void offlineOrAFailedFetchShowsTheNoInternetDialog() throws Exception {
        // Offline, the dialog shows at once and no adapter is set, since no fetch was made.
        TestSupport.setOnline(false);
        MusicListActivity offline = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(offline.mRecycleMusic.getAdapter());

        // Resetting the dialog record means the next check can only see a dialog raised by the
        // failed fetch.
        ShadowAlertDialog.reset();
        TestSupport.setOnline(true);
        server.stop();
        MusicListActivity failed = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(failed.mRecycleMusic.getAdapter());
    }

    @Test
    public void theEditorShowsTheChosenTrackAndWritesItsBeatIntoThePreCompLayers() throws Exception {
        File templates = AppUtils.templateDataDir(context());
        // Unpacks a Party template with two image layers and one text layer into the template
        // folder, as a preview download would.
        AppUtils.unzip(context(), TestContent.template(templates, "Party", 2, 1).getPath());
        Constants.videoName = "Party";
        File dataJson = new File(templates, "Party/data.json");
        // Reading the json through MainActivity fills the static layer lists as the make step
        // does, and the copy into tempImagesDir mirrors make's backup.
        new MainActivity().mReadJsonFile(dataJson.getPath());
        AppUtils.copyFile(dataJson, new File(AppUtils.tempImagesDir(context()), "data.json"));
        ArrayList<String> photos = new ArrayList<>();
        // Two 90×160 red PNGs stand as the images chosen in the picker.
        for (int i = 0; i < 2; i++) {
            File photo = folder.newFile("photo" + i + ".png");
            Files.write(photo.toPath(), TestContent.png(90, 160, java.awt.Color.RED));
            photos.add(photo.getPath());
        }
        Intent picked = new Intent(context(), EditActivity.class).putStringArrayListExtra("selector_results", photos);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, picked).setup().get();
        // Advances the host by 1000 ms so the editor finishes building its preview before the
        // change button is used.
        TestSupport.idle(1000);

        edit.findViewById(R.id.mRelChangeBtn).performClick();
        Intent toList = shadowOf(edit).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), toList.getComponent().getClassName());
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, toList).setup().get();
        waitFor(() -> list.mRecycleMusic.getAdapter() != null);
        view(list, 1, R.id.mImgDownload).performClick();
        waitFor(() -> !AppUtils.isDownloading());
        TestSupport.idle(100);
        view(list, 1, R.id.mTxtUse).performClick();
        // Feeds the list's result back to the editor as the activity result for its request.
        shadowOf(edit).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("Beat1", edit.mTxtMusicnm.getText().toString());
        File mp3 = new File(AppUtils.musicDataDir(list), "Beat1/Beat1.mp3");
        assertEquals(DataSource.toDataSource(edit, Uri.fromFile(mp3)), shadowOf(edit.mediaPlayer).getDataSource());
        JSONObject beat = new JSONObject(AppUtils.readFileToString(new File(AppUtils.musicDataDir(list), "Beat1/Beat1.json").getPath()));
        // The editor's json is re-read from disk after the result has been handled.
        JSONArray layers = new JSONObject(AppUtils.readFileToString(edit.JSON_FILE.getPath())).getJSONArray("layers");
        int preComps = 0;
        for (int i = 0; i < layers.length(); i++) {
            JSONObject scale = layers.getJSONObject(i).getJSONObject("ks").getJSONObject("s");
            if (layers.getJSONObject(i).getString("nm").contains("Pre-comp")) {
                preComps++;
                // Each layer whose name holds Pre-comp now carries the track's beat as its scale
                // value.
                assertEquals(beat.toString(), scale.toString());
            } else {
                // The other layers keep a scale with a of 0, Lottie's mark for a value that is not
                // animated.
                assertEquals(0, scale.getInt("a"));
            }
        }
        // Two pre-comp layers, one for each of the template's two images.
        assertEquals(2, preComps);

        // The result the default row's Use would send; the editor then names the music Default
        // Music.
        Intent defaultMusic = new Intent().putExtra("path", Constants.defaultMusicPath).putExtra("startTime", "00:00:00");
        shadowOf(edit).receiveResult(toList, 151, defaultMusic);
        assertEquals("Default Music", edit.mTxtMusicnm.getText().toString());
    }
}
