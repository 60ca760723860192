/*
 * Shows a full-screen splash for one second, then picks the way on: when AdManager.isOnline
 * reports no connection it opens the first screen at once; otherwise it shows an AdMob
 * interstitial or a custom full-screen dialog, depending on AppConstants.admobAdsEnabled.
 * Beforehand, loadConfig copies ad unit ids, counters and the ad switch from Firebase Remote
 * Config into static AppConstants fields, and setUpRemoteConfig saves one more remote value in
 * shared preferences. Each route forward ends in findNextActivity. The splashAd flag, cleared in
 * onStop, keeps an ad from appearing after the user has left.
 */
package com.android.beateditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.FullAdsCustom.FullCustomAdsDailog;

import app.ad.AppConstants;
import app.common.AdManager;
import app.media.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

/**
 * Splash screen: loads the remote config, then shows an ad or moves on to the first screen.
 */
public class SplashActivity extends BaseActivity{
    /**
     * True until the activity first stops; after that startSplashAds and onAdLoaded show no ad,
     * and onResume leads straight on.
     */
    public boolean splashAd = true;
    public static final String MyPREFERENCES = "KeyPrefs";
    public SharedPreferences sharedpreferences;
    public FullCustomAdsDailog fullCustomAdsDailog;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public Context mContext;
    /**
     * Last value read for Beatmusictemp in setUpRemoteConfig.
     */
    public String fetchData;

    public InterstitialAd interstitialAdForSplash;
    public HashMap<String, Object> firebaseDefaultMap;


