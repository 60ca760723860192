/*
 * Lists music by category and previews tracks. initView fetches the categories when online;
 * showCategories fills the category row and calls showMusic, which rebuilds the track list with an
 * added first row for the template's music. musicPath maps a row to a file: row 0 to
 * Constants.defaultMusicPath, any other row to an mp3 inside a folder named after its zip under
 * AppUtils.musicDataDir. At most one MediaPlayer exists at a time, and the static
 * MusicListAdapter.playingPosition and selectedMusicCat mark the row that plays; every stop path
 * clears the mark and redraws. Leaving the screen through onPause stops playback.
 */
package com.android.beateditor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.MusicCategoryAdapter;
import app.adapter.MusicListAdapter;
import app.media.AppUtils;
import app.media.Constants;
import app.media.GestureClickListener;
import app.remote.ApiService;
import app.remote.MusicCategory;
import app.remote.MusicItem;
import app.remote.MusicResponse;
import app.remote.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the music tracks of the server by category, the template's own music first. A tap on a
 * row previews its track; Use hands the track back to EditActivity (result 151).
 */
public class MusicListActivity extends BaseActivity implements MusicListAdapter.MusicListListener {

    /**
     * Static, so the selected category outlives the activity; showCategories resets it when a new
     * list is too short.
     */
    public static int catPos = 0;
    /** The category of the track that is playing. */
    public static int selectedMusicCat = 0;

    public RecyclerView mRecycleMusicCat;
    public RecyclerView mRecycleMusic;
    public MusicCategoryAdapter categoryAdapter;
    public MusicListAdapter musicListAdapter;
    public ArrayList<MusicCategory> categories = new ArrayList<>();
    public ArrayList<MusicItem> musicList = new ArrayList<>();
    /**
     * Null whenever nothing plays; stopMusic releases it and clears the field.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecycleMusicCat = findViewById(R.id.mRecycleMusicCat);
        mRecycleMusic = findViewById(R.id.mRecycleMusic);

        // Offline, only the dialog shows and both lists stay empty.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNoInternetDialog(this, false);
            return;
        }
        RetrofitClient.createClient(this).create(ApiService.class)
                .fetchMusic("BeatMusics", BuildConfig.APPLICATION_ID)
                .enqueue(new Callback<MusicResponse>() {
                    @Override
                    public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                        // Retrofit gives a null body for an error status; that case and a body
                        // without beatMusics both go to onFailure.
                        if (response.body() != null && response.body().beatMusics != null) {
                            showCategories(response.body().beatMusics);
                        } else {
                            onFailure(call, new IllegalStateException("no music"));
                        }
                    }

                    @Override
                    public void onFailure(Call<MusicResponse> call, Throwable t) {
                        // The reply can arrive after the screen has started closing; no dialog is
                        // shown then.
                        if (!isFinishing()) {
                            AppUtils.showNoInternetDialog(MusicListActivity.this, false);
                        }
                    }
                });
    }

    public void showCategories(ArrayList<MusicCategory> list) {
        categories = list;
        // Example: a saved position of 3 with 2 categories goes back to 0.
        if (catPos >= categories.size()) {
            catPos = 0;
        }
        categoryAdapter = new MusicCategoryAdapter(this, categories);
        mRecycleMusicCat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecycleMusicCat.setAdapter(categoryAdapter);
        // Category taps go through GestureClickListener on the row rather than through the
        // adapter.
        mRecycleMusicCat.addOnItemTouchListener(new GestureClickListener(this, mRecycleMusicCat, new GestureClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                catPos = position;
                categoryAdapter.notifyDataSetChanged();
                showMusic();
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        showMusic();
    }

    /**
     * The selected category's tracks after the template's own music. That first row has no zip:
     * MusicListAdapter then looks for the music folder itself, which exists, so it offers Use.
     */
    public void showMusic() {
        if (categories.isEmpty()) {
            return;
        }
        MusicItem defaultMusic = new MusicItem();
        defaultMusic.mname = getString(R.string.defualt_music);
        defaultMusic.mzip = "";
        // A new list each time, so the category's own data never gains the added first row.
        musicList = new ArrayList<>();
        musicList.add(defaultMusic);
        musicList.addAll(categories.get(catPos).data);
        // catPos is passed so the adapter knows which category its rows belong to.
        musicListAdapter = new MusicListAdapter(this, this, musicList, catPos, this);
        mRecycleMusic.setLayoutManager(new LinearLayoutManager(this));
        mRecycleMusic.setAdapter(musicListAdapter);
    }

    /**
     * The template's music for the first row, else the mp3 in the track's unzipped folder.
     */
    public String musicPath(int position) {
        if (position == 0) {
            return Constants.defaultMusicPath;
        }
        // For a zip that AppUtils.fileNameWithoutExtension turns into n, the path is
        // musicDataDir/n/n.mp3.
        String name = AppUtils.fileNameWithoutExtension(musicList.get(position).mzip);
        return new File(new File(AppUtils.musicDataDir(this), name), name + ".mp3").getAbsolutePath();
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Plays the row's track when it is on the device; a track not downloaded yet has nothing to play.
     */
    @Override
    public void onPlayMusicClick(int categoryPosition, int playPosition) {
        stopMusic();
        // Cleared before trying, so a missing or failing track leaves no row marked.
        MusicListAdapter.playingPosition = -1;
        File track = new File(musicPath(playPosition));
        // A file that is not on the device plays nothing; the list is only redrawn.
        if (track.exists()) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(track.getAbsolutePath());
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // At the end of a track the player is released and its row unmarked.
                        stopMusic();
                        MusicListAdapter.playingPosition = -1;
                        musicListAdapter.notifyDataSetChanged();
                    }
                });
                // prepare works synchronously on the local file; if it throws, the player is
                // released and the row stays unmarked, since the mark is set only after start.
                mediaPlayer.prepare();
                mediaPlayer.start();
                selectedMusicCat = categoryPosition;
                MusicListAdapter.playingPosition = playPosition;
            } catch (IOException e) {
                e.printStackTrace();
                stopMusic();
            }
        }
        musicListAdapter.notifyDataSetChanged();
    }

    /**
     * A tap on the row that is playing stops it. MusicClickListener reads the playing row right
     * after this call to start no other, so the row is let go once the tap is handled.
     */
    @Override
    public void onItemViewClick(int position) {
        // All three must hold: a player exists, it plays from the category on screen, and the
        // tapped row is the one playing.
        if (mediaPlayer != null && selectedMusicCat == catPos && MusicListAdapter.playingPosition == position) {
            stopMusic();
            // The player stops at once; only the mark waits for the next pass of the main thread.
            mRecycleMusic.post(new Runnable() {
                @Override
                public void run() {
                    MusicListAdapter.playingPosition = -1;
                    musicListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onUseClick(int position) {
        stopMusic();
        Intent intent = new Intent();
        intent.putExtra("path", musicPath(position));
        // Playback starts at the beginning of the track.
        intent.putExtra("startTime", "00:00:00");
        // The chosen path goes back to the caller with result code 151.
        setResult(151, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen is left or covered.
        stopMusic();
        MusicListAdapter.playingPosition = -1;
        // The adapter is null when no categories ever loaded, for example offline.
        if (musicListAdapter != null) {
            musicListAdapter.notifyDataSetChanged();
        }
    }
}
