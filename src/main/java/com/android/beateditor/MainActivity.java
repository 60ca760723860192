/*
 * Previews a downloaded animation template with its music, then sends the user on to image
 * selection. initView runs init, which sets the image and repeat callbacks on the Lottie view,
 * then reads the VideoItem from the intent. If the template folder is missing, its zip is
 * downloaded and unzipped first; either way mSetJsonMethod loads data.json and starts the
 * animation and the music together. The shared mediaPlayer, currentPos and isPlay fields keep
 * sound and animation paused and resumed in step across touches, clicks and lifecycle callbacks.
 * The make button parses data.json into the static text and image lists, empties the temp images
 * folder, copies data.json into it and may show an interstitial before opening the selector.
 */
package com.android.beateditor;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.model.JSONAsset;
import com.android.model.JSONFontData;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.common.AdManager;
import app.ad.AppConstants;
import app.media.AppUtils;
import app.media.Constants;
import app.remote.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity
        extends BaseActivity {
    @BindView(R.id.mLottieView)
    public LottieAnimationView mLottieView;
    @BindView(R.id.mRelMakeBtn)
    public RelativeLayout mRelMakeBtn;
    @BindView(R.id.mImgPlay)
    public ImageView mImgPlay;
    @BindView(R.id.progress)
    public SpinKitView progress;
    /**
     * Folder holding the current template's images, set by mSetJsonMethod; the image delegate
     * reads asset files from it.
     */
    public String absolutePath;
    /**
     * True while the preview should be playing; touches and the play icon flip it, and onResume
     * restarts playback only while it is true.
     */
    public boolean isPlay = true;
    public Context mContext;

    /**
     * Filled by mReadJsonFile from data.json and replaced with new lists on each read.
     */
    public static ArrayList<JSONAsset> assetHWList;
    public static ArrayList<JSONFontData> textDataList;
    public File directory;
    public File JSON_FILE;
    public MediaPlayer mediaPlayer;
    public File musicPath;
    /**
     * Playback position in milliseconds, saved whenever the music is paused and used by seekTo
     * when it resumes.
     */
    public int currentPos;
    public VideoItem statusData;

    /**
     * Handed to the image selector as its initial selected list.
     */
    public ArrayList<String> mResults = new ArrayList<>();
    public FullCustomAdsDailog fullCustomAdsDailog;


    /**
     * Must run before getIntentData, because it installs the image delegate that the composition
     * loaded later relies on. It returns before setting either callback if the template data
     * folder does not exist.
     */
    private void init() {
        mLottieView.disableExtraScaleModeInFitXY();

        System.gc();

        // The font download starts before the template folder check, so it runs even when that
        // folder is missing.
        getFontsZipData();

        directory = AppUtils.templateDataDir(mContext);

        if (!directory.exists()) {
            return;
        }

        // Lottie asks this delegate for each image asset. The file is decoded, passed through
        // AppUtils.centerCropBitmap with the asset's height and width, and handed to the view
        // through updateBitmap rather than returned.
        mLottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String id = asset.getId();

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;

                try {
                    // Files are looked up under absolutePath, so mSetJsonMethod must set it before
                    // the composition requests images.
                    Bitmap src = BitmapFactory.decodeFile(absolutePath + File.separator + asset.getFileName(), opts);

                    Bitmap bitmap = AppUtils.centerCropBitmap(src, asset.getHeight(), asset.getWidth());

                    mLottieView.updateBitmap(id, bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Restart the music with every loop of the animation
                if (mediaPlayer != null && mLottieView != null) {
                    mediaPlayer.stop();
                    // The player stopped above is released inside mManageAnimWithMusic and rebuilt
                    // from musicPath, so the music starts again from zero with each new loop.
                    mManageAnimWithMusic();
                }
            }
        });

    }

    /**
     * Downloads Fonts.zip and unzips it into the app's files folder when the font folder is
     * absent. The URL base comes from AppUtils.getFeKeyOrDefault.
     */
    private void getFontsZipData() {
        File file = AppUtils.fontFolder(mContext);
        if (!file.exists()) {
            String fontsZipUrl = AppUtils.getFeKeyOrDefault(mContext) + "Fonts.zip";
            String sdir = mContext.getFilesDir().getAbsolutePath();
            String sfileName = "Fonts.zip";
            AppUtils.downloadAndUnzip(mContext, fontsZipUrl, sdir, sfileName);
        }

        if (file.exists()) {

        }
    }

    /**
     * Loads the template named by Constants.videoName. It sets absolutePath, JSON_FILE and
     * musicPath, parses data.json through a callback, and binds a font file if the folder has one;
     * the spinner shown here is hidden in that callback.
     */
    private void mSetJsonMethod() {
        progress.setVisibility(View.VISIBLE);
        // Example: for videoName beat1, images come from templateDataDir/beat1/images and the JSON
        // from templateDataDir/beat1/data.json.
        absolutePath = String.valueOf(new File(directory, Constants.videoName + "/images"));
        JSON_FILE = new File(AppUtils.templateDataDir(mContext) + File.separator + Constants.videoName + File.separator + "data.json");


        String string = absolutePath + "  " + JSON_FILE;

        FileInputStream ins = null;

        // If data.json is missing or cannot be opened, ins stays null and is still passed to the
        // composition factory below.
        if (JSON_FILE.exists()) {
            try {
                ins = new FileInputStream(JSON_FILE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        musicPath = new File(AppUtils.templateDataDir(mContext) + File.separator + Constants.videoName + "/music.mp3");

        // The music starts before the composition is set and played, so sound and animation begin
        // together. The make button appears only once loading has finished.
        OnCompositionLoadedListener compositionListener = new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mManageAnimWithMusic();

                mLottieView.setComposition(composition);
                mLottieView.playAnimation();
                mLottieView.setVisibility(View.VISIBLE);

                progress.setVisibility(View.GONE);
                mRelMakeBtn.setVisibility(View.VISIBLE);
            }
        };

        LottieComposition.Factory.fromInputStream(ins, compositionListener);

        // Check font

        File templateDir = new File(AppUtils.templateDataDir(mContext) + File.separator + Constants.videoName);
        // listFiles returns null if the template folder does not exist: then there is no font to
        // bind.
        final File[] templateFiles = templateDir.listFiles();
        if (templateFiles == null) {
            return;
        }

        // Each file whose path contains "font" replaces the font delegate, so when several match,
        // the last one wins. That single file then serves every font family the animation
        // requests.
        for (int i = 0; i < templateFiles.length; i++) {
            if (templateFiles[i].getAbsolutePath().contains("font")) {
                final int finalI = i;
                mLottieView.setFontAssetDelegate(new FontAssetDelegate() {
                    @Override
                    public Typeface fetchFont(String fontFamily) {
                        return Typeface.createFromFile(templateFiles[finalI].getAbsolutePath());
                    }
                });

            }
            if (templateFiles[i].getAbsolutePath().contains("blend")) {

            }
        }
    }

    /**
     * Stores the chosen template name in Constants.videoName, then either downloads the zip when
     * the folder is missing or loads the extracted folder directly.
     */
    private void mUnZipAndSetJson(VideoItem statusData) {
        Constants.videoName = statusData.videoName;

        // The presence of templateDataDir/videoName is what marks a template as already
        // downloaded.
        File unzipDir = new File(AppUtils.templateDataDir(mContext), Constants.videoName);
        if (!unzipDir.exists()) {
            String videoZipUrl = AppUtils.getFeKeyOrDefault(mContext) + statusData.videoZip;
            mUpZipData(videoZipUrl);
        } else {
            mSetJsonMethod();
        }
    }

    /**
     * Shows a modal dialog while the zip downloads. On success it extracts the zip and loads the
     * JSON. On error it closes the dialog, says so and goes back to the list, where a tap tries
     * again.
     */
    public void sDownloadZip(final Context mContext, String url, final String dirPath, final String filename) {
        final ProgressDialog pd = new ProgressDialog(mContext, R.style.MyDialogStyle);
        pd.setMessage("Loading Preview...");
        pd.setCancelable(false);
        pd.show();
        // The zip is saved as dirPath/filename; onDownloadComplete rebuilds that same path to
        // unzip it.
        DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(url, dirPath, filename);
        DownloadRequest downloadRequest = requestBuilder.build();
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progressInfo) {

            }
        });
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                progress.setVisibility(View.VISIBLE);
                String zipFile = dirPath + File.separator + filename;
                // Unzipping comes before mSetJsonMethod, which reads data.json, images and
                // music.mp3 from the extracted folder.
                AppUtils.unzip(mContext, zipFile);
                mSetJsonMethod();
            }

            @Override
            public void onError(Error e) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Copies the template's data.json into the temp images folder. A missing source is skipped and
     * a copy failure is only logged. The make button calls this after emptying that folder, so the
     * copy survives the cleanup.
     */
    private void dataJsonFileBackup() {

        File originalJsonPath = new File(AppUtils.templateDataDir(mContext) + File.separator + Constants.videoName + File.separator + "data.json");
        File backupJsonPath = new File(AppUtils.tempImagesDir(mContext) + File.separator + "data.json");
        try {

            if (originalJsonPath.exists()) {
                AppUtils.copyFile(originalJsonPath, backupJsonPath);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The VideoItem arrives serialized under the extra videoData; without that extra, no template
     * is loaded.
     */
    private void getIntentData() {
        if (getIntent() != null && getIntent().hasExtra("videoData")) {
            statusData = (VideoItem) getIntent().getSerializableExtra("videoData");
            mUnZipAndSetJson(statusData);
        }
    }

    /**
     * Passes the selector the number of user image slots counted by mReadJsonFile, so that read
     * must come first; this screen then closes.
     */
    private void getNextActivity() {
        // Open the image selector
        Intent intent = new Intent(mContext, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", Constants.imageCount);
        intent.putExtra("selector_min_image_size", 10000);
        intent.putExtra("pick", "Multi");
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        startActivity(intent);
        finish();
    }


    /**
     * Always releases any previous player before making a new one, so only one player ever exists.
     * A failed prepare is logged, and that player is released and the field left null.
     */
    private void mManageAnimWithMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // musicPath must already have been set by mSetJsonMethod. prepare() is synchronous, so
            // start() can follow at once.
            mediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(musicPath));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // mContext must be set before init, which uses it for the AppUtils folder and download
        // calls.
        mContext = this;
        init();
        getIntentData();
    }

    /**
     * Fills the static text and image lists from data.json. A layer counts as text when its "nm"
     * contains "text" or "Text", and only the first keyframe's string and font are kept. An asset
     * counts as user-filled when its "p" contains "user". If the file cannot be read, root
     * stays null, and the following getJSONArray throws a NullPointerException, which is not
     * caught here.
     */
    public void mReadJsonFile(String jsonFile) {
        try {
            JSONObject root = null;

            try {
                String readJsonFileString = AppUtils.readFileToString(jsonFile);
                root = new JSONObject(readJsonFileString);
            } catch (IOException e) {
            }


            // Both counts are reset before parsing so a second read does not add to the totals of
            // the first.
            assetHWList = new ArrayList<>();
            assetHWList.clear();
            Constants.textCount = 0;
            Constants.imageCount = 0;

            textDataList = new ArrayList<>();
            textDataList.clear();


            JSONArray layersArray = root.getJSONArray("layers");
            int count = layersArray.length();

            // Collect the text layers
            for (int i = 0; i < count; i++) {

                JSONObject layer = layersArray.getJSONObject(i);
                if (layer.getString("nm").contains("text") || layer.getString("nm").contains("Text")) {

                    JSONObject textData = layer.getJSONObject("t");
                    JSONObject textDocument = textData.getJSONObject("d");
                    JSONArray keyframes = textDocument.getJSONArray("k");

                    // Only keyframe 0 is read. A text layer without t.d.k throws a JSONException,
                    // and the outer catch then ends the whole parse with the lists only partly
                    // filled.
                    JSONObject firstKeyframe = keyframes.getJSONObject(0);
                    JSONObject textStyle = firstKeyframe.getJSONObject("s");
                    String textValue = textStyle.getString("t");
                    String textFontName = textStyle.getString("f");

                    String textId = layer.getString("nm");

                    JSONFontData jsonFontData = new JSONFontData();
                    jsonFontData.setTextId(textId);
                    jsonFontData.setTextValue(textValue);
                    jsonFontData.setFontName(textFontName);
                    textDataList.add(jsonFontData);
                }

            }

            Constants.textCount = textDataList.size();

            for (int i = 0; i < textDataList.size(); i++) {
                JSONFontData jsonFontData = textDataList.get(i);
                jsonFontData.getTextId();
                jsonFontData.getTextValue();
            }


            // Collect the image assets the user has to fill
            JSONArray assetArray = root.getJSONArray("assets");
            int assetCount = assetArray.length();
            for (int i = 0; i < assetCount; i++) {
                JSONObject jsonObject = assetArray.getJSONObject(i);
                // Example: an asset with p "user_1.png", w 720 and h 1280 becomes a JSONAsset and
                // raises imageCount to the new list size; with no such assets, imageCount stays 0.
                if (jsonObject.getString("p").contains("user")) {
                    int width = jsonObject.getInt("w");
                    int height = jsonObject.getInt("h");
                    String id = jsonObject.getString("id");
                    String imageName = jsonObject.getString("p");

                    JSONAsset jsonAsset = new JSONAsset();
                    jsonAsset.setId(id);
                    jsonAsset.setHeight(height);
                    jsonAsset.setWidth(width);
                    jsonAsset.setImageName(imageName);

                    assetHWList.add(jsonAsset);
                    Constants.imageCount = assetHWList.size();
                }

            }
            for (int j = 0; j < assetHWList.size(); j++) {
                JSONAsset jsonAsset = assetHWList.get(j);
                String assetId = jsonAsset.getId();
                String imageName = jsonAsset.getImageName();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // A player that onPause paused is still here, so it is released whether it plays or not.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        System.gc();
        super.onDestroy();
    }

    /**
     * Only a player that is playing is released here. A paused one is kept so onResume can
     * continue it, or onDestroy frees it.
     */
    @Override
    public void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        // Position and animation are saved and paused only while the music is playing, so a
        // preview the user already paused keeps its own saved position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentPos = mediaPlayer.getCurrentPosition();
            mLottieView.pauseAnimation();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Resumes only when the user had not paused the preview. If onStop released the player,
        // mediaPlayer is null and nothing restarts.
        if (isPlay) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(currentPos);
                String s1 = String.valueOf(currentPos);
                mediaPlayer.start();
                mLottieView.resumeAnimation();
            }
        }
        super.onResume();
    }


    /**
     * The binding calls this for every motion event on the view, with no check on the action type.
     * It toggles between play and pause and returns true to consume the event; a touch that
     * AppUtils.isRapidRepeat flags is not consumed.
     */
    @OnTouch(R.id.mLottieView)
    public boolean onViewTouch(View view) {
        if (view.getId() != R.id.mLottieView) {
            return true;
        }

        if (AppUtils.isRapidRepeat()) {
            return false;
        }

        if (isPlay) {
            mImgPlay.setVisibility(View.VISIBLE);
            mLottieView.pauseAnimation();

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentPos = mediaPlayer.getCurrentPosition();
            }
            isPlay = false;
        } else {
            mImgPlay.setVisibility(View.GONE);
            mLottieView.resumeAnimation();

            if (mediaPlayer != null) {
                mediaPlayer.seekTo(currentPos);
                String s1 = String.valueOf(currentPos);
                mediaPlayer.start();
            }

            isPlay = true;
        }
        return true;
    }

    @OnClick({R.id.mRelMakeBtn, R.id.mImgPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRelMakeBtn: {
                if (AppUtils.isRapidRepeat()) {
                    return;
                }


                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    currentPos = mediaPlayer.getCurrentPosition();
                }

                String getAbsolutePath = String.valueOf(JSON_FILE.getAbsoluteFile());

                // The parse must come before getNextActivity, which passes Constants.imageCount to
                // the selector.
                mReadJsonFile(JSON_FILE.getAbsolutePath());

                //To delete previous files from backup folder
                File delPath = AppUtils.tempImagesDir(mContext);

                // Every entry in the temp images folder is deleted before the data.json copy is
                // placed there.
                if (delPath.isDirectory()) {
                    String[] children = delPath.list();
                    int newSet = children.length;

                    String s = String.valueOf(newSet);

                    for (int i = 0; i < children.length; i++) {
                        new File(delPath, children[i]).delete();
                    }
                }

                dataJsonFileBackup();

                if (AdManager.canShowAds(this)) {

                    // Example: with adShowCount 2 and counting from 0, the first two clicks find
                    // launchCount 0 and then 1, go straight on and count up. The third click finds
                    // 2, shows an ad and resets the count to 0.
                    if (AppConstants.launchCount == AppConstants.adShowCount) {

                        // If Admob interstitial ads are selected
                        if (AppConstants.admobAdsEnabled) {

                            // Navigation then happens in the ad's close callback, or at once when
                            // no loaded ad exists.
                            showAdmobMiddleInterstitialAdMainAct(this);

                        } else {
                            // The custom ad cannot be cancelled, so navigation waits for its
                            // onClose callback.
                            fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void onClose() {
                                    fullCustomAdsDailog.dismiss();
                                    getNextActivity();
                                }
                            });
                            fullCustomAdsDailog.setCancelable(false);
                            fullCustomAdsDailog.show(getSupportFragmentManager(), "");
                        }

                        AppConstants.launchCount = 0;
                    } else {
                        AppConstants.launchCount++;
                        getNextActivity();
                    }
                } else {
                    getNextActivity();
                }

                break;
            }

            // The same play and pause toggle as onViewTouch, driven by the play icon shown over a
            // paused preview.
            case R.id.mImgPlay: {

                if (AppUtils.isRapidRepeat()) {
                    return;
                }

                if (isPlay) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mLottieView.pauseAnimation();

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        currentPos = mediaPlayer.getCurrentPosition();
                    }
                    isPlay = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mLottieView.resumeAnimation();

                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(currentPos);
                        String s1 = String.valueOf(currentPos);
                        mediaPlayer.start();
                    }

                    isPlay = true;
                }

                break;
            }
        }
    }

    /**
     * Names the zip after the last path segment of its URL and saves it straight into the template
     * data folder, for example .../beat1.zip as beat1.zip. With no network, a dialog is shown and
     * nothing is downloaded.
     */
    private void mUpZipData(String videoZipUrl) {
        if (AppUtils.isNetworkConnected(mContext)) {
            String zipFileName = videoZipUrl.substring(videoZipUrl.lastIndexOf('/') + 1);
            String sdir = String.valueOf(AppUtils.templateDataDir(mContext));
            sDownloadZip(mContext, videoZipUrl, sdir, zipFileName);
        } else {
            AppUtils.showNoInternetDialog(this, false);
        }
    }

    /**
     * If an interstitial is loaded, it is shown, and its close listener loads another and opens
     * the selector; otherwise the selector opens at once. Any exception is swallowed.
     */
    public void showAdmobMiddleInterstitialAdMainAct(final Context context) {
        try {
            if (AdManager.canShowAds(context)) {
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {

                    AdManager.interstitialAd.show();
                } else {
                    getNextActivity();
                }
                // A null interstitialAd makes this line throw, and the empty catch below ignores
                // it.
                AdManager.interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
                        getNextActivity();
                    }
                });
            } else {
                getNextActivity();
            }


        } catch (Exception ignored) {
        }
    }


}
