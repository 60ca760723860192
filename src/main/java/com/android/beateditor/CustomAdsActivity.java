/*
 * Shows a screen of two three-column app grids built from a JSON list that is cached in
 * preferences, falls back to a built-in default, and is refreshed from Firebase Remote Config.
 * onCreate parses the cached list at once, then starts a fetch; on success the fetched value is
 * activated, written back to preferences and parsed again, and on failure the current list is only
 * re-split. Each parse feeds resetOtherData, which drops installed packages, splits the rest by
 * trend, shuffles them and rebinds both grids. Tapping a tile opens the store page for its package
 * and records the package, which hides that tile's trend label from then on.
 */
package com.android.beateditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class CustomAdsActivity extends AppCompatActivity {

    /**
     * Used both as the Remote Config key and as the preferences key under which the fetched JSON
     * is cached.
     */
    public static final String STORE_ADS_KEY = "store_ads_update";
    public RecyclerView recyclerNewApps, recyclerPopularApps;
    public FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    public String customAppsString = "";
    public PrefManager prefManager;
    public Button mNo, mYes;
    /**
     * Parsed entries with installed packages removed; newAppsLists and popularAppsLists are
     * subsets of it, rebuilt on every resetOtherData call.
     */
    public ArrayList<CustomAds> storeAppsLists = new ArrayList<>();
    public ArrayList<CustomAds> newAppsLists = new ArrayList<>();
    public ArrayList<CustomAds> popularAppsLists = new ArrayList<>();

    /**
     * Packages tapped so far, filled from preferences in onCreate and appended on each tap; the
     * adapters check it at bind time to decide whether the trend label shows.
     */
    public final ArrayList<String> alreadyClickedAppsList = new ArrayList<>();
    public HashMap<String, Object> firebaseDefaultMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_ads);

        prefManager = new PrefManager(this);


        try {
            mNo = findViewById(R.id.no);
            mYes = findViewById(R.id.yes);

            recyclerNewApps = findViewById(R.id.recycler_newApps);
            recyclerPopularApps = findViewById(R.id.recycler_popularApps);

            // Builds the grids from the cached or default list first, so the screen has content
            // before the remote fetch completes.
            getCustAdsList();
            setUpRemoteConfig();

            alreadyClickedAppsList.clear();
            // Rows are bound after onCreate returns, so loading the history here still hides
            // labels for packages tapped in earlier sessions.
            alreadyClickedAppsList.addAll(prefManager.getClickedAppsHistory());

            mNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Starts FirstActivity and closes this one, so going back from there does
                        // not return here.
                        Intent intent = new Intent(CustomAdsActivity.this, FirstActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes this screen, returning to whatever activity lies beneath it.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Prevent going back with the hardware back button
    }

    private void setUpRemoteConfig() {

        firebaseDefaultMap = new HashMap<>();
        // An empty default makes a key missing on the server read as blank, which getCustAdsList
        // then replaces with the built-in list.
        firebaseDefaultMap.put(STORE_ADS_KEY, "");
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Reads the last activated value, or the empty default, before the fetch below starts.
        customAppsString = mFirebaseRemoteConfig.getString(STORE_ADS_KEY);
        // Fetch the values from Firebase


        Task<Void> task = mFirebaseRemoteConfig.fetch();

        OnCompleteListener<Void> completeListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Only a successful fetch is activated and cached; on failure the list already
                // parsed in onCreate is filtered and shown again.
                if (task.isSuccessful()) {
                    // activate() runs asynchronously, so checkForUpdate reads once it is done.
                    mFirebaseRemoteConfig.activate().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> activated) {
                            checkForUpdate();
                        }
                    });
                } else {
                    resetOtherData();
                }
            }
        };

        // The listener runs on the main thread because both branches end up replacing RecyclerView
        // layout managers and adapters.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
    }


    private void checkForUpdate() {
        // Stores the activated value even when blank, so later launches start from it; a blank
        // value makes getCustAdsList fall back to the built-in default.
        String latestAppsStr = mFirebaseRemoteConfig.getString(STORE_ADS_KEY);
        Log.e("===", "latestAppsStr: " + latestAppsStr);

        if (prefManager != null) {
            Log.e("=11==", "latestAppsStr: " + latestAppsStr);
            prefManager.setString(STORE_ADS_KEY, latestAppsStr);
        }
        getCustAdsList();
    }

    /**
     * Built-in JSON in the shape CustomAdsList parses: a sort_type string and a list of entries
     * with id, name, pkg, logo_url and trend.
     */
    public static String getDefaultStoreAds() {
        String defaultStr = "{\n" +
                "  \"sort_type\": \"desc\",\n" +
                "  \"list\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"name\": \"Filmize\u2122- 3D Photo Video Maker\",\n" +
                "      \"pkg\": \"com.filmize.threedvideoeditor\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/fZkPFjy59brxs7O2iqPFmJyru-Q_VJO8OLLC-eQwWntqo9laLZrTIgeByAP7FxbwM_8=s180-rw\",\n" +
                "      \"trend\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 2,\n" +
                "      \"name\": \"Learn to Draw\",\n" +
                "      \"pkg\": \"com.freekidspainting.glowcoloringapp\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/x4_JzJz8MbGi5FOoUkzBkjtjXlK719Md8lbpc-WoCp5JD9XselK7BCBtpQrTUpK69DU=s180-rw\",\n" +
                "      \"trend\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 3,\n" +
                "      \"name\": \"Brain Test\",\n" +
                "      \"pkg\": \"com.mindpuzzle.braintest.quiz\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/JZnV_YG8qET3S5AtegjXPmTh53KUOw5uMOGCZSUqv5R31eRUp8PwRKNFtMAyAP1aT6Y=s180-rw\",\n" +
                "      \"trend\": \"Hot\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return defaultStr;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any package the manager can resolve counts as installed; NameNotFoundException means
            // it is absent.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openThis(Context context, String appPackage) {
        try {
            // Null, empty or whitespace-only package names do nothing.
            if (appPackage != null && !appPackage.trim().isEmpty()) {
                Uri uri = Uri.parse("market://details?id=" + appPackage);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, while MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same package is opened as a web
                    // URL; an exception thrown here is caught by the outer handler.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops apps that are already installed, then splits the rest by trend, ignoring case. Entries
     * whose trend is neither "new" nor "hot", or that have none, appear in neither grid.
     */
    private void resetOtherData() {

        // Example: for entries A, B, C with A and B installed, j=0 removes A and steps back to 0,
        // B is then removed the same way, and only C remains.
        for (int j = 0; j < storeAppsLists.size(); j++) {
            if (isPackageInstalled(this, storeAppsLists.get(j).getPkg())) {
                storeAppsLists.remove(storeAppsLists.get(j));
                // Stay on this index, the next entry has moved into it
                j--;
            }
        }


        // Cleared first because this runs once per parse and again on fetch failure; without it
        // entries would be added twice.
        newAppsLists.clear();
        popularAppsLists.clear();


        for (int i = 0; i < storeAppsLists.size(); i++) {
            if ("new".equalsIgnoreCase(storeAppsLists.get(i).getTrend())) {
                newAppsLists.add(storeAppsLists.get(i));
            } else if ("hot".equalsIgnoreCase(storeAppsLists.get(i).getTrend())) {
                popularAppsLists.add(storeAppsLists.get(i));
            }
        }

        // Shuffle the lists
        Collections.shuffle(newAppsLists, new Random());
        // Each rebuild shuffles anew, so tile order differs between the first parse and the parse
        // after a fetch.
        Collections.shuffle(popularAppsLists, new Random());

        setNewApps();
        setPopularApps();
    }

    private void setNewApps() {
        // A new layout manager and adapter on every call replace the previous ones; the adapter
        // holds newAppsLists itself, so it shows the current split.
        recyclerNewApps.setLayoutManager(new GridLayoutManager(this, 3));

        AppsAdapter adapter = new AppsAdapter(this, newAppsLists);
        recyclerNewApps.setAdapter(adapter);
    }


    /**
     * Same as setNewApps, for the entries whose trend is hot.
     */
    private void setPopularApps() {
        recyclerPopularApps.setLayoutManager(new GridLayoutManager(this, 3));

        AppsAdapter adapter = new AppsAdapter(this, popularAppsLists);
        recyclerPopularApps.setAdapter(adapter);
    }

    /**
     * Uses the cached JSON, or the default when the cache is null or blank. If parsing yields no
     * list, malformed JSON included, the current grids are left untouched.
     */
    public void getCustAdsList() {

        String jsonFileString = prefManager.getString(STORE_ADS_KEY);
        if (jsonFileString == null || jsonFileString.trim().isEmpty()) {
            jsonFileString = getDefaultStoreAds();
        }

        Gson gson = new Gson();
        CustomAdsList customAdsList = null;
        try {
            customAdsList = gson.fromJson(jsonFileString, CustomAdsList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (customAdsList != null && customAdsList.getCustomAdsList() != null) {
            // Replaces rather than appends, so the parse after a fetch discards the entries from
            // the earlier parse.
            storeAppsLists.clear();
            storeAppsLists.addAll(customAdsList.getCustomAdsList());
            resetOtherData();
        }
    }


    /**
     * Binds one list of CustomAds to grid tiles, reading the activity's clicked-package list and
     * preferences when rows are bound or tapped.
     */
    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

        public Context mContext;
        public ArrayList<CustomAds> appsList;
        /**
         * Time of the last accepted tap in elapsedRealtime milliseconds, kept per adapter;
         * starting at 0 lets the first tap through once the device has been up over a second.
         */
        public long mLastClickTime = 0;

        public AppsAdapter(Context mContext, ArrayList<CustomAds> appsList) {
            this.mContext = mContext;
            this.appsList = appsList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout lnr_main;
            public RoundedImageView iv_logo;
            public TextView tv_title;
            public TextView tv_lblAd;

            public ViewHolder(View view) {
                super(view);
                this.lnr_main = (LinearLayout) view.findViewById(R.id.lnr_main);
                this.iv_logo = (RoundedImageView) view.findViewById(R.id.iv_logo);
                this.tv_title = (TextView) view.findViewById(R.id.tv_title);
                this.tv_lblAd = (TextView) view.findViewById(R.id.tv_lblAd);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            try {
                final CustomAds model = appsList.get(position);
                if (model != null) {

                    // Concatenating with an empty string turns a null name into the text null
                    // instead of passing null to setText.
                    holder.tv_title.setText("" + model.getName());

                    // The placeholder drawable shows while the logo loads.
                    Glide.with(mContext).load(model.getLogo_url())
                            .apply(new RequestOptions())
                            .placeholder(R.drawable.ic_logo_mp)
                            .into(holder.iv_logo);

                    // The label shows only when the trend is non-blank and the package has not
                    // been tapped yet.
                    if (model.getTrend() != null && !model.getTrend().trim().isEmpty()) {
                        if (alreadyClickedAppsList != null && alreadyClickedAppsList.size() > 0 && alreadyClickedAppsList.contains(model.getPkg())) {
                            holder.tv_lblAd.setVisibility(View.GONE);
                        } else {
                            holder.tv_lblAd.setVisibility(View.VISIBLE);
                            holder.tv_lblAd.setText("" + model.getTrend());
                        }
                    } else {
                        holder.tv_lblAd.setVisibility(View.GONE);
                    }

                    holder.lnr_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Taps within 1000 ms of the last accepted one are ignored: with the
                            // last tap at 5000 ms, a tap at 5600 ms is dropped and one at 6100 ms
                            // goes through.
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();


                            openThis(CustomAdsActivity.this, model.getPkg());

                            // The tap is saved both in preferences and in memory, then every row
                            // of this grid rebinds so the tapped tile's label disappears.
                            if (prefManager != null) {
                                prefManager.saveClickedApp(model.getPkg());
                                alreadyClickedAppsList.add(model.getPkg());
                                notifyDataSetChanged();
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return appsList.size();
        }
    }

}