    /**
     * loadConfig() fetches the same instance again, so this assignment only matters until initView
     * runs.
     */
    public SplashActivity() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }



    @Override
    public int getLayoutId() {
        // requestWindowFeature only works before the content view is set, so getLayoutId must be
        // asked for ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.mContext = this;
        // Opened before either config call, because the fetch callback in setUpRemoteConfig writes
        // into it.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // loadConfig runs before the delay below so AppConstants has whatever values are already
        // cached when the ad decision is made.
        loadConfig();
        // The extra fetch for Beatmusictemp is only started with a connection; loadConfig runs
        // either way.
        if(AppUtils.isNetworkConnected(mContext)) {
            setUpRemoteConfig();
        }
        // The one-second wait gives the fetch in loadConfig, which may take up to its five-second
        // timeout, a chance to update AppConstants; whatever values are set when the delay ends
        // decide the route.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Checked again after the delay, since the connection may have changed meanwhile.
                if (AdManager.isOnline(SplashActivity.this)) {
                    // When admobAdsEnabled is false, the custom dialog is shown instead, and only its
                    // onClose() callback leads on.
                    if (AppConstants.admobAdsEnabled) {
                        startSplashAds();
                    } else {
                        fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                            @Override
                            public void onClose() {
                                fullCustomAdsDailog.dismiss();
                                findNextActivity();
                            }

                        });

                        // Not cancelable, so the dialog's onClose() is the only way past this
                        // screen.
                        fullCustomAdsDailog.setCancelable(false);
                        fullCustomAdsDailog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    findNextActivity();
                }
            }
        }, 1000);
    }


    /**
     * finish() removes the splash from the back stack so Back does not return to it. The ad's close
     * and the return to this screen both lead on, so only the first call opens the next screen.
     */
    public void findNextActivity() {
        if (isFinishing()) {
            return;
        }
        openActivity(FirstActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process rather than returning anywhere, so no delayed runnable, ad
        // callback or fetch listener of this screen runs afterwards.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private void startSplashAds() {
        Log.e("key", AppConstants.splashInterstitialId);
                // Does nothing if the splash is finishing or has already been stopped; in the
                // stopped case onResume leads on when the user returns.
                if (!isFinishing()) {
                    if (splashAd) {
                        if (AdManager.isOnline(getApplicationContext())) {
                            interstitialAdForSplash = new InterstitialAd(this);
                            // The ad unit id is taken from AppConstants.splashInterstitialId, which loadConfig
                            // fills from the splash interstitial key.
                            interstitialAdForSplash.setAdUnitId(AppConstants.splashInterstitialId);
                            interstitialAdForSplash.loadAd(new AdRequest.Builder().build());
                            interstitialAdForSplash.setAdListener(new AdListener() {

                                @Override
                                public void onAdLoaded() {
                                    // Shown only if the user has not left in the meantime;
                                    // otherwise the loaded ad is dropped and onResume moves on
                                    // when the splash comes back.
                                    if (interstitialAdForSplash.isLoaded()) {
                                        if (splashAd) {
                                            interstitialAdForSplash.show();
                                        }
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    // Code to be executed when an ad request fails.
                                    findNextActivity();
                                }

                                @Override
                                public void onAdOpened() {
                                }

                                @Override
                                public void onAdLeftApplication() {
                                }

                                @Override
                                public void onAdClosed() {
                                    findNextActivity();
                                    // Code to be executed when when the interstitial ad is closed.
                                }
                            });
                        } else {
                            // No connection at this point, so go on without an ad.
                            findNextActivity();
                        }
                    }
                }
            }

    /**
     * Starts a fetch whose listener is not tied to the activity's lifecycle; on success it
     * activates the fetched values and saves Beatmusictemp under feKey in the KeyPrefs file, on
     * failure it shows a toast.
     */
    private void setUpRemoteConfig() {
        firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put("Beatmusictemp", "");

        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        mFirebaseRemoteConfig.setDefaults(firebaseDefaultMap);
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        Task<Void> fetchTask = mFirebaseRemoteConfig.fetch();
        fetchTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.activateFetched();

                    fetchData = mFirebaseRemoteConfig.getString("Beatmusictemp");
                    // Only a non-blank value is stored, so a blank result never overwrites a value
                    // saved earlier.
                    if (!AppUtils.isNullOrBlank(fetchData)) {
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("feKey", fetchData);
                        editor.commit();
                    }

                } else {
                    Toast.makeText(mContext,"Something went wrong please try again"
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

   /**
    * Copies ad settings from Remote Config into AppConstants twice: first at once from the values
    * already active on the device, then in a callback when fetchAndActivate completes. The first
    * pass overwrites a field only when its key is non-empty; the second overwrites each field as
    * read. launchCount and adShowCount come from the same key, so each pass gives them the same
    * value.
    */
   private  void loadConfig(){
       mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

       // A one-second minimum interval lets almost every launch fetch fresh values, and a fetch
       // gives up after five seconds.
       final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
               .setMinimumFetchIntervalInSeconds(1).setFetchTimeoutInSeconds(5).build();
       // Both setters are asynchronous and not awaited; the reads below see whatever values are
       // active right now.
       mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
       mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
       if (!mFirebaseRemoteConfig.getString("Admob_Appid_Beat_Music").isEmpty()){
           mFirebaseRemoteConfig.getString("Admob_Appid_Beat_Music");

       }
       if (!mFirebaseRemoteConfig.getString("Admob_Native_Beat_Music").isEmpty()){
           AppConstants.nativeAdId = mFirebaseRemoteConfig.getString("Admob_Native_Beat_Music");
       }
       if (!mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Beat_Music").isEmpty()) {
           AppConstants.splashInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Beat_Music");

       }
       if (!mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Beat_Music").isEmpty()) {
           AppConstants.middleInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Beat_Music");

       }
       // Integer.parseInt needs a whole number: a value of 3 sets the counter to 3, while text
       // that is not a number throws NumberFormatException.
       if (!mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music").isEmpty()) {
           AppConstants.launchCount = Integer.parseInt(mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));

       }
       if (!mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music").isEmpty()) {
           AppConstants.adShowCount = Integer.parseInt(mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));

       }
       if (!mFirebaseRemoteConfig.getString("FullAdsTF_Beat_Music").isEmpty()) {
           AppConstants.admobAdsEnabled = mFirebaseRemoteConfig.getBoolean("FullAdsTF_Beat_Music");

       }

       Log.e("id_appid", mFirebaseRemoteConfig.getString("Admob_Appid_Beat_Music"));
       Log.e("id_native", mFirebaseRemoteConfig.getString("Admob_Native_Beat_Music"));
       Log.e("id_splash", mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Beat_Music"));
       Log.e("id_middle", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Beat_Music"));
       Log.e("id_counter", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));
       Log.e("id_counter1", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));
       Log.e("id_counter12", mFirebaseRemoteConfig.getString("Beatmusictemp"));
       Log.e("id_counter123", mFirebaseRemoteConfig.getString("FullAdsTF_Beat_Music"));
       Log.e("id_tf", mFirebaseRemoteConfig.getString("FullAdsTF_Beat_Music"));
       Task<Boolean> fetchTask = mFirebaseRemoteConfig.fetchAndActivate();

       // Passing the activity scopes the listener to it: if the splash stops before the fetch
       // completes, the listener is removed and this second pass never runs.
       fetchTask.addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
           @Override
           public void onComplete(Task<Boolean> task) {
               // Starts another fetch that is not awaited; the reads below use the values
               // activated by the first.
               mFirebaseRemoteConfig.fetchAndActivate();
               try {
                   mFirebaseRemoteConfig.getString("Admob_Appid_Beat_Music");

                   // Runs whether or not the fetch succeeded; after a failed fetch these are the
                   // previously active or default values.
                   AppConstants.nativeAdId = mFirebaseRemoteConfig.getString("Admob_Native_Beat_Music");

                   AppConstants.splashInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Beat_Music");

                   AppConstants.middleInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Beat_Music");

                   // A non-numeric value throws here; the catch below logs it, and adShowCount and
                   // admobAdsEnabled keep their previous values.
                   AppConstants.launchCount = Integer.parseInt(mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));

                   AppConstants.adShowCount = Integer.parseInt(mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));

                   AppConstants.admobAdsEnabled = mFirebaseRemoteConfig.getBoolean("FullAdsTF_Beat_Music");

                   Log.e("id_appid", mFirebaseRemoteConfig.getString("Admob_Appid_Beat_Music"));
                   Log.e("id_native", mFirebaseRemoteConfig.getString("Admob_Native_Beat_Music"));
                   Log.e("id_splash", mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Beat_Music"));
                   Log.e("id_middle", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Beat_Music"));
                   Log.e("id_counter", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));
                   Log.e("id_counter1", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Beat_Music"));
                   Log.e("id_counter12", mFirebaseRemoteConfig.getString("Beatmusictemp"));
                   Log.e("id_tf", mFirebaseRemoteConfig.getString("FullAdsTF_Beat_Music"));
               } catch (Exception e) {
                   try {
                       e.printStackTrace();
                   } catch (Exception e1) {
                       e1.printStackTrace();

                   }
               }
           }

       });
   }
    @Override
    public void onResume() {
        // Once the activity has been stopped, coming back goes straight to the next screen instead
        // of waiting for an ad.
        if (!splashAd) {
            findNextActivity();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        // Clears the keep-screen-on flag so the display may turn off while this screen is hidden.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From here on no splash ad is shown; onResume takes over moving to the next screen.
        splashAd = false;
        super.onStop();
    }
}
