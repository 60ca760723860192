package com.android.beateditor;

import android.os.Bundle;

import app.adapter.MusicListAdapter;

/**
 * Lists the music tracks of the server by category.
 */
public class MusicListActivity extends BaseActivity implements MusicListAdapter.MusicListListener {

    public static int catPos = 0;
    public static int selectedMusicCat = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onPlayMusicClick(int clickPosition, int playPosition) {
    }

    @Override
    public void onItemViewClick(int position) {
    }

    @Override
    public void onUseClick(int position) {
    }
}
