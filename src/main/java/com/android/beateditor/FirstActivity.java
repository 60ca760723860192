/*
 * Home screen that builds three lists. initView first lists the saved videos, which needs no
 * network, then creates and loads the shared interstitial in AdManager, then fetches the template
 * categories with Retrofit if the device is online. A usable response goes to showCategories,
 * which fills the category row and calls showTemplates for the selected one. A tap on a category
 * updates the static selectedCategoryPos and rebuilds the template grid. A failed or empty
 * response, or no network, shows the no-internet dialog, and the category and template rows then
 * stay empty.
 */
package com.android.beateditor;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ad.AppConstants;
import app.adapter.CategoryAdapter;
import app.adapter.MyVideosAdapter;
import app.adapter.VideoThumbAdapter;
import app.common.AdManager;
import app.media.AppUtils;
import app.media.GestureClickListener;
import app.remote.ApiService;
import app.remote.RetrofitClient;
import app.remote.VideoCategory;
import app.remote.VideoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Home screen: the template categories of the content server in a row, the selected category's
 * templates in a grid, and the videos saved by export in a grid below.
 */
public class FirstActivity extends BaseActivity {

    /**
     * Static, so the choice outlives this activity within the process; showCategories resets it
     * when a new list is too short for it.
     */
    public static int selectedCategoryPos = 0;

    public RecyclerView mRecycleCategory;
    public RecyclerView mRecycleVideos;
    public RecyclerView mRecycleMyVideos;
    public CategoryAdapter categoryAdapter;
    public ArrayList<VideoCategory> categories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecycleCategory = findViewById(R.id.mRecycleCategory);
        mRecycleVideos = findViewById(R.id.mRecycleVideos);
        mRecycleMyVideos = findViewById(R.id.mRecycleMyVideos);
        // Runs before the network check, so saved videos show even offline.
        showMyVideos();

        // Stored in AdManager so other screens can reach the same interstitial; the load is
        // requested whether or not the device is online.
        AdManager.interstitialAd = new InterstitialAd(this);
        AdManager.interstitialAd.setAdUnitId(AppConstants.middleInterstitialId);
        AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());

        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNoInternetDialog(this, false);
            return;
        }
        RetrofitClient.createClient(this).create(ApiService.class)
                .fetchVideo("BeatVideos", BuildConfig.APPLICATION_ID)
                .enqueue(new Callback<VideoResponse>() {
                    @Override
                    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                        // Retrofit gives a null body for an error status; that case and a body
                        // without beatVideos are both sent to onFailure, so one path handles every
                        // failure.
                        if (response.body() != null && response.body().beatVideos != null) {
                            showCategories(response.body().beatVideos);
                        } else {
                            onFailure(call, new IllegalStateException("no templates"));
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponse> call, Throwable t) {
                        // The reply can arrive after the screen has started closing; no dialog is
                        // shown then.
                        if (!isFinishing()) {
                            AppUtils.showNoInternetDialog(FirstActivity.this, false);
                        }
                    }
                });
    }

    public void showCategories(ArrayList<VideoCategory> list) {
        categories = list;
        // Example: a saved position of 4 with a new list of 3 categories goes back to 0.
        if (selectedCategoryPos >= categories.size()) {
            selectedCategoryPos = 0;
        }
        categoryAdapter = new CategoryAdapter(this, categories);
        mRecycleCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecycleCategory.setAdapter(categoryAdapter);
        mRecycleCategory.addOnItemTouchListener(new GestureClickListener(this, mRecycleCategory, new GestureClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                selectedCategoryPos = position;
                // Redraws the category row after the selection changes.
                categoryAdapter.notifyDataSetChanged();
                showTemplates();
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        showTemplates();
    }

    public void showTemplates() {
        // An empty list from the server would make categories.get fail below.
        if (categories.isEmpty()) {
            return;
        }
        mRecycleVideos.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleVideos.setAdapter(new VideoThumbAdapter(this, categories.get(selectedCategoryPos).data, this));
    }

    /**
     * The .mp4 files of the folder where export saves, newest first.
     */
    public void showMyVideos() {
        ArrayList<String> paths = new ArrayList<>();
        // The folder under external storage named by the app_name string; listFiles gives null
        // when it is missing or unreadable, leaving the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Comparing b to a sorts by descending time: with a at 100 and b at 200 the
                    // result is positive, so b comes first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // The suffix test is case-sensitive, so "clip.MP4" is not listed.
                if (file.getName().endsWith(".mp4")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        mRecycleMyVideos.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycleMyVideos.setAdapter(new MyVideosAdapter(this, paths));
    }

    @Override
    public void onBackPressed() {
        // Back opens CustomAdsActivity, and finish removes the home screen from the back stack.
        openActivity(CustomAdsActivity.class);
        finish();
    }
}
