/*
 * Runs the template editor: it loads an animation JSON and its image assets from a temporary
 * images folder into a Lottie view, lets the user swap images, text, text color, font and music,
 * and renders the result to an MP4 file. At startup the template images are copied, then a
 * background task decodes the user's picked photos and writes them under the asset file names
 * before the composition is loaded and the music starts. Font, beat and watermark edits rewrite
 * data.json on disk and reload the view, after which the chosen text colors are re-added. Export
 * draws each animation frame into a hardware encoder, then an ffmpeg command merges that silent
 * video with the music, and a handler either opens the share screen or deletes the output. Much
 * state is shared through statics: this instance, the selected color and font positions, and
 * MainActivity's asset and text lists, which are indexed by the selected image and text positions.
 */
package com.android.beateditor;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.model.JSONAsset;
import com.android.model.JSONFontData;
import com.android.model.JSONTextColor;
import com.android.utility.CustomHorizontalProgresNoNum;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.ColorPreviewClickListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.PositiveButtonListener;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.netcompss.ffmpeg4android.LicenseCheckJNI;
import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.ProgressCalculator;
import com.netcompss.loader.LoadJNI;

import app.adapter.ColorAdapter;
import app.adapter.FontAdapter;
import app.adapter.PickedImageAdapter;
import app.ad.AppConstants;
import app.ad.DialogAdLogListener;
import app.ad.DialogNativeAdPopulator;
import app.gallery.model.GalleryPathUtils;
import app.media.AppUtils;
import app.media.Constants;
import app.media.GestureClickListener;
import app.media.LibraryAbi;
import app.media.NaturalOrderComparator;
import app.media.VideoKitDownloader;
import app.common.AdManager;
import video.recorder.FrameCreator;
import video.recorder.FrameRecorder;
import video.recorder.NextFrameRunnable;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the downloader callback so the native video library download started in
 * showDownloadDialog reports back through onDownloadComplete and onDownloadFailed, which dismiss
 * the dialog that the download opened.
 */
public class EditActivity extends BaseActivity implements VideoKitDownloader.DownloadCallback {

    /**
     * Set in initView and cleared in onDestroy; the frame recording thread reaches updateProgress
     * through getInstance and checks for null, so progress calls stop once the activity is
     * destroyed.
     */
    public static EditActivity activity;
    public static int currentBackgroundColor = Color.WHITE;
    /**
     * Static, so the picked color and font positions outlive one editor instance; the discard
     * dialog resets both to -1, meaning nothing picked. The font list compares against
     * selectedFontPos to ignore a tap on the font already applied.
     */
    public static int selectedColorPos = -1, selectedFontPos = -1;
    /**
     * Receives the ffmpeg outcome posted from runTranscodingUsingLoader: -1 for a failed or
     * stopped run, 0 for a finished one. It is created with no looper argument while the activity
     * is constructed, so messages are handled on the main thread, where dialogs and activity
     * starts are allowed.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("ffmpeg4android", "Handler got message");
            if (msg.what == -1) {
                Log.i("ffmpeg4android", "Got cancel message, calling fexit");
                vk.fexit(LoadJNI.getWorkFolder(getApplicationContext()));
                // The merge failed or was stopped: the output is no video, so it is dropped and
                // the editor closes with a message instead of sharing it.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                new File(outputVideoFile).delete();
                Toast.makeText(getApplicationContext(), "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == 0) {
                try {
                    // Success path: dismisses the render dialog and, after an optional ad, opens
                    // the share screen with outputVideoFile, which goToNextProcess set before the
                    // merge began.
                    openShareActivity(outputVideoFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public Context mContext;
    @BindView(R.id.mLLEdit)
    public LinearLayout mLLEdit;
    @BindView(R.id.mImgPlay)
    public ImageView mImgPlay;
    @BindView(R.id.mImgColor)
    public ImageView mImgColor;
    @BindView(R.id.mRelText)
    public RelativeLayout mRelText;
    @BindView(R.id.mRelImg)
    public RelativeLayout mRelImg;
    @BindView(R.id.mRelMusic)
    public RelativeLayout mRelMusic;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mImgEdit)
    public ImageView mImgEdit;
    @BindView(R.id.mImgFont)
    public ImageView mImgFont;
    @BindView(R.id.mPickImg)
    public ImageView mPickImg;
    @BindView(R.id.mPickText)
    public ImageView mPickText;
    @BindView(R.id.mPickMusic)
    public ImageView mPickMusic;
    /**
     * Playback position in milliseconds, saved when music is paused by the play toggle, a touch or
     * onPause, and used to seek back on resume.
     */
    public int currentPos;
    @BindView(R.id.mRelEditText)
    public LinearLayout mRelEditText;
    @BindView(R.id.mRelAddMusic)
    public LinearLayout mRelAddMusic;
    @BindView(R.id.mLLImgRecyl)
    public LinearLayout mLLImgRecyl;
    @BindView(R.id.mLLEditV)
    public LinearLayout mLLEditV;
    @BindView(R.id.mLLFontV)
    public LinearLayout mLLFontV;
    @BindView(R.id.mIvExport)
    public ImageView mIvExport;
    @BindView(R.id.mIvVolume)
    public ImageView mIvVolume;
    @BindView(R.id.mMainLL)
    public RelativeLayout mMainLL;
    @BindView(R.id.mIvText)
    public ImageView mIvText;
    @BindView(R.id.mCardView)
    public CardView mCardView;
    @BindView(R.id.mLLText)
    public LinearLayout mLLText;
    @BindView(R.id.mLLFont)
    public LinearLayout mLLFont;
    @BindView(R.id.mLLColor)
    public LinearLayout mLLColor;
    @BindView(R.id.mLLColorV)
    public LinearLayout mLLColorV;
    @BindView(R.id.mView2)
    public View mView2;
    @BindView(R.id.mTxtText)
    public TextView mTxtText;
    @BindView(R.id.mTxtColor)
    public TextView mTxtColor;
    @BindView(R.id.mTxtFont)
    public TextView mTxtFont;
    @BindView(R.id.mTxtApplyBtn)
    public RelativeLayout mTxtApplyBtn;
    @BindView(R.id.mRelChangeBtn)
    public RelativeLayout mRelChangeBtn;
    @BindView(R.id.mEditText)
    public EditText mEditText;
    @BindView(R.id.mLottieView)
    public LottieAnimationView mLottieView;
    @BindView(R.id.mViewFliper)
    public ViewFlipper mViewFliper;
    @BindView(R.id.mTxtMusicnm)
    public TextView mTxtMusicnm;
    @BindView(R.id.mRadioGrop)
    public RadioGroup mRadioGrop;
    @BindView(R.id.mRecycleImage)
    public RecyclerView mRecycleImage;
    @BindView(R.id.mRecycleFont)
    public RecyclerView mRecycleFont;
    @BindView(R.id.mRecycleColor)
    public RecyclerView mRecycleColor;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * True while the preview runs; toggled by the play button and by touching the animation, and
     * onResume restarts music and animation only while it is still true.
     */
    public boolean isPlay = true;
    public boolean isMute = false;
    /**
     * The working data.json inside the temp images folder. Font, beat and watermark edits rewrite
     * this file and reload the view from it, so every edit builds on the ones before it.
     */
    public File JSON_FILE;
    /**
     * Index of the checked text radio button; radio ids equal their index in
     * MainActivity.textDataList, so this also indexes that list and the radio group's children.
     */
    public int checkedIndex;
    public boolean isTextmode = false;
    /**
     * One entry per text layer, parallel to MainActivity.textDataList. A value of "0" marks a
     * layer with no chosen color; otherwise it holds the color int as a decimal string, which
     * setTextColorValues parses back after a reload.
     */
    public ArrayList<JSONTextColor> textColors;
    /**
     * rBId is the layer id of the selected text and rBText its template text, used as the key for
     * TextDelegate replacement. startTime is passed to ffmpeg as -ss for the music input, in
     * HH:MM:SS form, so the default starts the song at its beginning.
     */
    public String rBText, rBId = "", startTime = "00:00:00";
    public ProgressBar mProgressBar;
    public TextView mTxtPer;
    public Animation upAnim, downAnim;
    public ColorAdapter colorPickerAdapter;
    public String audioPath;
    public String outputVideoFile;
    public String[] strResourceArray;
    public TextDelegate textDelegate;
    public String workFolder = null, file_path, tempImagesPath;
    /**
     * Progress bar maximum: frame recording fills the first totalFrames steps and ffmpeg's 0 to
     * 100 percentage is added on top. With 300 frames the maximum is 400; after recording, ffmpeg
     * at 50% shows 350, which updateProgress prints as 87%.
     */
    public long progressMax;
    public FrameCreator frameCreator = null;
    /**
     * Last frame index reported by the recorder through updateProgress with updateData true; the
     * ffmpeg progress thread adds its percentage to this, so the bar continues from where
     * recording stopped.
     */
    public int recordedFrames = 0;
    public boolean isFontPicked = false, isColorPicked = false;
    public File musicPath;
    /**
     * Frame rate read from the recorded video by getFrameRate and passed to the progress
     * calculator; it stays 0 if no video track reports one.
     */
    public int frameRate;
    public File videoFile;
    public ArrayList<Bitmap> bitmapArray;
    public MediaPlayer mediaPlayer;
    public ProgressDialog progressDialog;
    public ArrayList<String> mImagePath, fontsPath, mResults;
    public File dirImages;
    public AlertDialog pDialog;
    public AlertDialog alertDialog;
    /**
     * Guards repeated export taps. When the video library is missing it is set to -1 and then
     * incremented to 0, so the next tap checks again; when the library exists the render starts
     * and it becomes 1, and later taps skip the export block.
     */
    public int counter = 0;
    public int width, height;
    /**
     * Set when ffmpeg rejects the command; runTranscodingUsingLoader then reports a validation
     * failure instead of reading the log.
     */
    public boolean commandValidationFailedFlag = false;
    public LoadJNI vk;
    /**
     * Path of the ffmpeg log in workFolder; startExecution sets it before starting its worker
     * threads, since both the status check and the progress calculator read it.
     */
    public String vkLogPath = null;
    public FontAdapter fontAdapter;
    public PickedImageAdapter customImageAdapter;
    public int selectedPos;
    public FullCustomAdsDailog fullCustomAdsDailog;

    /**
     * Scales by the smaller of the two ratios, so the longer side becomes maxImageSize and the
     * aspect ratio is kept. A 4000x3000 image with 1000 gives ratio 0.25 and 1000x750; a smaller
     * image would be enlarged, and the one caller here passes only images above the limit.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }

    /**
     * Reads a whole asset into memory, sizing the buffer from available() and reading once, then
     * decodes the bytes with the platform default charset. Used for watermark.json before export.
     */
    public static String readAssetText(String filename, Context context) throws IOException {
        InputStream stream = context.getAssets().open(filename);
        byte[] bytes = new byte[stream.available()];
        stream.read(bytes);
        stream.close();
        return new String(bytes);
    }

    /**
     * Returns null after onDestroy, so callers on other threads check before use.
     */
    public static EditActivity getInstance() {
        return activity;
    }

    /**
     * Downloads and unpacks the font pack into the app's files folder when the font folder does
     * not exist yet, using a key-based prefix for the archive name. It runs last in initView,
     * after init has already built the font list, so that list shows only fonts that were present
     * before this call.
     */
    private void getFontsZipData() {
        String filePrefix = null;
        File outFonts = AppUtils.fontFolder(mContext);
        if (!outFonts.exists()) {
            filePrefix = AppUtils.getFeKeyOrDefault(mContext);
            String zipFile = filePrefix + "Fonts.zip";
            String path = mContext.getFilesDir().getAbsolutePath();
            AppUtils.downloadAndUnzip(mContext, zipFile, path, "Fonts.zip");
        }
        outFonts.exists();
    }

    /**
     * Prepares the editor after views are bound: panel animations, tab visibility, the radio, font
     * and color lists, and the asynchronous load of user images and animation. The animation
     * listener and image delegate are registered only when the temp images folder exists;
     * otherwise the method returns before them.
     */
    private void init() {
        mIvExport.setVisibility(View.INVISIBLE);
        mTxtMusicnm.setSelected(true);
        mTxtMusicnm.setText(getResources().getString(R.string.defualt_music));
        upAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        // The flipper slides panels in from and out to the bottom when the text, color and font
        // tabs change.
        mViewFliper.setInAnimation(upAnim);
        mViewFliper.setOutAnimation(downAnim);

        System.gc();

        // A template with no text layers hides the text tab and its divider.
        if (Constants.textCount == 0) {
            mLLText.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        }
        mGetDeviceHW();
        // LoadAnimation's onPostExecute runs on the main thread after init returns, so the
        // listener and image delegate set below are in place before the composition is loaded.
        new LoadAnimation().execute();
        mSetTextRadio();
        mSetFontAdapter();
        mSetColorAdapter();

        final File tempImagesDir = AppUtils.tempImagesDir(EditActivity.this);
        if (!tempImagesDir.exists()) {
            return;
        }
        tempImagesPath = tempImagesDir.getAbsolutePath();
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

            // Each loop of the animation restarts the music from 0, keeping sound and picture
            // aligned on every repeat.
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (mediaPlayer != null && mLottieView != null) {
                    mediaPlayer.stop();
                    mManageVideoMusic(musicPath, 0);
                }
            }
        });
        mLottieView.setRenderMode(RenderMode.SOFTWARE);
        // Supplies image assets from the temp images folder: each asset's file is decoded,
        // center-cropped to the asset's size and handed to the view by asset id through
        // updateBitmap, and the method itself returns null.
        mLottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String id = asset.getId();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(EditActivity.this.tempImagesPath + File.separator + asset.getFileName(), options);
                    // centerCropBitmap takes height before width, the same order onActivityResult
                    // uses.
                    Bitmap scaledBitmap = AppUtils.centerCropBitmap(bitmap, asset.getHeight(), asset.getWidth());
                    mLottieView.updateBitmap(id, scaledBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Opens the working data.json and loads it asynchronously as a composition; once loaded, the
     * animation and music start together and the export, volume and card views appear. It also
     * resets musicPath to the template's own music.mp3.
     */
    private void mSetAnimationLottie(boolean isCompress) {
        InputStream is = null;
        final String jsonPath = AppUtils.tempImagesDir(EditActivity.this) + File.separator + "data.json";
        JSON_FILE = new File(jsonPath);
        if (JSON_FILE.exists()) {
            try {
                is = new FileInputStream(JSON_FILE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        musicPath = new File(AppUtils.templateDataDir(mContext) + File.separator + Constants.videoName + "/music.mp3");
        // Remembers the template music so onActivityResult can show the default label when the
        // user picks it again.
        Constants.defaultMusicPath = musicPath.getAbsolutePath();
        OnCompositionLoadedListener listener = new OnCompositionLoadedListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mLottieView.setComposition(composition);
                mLottieView.playAnimation();
                mManageVideoMusic(musicPath, 0);
                mIvExport.setVisibility(View.VISIBLE);
                mIvVolume.setVisibility(View.VISIBLE);
                mCardView.setVisibility(View.VISIBLE);
                // Closes the Loading dialog opened in LoadAnimation.onPreExecute, ending the
                // startup sequence.
                progressDialog.dismiss();
            }

        };
        LottieComposition.Factory.fromInputStream(is, listener);
    }

    /**
     * Fills the horizontal color list from the colors array. Position 0 opens the custom color
     * wheel and every other position maps to array index position - 1, so the list has one extra
     * leading item; tapping position 3 applies colors[2] to the selected text layer.
     */
    private void mSetColorAdapter() {
        mRecycleColor.setHasFixedSize(true);
        strResourceArray = getResources().getStringArray(R.array.colors);
        mRecycleColor.setLayoutManager(new LinearLayoutManager(EditActivity.this, RecyclerView.HORIZONTAL, false));
        colorPickerAdapter = new ColorAdapter(mContext, strResourceArray);
        mRecycleColor.setAdapter(colorPickerAdapter);
        mRecycleColor.addOnItemTouchListener(new GestureClickListener(mContext, mRecycleColor, new GestureClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                selectedColorPos = position;
                colorPickerAdapter.notifyDataSetChanged();
                if (position == 0) {
                    OpenColorBox(mContext);
                } else {
                    // Color.parseColor accepts #RRGGBB and #AARRGGBB strings and throws
                    // IllegalArgumentException for anything else.
                    int color = Color.parseColor(strResourceArray[position - 1]);
                    setLottieTextColor(color);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Lists every file in the downloaded font folder in a horizontal list. A tap copies the chosen
     * font to font.ttf in the temp folder, rewrites every font family in data.json to the file's
     * base name, reloads the animation and restarts the music. If the folder is missing or empty,
     * fontsPath and fontAdapter stay unset.
     */
    private void mSetFontAdapter() {
        mLottieView.setRenderMode(RenderMode.SOFTWARE);
        File fDir = AppUtils.fontFolder(mContext);
        if (fDir.exists()) {
            File[] files = fDir.listFiles();
            if (files != null && files.length > 0) {
                fontsPath = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    fontsPath.add(files[i].getAbsolutePath());

                }
                fontAdapter = new FontAdapter(mContext, fontsPath);
                mRecycleFont.setHasFixedSize(true);
                mRecycleFont.setLayoutManager(new LinearLayoutManager(EditActivity.this, RecyclerView.HORIZONTAL, false));
                mRecycleFont.setAdapter(fontAdapter);
            }
        }

        mRecycleFont.addOnItemTouchListener(new GestureClickListener(mContext, mRecycleFont, new GestureClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps in quick succession are dropped, since each one rewrites and reloads the
                // whole animation.
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                if (selectedFontPos == position) {
                    return;
                }
                isFontPicked = true;
                mImgPlay.setVisibility(View.GONE);
                selectedFontPos = position;
                fontAdapter.notifyDataSetChanged();
                String path = fontsPath.get(position);
                // The family name is the file name without its last extension:
                // "/fonts/Roboto-Bold.ttf" gives "Roboto-Bold". A name without a dot, or one
                // starting with a dot such as ".ttf", is kept whole.
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                String fontfamily = fileName;
                if (fileName.indexOf(".") > 0) {
                    fontfamily = fileName.substring(0, fileName.lastIndexOf("."));
                }
                File currentFontFile = new File(fontsPath.get(position));
                // The font delegate in LoadAnimation loads this fixed file name once isFontPicked
                // is true, so the old copy is deleted and replaced before the reload.
                final File fontFile = new File(AppUtils.tempImagesDir(EditActivity.this) + File.separator + "font.ttf");
                if (fontFile.exists())
                    fontFile.delete();
                try {
                    if (currentFontFile.exists()) {
                        AppUtils.copyFile(currentFontFile, fontFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // Sets fFamily on every entry of data.json's font list and writes the file
                    // back; errors are logged and the reload below still uses whatever file is on
                    // disk.
                    String updatedJson = mReadFontJsonFile(JSON_FILE.getAbsolutePath(), fontfamily);
                    mWriteDataJson(mContext, String.valueOf(JSON_FILE), updatedJson);
                } catch (Exception error) {
                    error.printStackTrace();
                }
                try {
                    FileInputStream stream = new FileInputStream(JSON_FILE);
                    // Reparses the rewritten file with no cache key, so the new JSON is used
                    // rather than a cached composition.
                    mLottieView.setAnimation(stream, null);
                    mLottieView.playAnimation();

                    // The reload restarts the animation from its start, so the music is restarted
                    // from 0 to match.
                    if (mediaPlayer != null && mLottieView != null) {
                        mediaPlayer.stop();
                        mManageVideoMusic(musicPath, 0);
                    }
                    // Re-adds the text colors chosen so far to the reloaded animation.
                    setTextColorValues();
                } catch (Exception error) {
                    error.printStackTrace();
                    Log.v("FontException", error.toString());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Builds the picked-images strip from files in the temp folder whose path contains one of the
     * asset image names, sorted in natural order; a file matching several names is added once per
     * match. Tapping an item opens a popup to replace the image with a new pick or crop it to the
     * asset's size.
     */
    private void mSetUserImgAdapter() {
        File userImgDir = AppUtils.tempImagesDir(mContext);

        mImagePath = new ArrayList<>();
        if (MainActivity.assetHWList != null) {
            File[] files = userImgDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                for (int j = 0; j < MainActivity.assetHWList.size(); j++) {
                    JSONAsset jsonAsset = MainActivity.assetHWList.get(j);
                    String file = files[i].getAbsolutePath();
                    String imageName = jsonAsset.getImageName();
                    if (file.contains(imageName)) {
                        mImagePath.add(files[i].getAbsolutePath());
                        String filename = files[i].getName();
                    }
                }
            }
        }
        // Natural ordering sorts numbered names as people count them, for example 2 before 10,
        // instead of by character code.
        Collections.sort(mImagePath, new NaturalOrderComparator());
        for (int k = 0; k < mImagePath.size(); k++) {
            String nameee = mImagePath.get(k);
        }

        customImageAdapter = new PickedImageAdapter(mContext, mImagePath);
        mRecycleImage.setHasFixedSize(true);
        mRecycleImage.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecycleImage.setAdapter(customImageAdapter);
        customImageAdapter.notifyDataSetChanged();

        mRecycleImage.addOnItemTouchListener(new GestureClickListener(mContext, mRecycleImage, new GestureClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, final int position) {
                // The position is stored both here and in the adapter's static field; selectedPos
                // then indexes MainActivity.assetHWList when the replace or crop result returns.
                selectedPos = position;
                PickedImageAdapter.selectedPos = position;
                int pos = selectedPos;
                mRecycleImage.smoothScrollToPosition(position);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View customView = layoutInflater.inflate(R.layout.popup_image_edit, null);
                final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                LinearLayout mLlReplace = (LinearLayout) customView.findViewById(R.id.mLLReplace);
                LinearLayout mLLCrop = (LinearLayout) customView.findViewById(R.id.mLLCrop);

                mLlReplace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String positionnn = String.valueOf(position);

                        Intent intent = new Intent(mContext, ImagesSelectorActivity.class);
                        // Asks the selector for a single image of at least the given size.
                        intent.putExtra("selector_max_image_number", 1);
                        intent.putExtra("selector_min_image_size", 10000);
                        intent.putExtra("pick", "Single");
                        // onActivityResult handles this pick by checking resultCode == 732, not
                        // the request code.
                        startActivityForResult(intent, 732);
                        popupWindow.dismiss();
                    }
                });
                mLLCrop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = selectedPos;
                        // The asset at selectedPos supplies the target width, height and file name
                        // for the crop screen.
                        JSONAsset jsonAsset = MainActivity.assetHWList.get(selectedPos);
                        File userImgDir = AppUtils.tempImagesDir(EditActivity.this);
                        File file = new File(userImgDir, jsonAsset.getImageName());
                        Intent intent = new Intent(EditActivity.this, CropActivity.class);
                        intent.putExtra("height", jsonAsset.getHeight());
                        intent.putExtra("width", jsonAsset.getWidth());
                        intent.putExtra("path", file.toString());
                        // The crop result is matched by requestCode 101 in onActivityResult,
                        // scaled to the asset size and pushed into the view.
                        startActivityForResult(intent, 101);
                        popupWindow.dismiss();
                    }
                });
                // Places the popup at the item's left edge, one item height above its top plus 150
                // pixels: for an item 200 px tall at y 1500 the popup is drawn at y 1450.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                        location[1] - view.getHeight() + 150);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Runs one ffmpeg command synchronously on the caller's thread, then reads the tail of vk.log
     * to decide how it ended and posts the outcome to handler on the main thread. Only the Failed
     * and Stopped statuses send -1 and only Finished OK sends 0; a validation failure or an
     * unreadable log sends no message.
     */
    private void runTranscodingUsingLoader(String[] complexCommand) {
        vk = new LoadJNI();
        try {
            vk.run(complexCommand, workFolder, getApplicationContext());
            // Reset so an earlier failed run does not mark this one as failed.
            commandValidationFailedFlag = false;
        } catch (CommandValidationException e) {
            e.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", e);
            commandValidationFailedFlag = true;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", e);
        }
        String rc = null;
        if (commandValidationFailedFlag)
            rc = "Command Validation Failed";
        else {
            String lastLine = "Transcoding Status: Unknown";
            try {
                RandomAccessFile rndAccFile = new RandomAccessFile(vkLogPath, "r");
                // Seeks to the last 100 bytes, or to the start of a shorter file: a 5000-byte log
                // is read from 4900, a 60-byte log from 0.
                long fileLength = (rndAccFile.length() - 100);
                if (fileLength < 0)
                    fileLength = 0;
                rndAccFile.seek(fileLength);
                String currSt = null;
                // stops at the first status line found in the log tail
                while ((currSt = rndAccFile.readLine()) != null) {
                    if (currSt.startsWith("ffmpeg4android: 0")) {
                        lastLine = "Transcoding Status: Finished OK";
                        break;
                    } else if (currSt.startsWith("ffmpeg4android: 1")) {
                        lastLine = "Transcoding Status: Failed";
                        break;
                    } else if (currSt.startsWith("ffmpeg4android: 2")) {
                        lastLine = "Transcoding Status: Stopped";
                        break;
                    }
                }
                rndAccFile.close();
            } catch (Exception e) {
                // If the log cannot be read, the status stays Unknown.
                Log.e("ffmpeg4android", e.getMessage());
            }
            rc = lastLine;
        }
        final String status = rc;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status.equals("Transcoding Status: Failed")) {
                    try {
                        handler.sendEmptyMessage(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (status.equals("Transcoding Status: Stopped")) {
                    try {
                        handler.sendEmptyMessage(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (status.equals("Transcoding Status: Finished OK")) {
                    try {
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Colors the currently selected text layer: for the textColors entry whose id equals rBId, a
     * value callback is added for that layer and all its children. When Lottie evaluates the
     * color, the callback stores it as a decimal string and sets isColorPicked, so later reloads
     * can re-apply it.
     */
    private void setLottieTextColor(int color) {
        if (textColors != null) {
            for (int c = 0; c < textColors.size(); c++) {
                final JSONTextColor textColor = textColors.get(c);

                if (textColor.getTextId().equals(rBId)) {
                    mLottieView.addValueCallback(new KeyPath(rBId, "**"),
                            LottieProperty.COLOR, new SimpleLottieValueCallback<Integer>() {
                                @Override
                                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                    // Stored as the signed int in text, so red 0xFFFF0000 becomes
                                    // "-65536", which setTextColorValues parses back with
                                    // Integer.parseInt.
                                    textColor.setTextValue(color + "");
                                    isColorPicked = true;
                                    return color;
                                }
                            });
                }
            }
        }
    }

    /**
     * Finds the beat file next to the chosen audio by swapping the extension for .json:
     * "/music/song.mp3" becomes "/music/song.json", and a path without a dot just gets ".json"
     * appended.
     */
    private void setMusicWithBeat(String mPath) {
        String jsonName = mPath;
        if (mPath.indexOf(".") > 0) {
            jsonName = mPath.substring(0, mPath.lastIndexOf("."));
        }
        jsonName = jsonName + ".json";
        setSelectedBeats(jsonName);
    }

    /**
     * Re-adds stored text colors after data.json has been reloaded. It does nothing until a color
     * has been applied once, and skips layers whose value is still "0".
     */
    private void setTextColorValues() {
        if (isColorPicked && textColors != null) {
            for (int c = 0; c < textColors.size(); c++) {
                final JSONTextColor textColor = textColors.get(c);

                if (!textColor.getTextValue().equals("0")) {
                    mLottieView.addValueCallback(new KeyPath(textColor.getTextId(), "**"), LottieProperty.COLOR, new SimpleLottieValueCallback<Integer>() {
                        @Override
                        public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                            return Integer.parseInt(textColor.getTextValue());
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog and, if the native video library is absent, starts
     * downloading the zip built for this device's CPU type. The downloader's callbacks dismiss the
     * dialog; the export tap calls this only when the library file is missing.
     */
    private void showDownloadDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View popUpView = inflater.inflate(R.layout.dialog_download, null);
        TextView title = (TextView) popUpView.findViewById(R.id.tv_title);
        TextView msg = (TextView) popUpView.findViewById(R.id.tv_msg);
        TextView percentage = (TextView) popUpView.findViewById(R.id.tv_progress);
        CustomHorizontalProgresNoNum progressBar = (CustomHorizontalProgresNoNum) popUpView.findViewById(R.id.progress);

        title.setText("Donwload Setup File");
        msg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");
        percentage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        String type = null;
        // x86 devices get the x86 build, ARMv7 the ARM build chosen below, and any other result
        // leaves type null and falls back to the arm64-v8a path.
        LibraryAbi abi = AdManager.getCpuArchitecture();
        if (abi == LibraryAbi.x86) {
            type = "x86";
        } else if (abi == LibraryAbi.ARMv7) {
            // ARM devices that run 64-bit code take the arm64-v8a build
            type = Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "arm64-v8a" : "armeabi-v7a";
        }
        String installPath = getFilesDir().toString();
        String downloadUrl = "";
        if (type != null) {
            // The server base address is kept as a list of character codes and turned back into
            // text by AppUtils.decodeCharList; the ABI folder and zip name are appended to it.
            String serverUrl = AppUtils.decodeCharList("[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]");
            downloadUrl = serverUrl + "ffmpeg/" + type + "/libvideokit.zip";

        } else {
            String serverUrl = AppUtils.decodeCharList("[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]");
            downloadUrl = serverUrl + "ffmpeg/arm64-v8a/libvideokit.zip";
        }
        String destinationDir = getFilesDir().toString();
        file_path = destinationDir;
        if (!AppUtils.libVideoKitFile(mContext).exists()) {
            // Runs on the thread pool executor, so it does not wait behind other AsyncTasks such
            // as LoadAnimation on the default serial executor.
            new VideoKitDownloader(progressBar, percentage, "", file_path, mContext, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadUrl, destinationDir);
        }

        builder.setView(popUpView);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Sets workFolder, which the ffmpeg run and its log path depend on, copies the license asset
     * there if the app bundles one, and runs the native license check. A result of -1 deletes the
     * copied license; -2 and other negative results are shown as a toast.
     */
    private void testFFMPEG() {
        final String APPLICATION_NAME = "ffmpeg4android";

        workFolder = getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        boolean cpResult = false;
        InputStream licenseInputStream = null;
        BufferedOutputStream licenseOutputStream = null;
        try {
            licenseInputStream = this.getApplication().getAssets().open("ffmpeglicense.lic");
            cpResult = true;
        } catch (Exception e) {
            Log.i(APPLICATION_NAME, "License file does not exist in the assets.");
            cpResult = false;
        }
        if (cpResult) {

            String licenceFilePath = workFolder + "ffmpeglicense.lic";
            File licenseFile = new File(licenceFilePath);
            try {
                byte[] readByte = new byte[10000];
                int bytes = 0;
                licenseOutputStream = new BufferedOutputStream(new FileOutputStream(licenseFile), 10000);
                // Copies in 10,000-byte chunks until read returns -1 at the end of the stream.
                while ((bytes = licenseInputStream.read(readByte)) > -1) {
                    licenseOutputStream.write(readByte, 0, bytes);
                }
            } catch (Exception e) {
                Log.e(APPLICATION_NAME, "Error when coping license file from assets to working folder: " + e.getMessage());
            } finally {
                try {
                    // licenseInputStream is non-null here because cpResult is true only after the
                    // asset opened.
                    licenseInputStream.close();
                    if (licenseOutputStream != null) {
                        licenseOutputStream.close();
                    }
                } catch (IOException e) {
                    Log.w(APPLICATION_NAME, "Error when closing license file io: " + e.getMessage());
                }
            }
        } else {
            Log.i(APPLICATION_NAME, "Not coping license");
        }
        Context context = getApplicationContext();
        LicenseCheckJNI license = new LicenseCheckJNI();
        // Integer.decode also accepts signed and hexadecimal text. A code of -5, for example,
        // produces the toast "License check failed. contact support.-5".
        int rc = Integer.decode(license.licenseCheckComplexJNI(workFolder));
        if (rc < 0) {

            if (rc == -1) {
                try {
                    File licenseFile = new File(workFolder + "/ffmpeglicense.lic");
                    if (licenseFile.exists())
                        licenseFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String reason = "License check failed. contact support.";
                if (rc == -2)
                    reason = "License invalid contact support";
                else
                    reason = reason + rc;

                Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
            }
        }
        Log.e("isLicenseValid===", "==rc==" + rc);

    }

    /**
     * Builds and shows a color wheel dialog by setting ColorPickerDialogBuilder's fields directly:
     * a circle wheel, density 12, no alpha slider, and OK applying the color to the selected text
     * layer through setLottieTextColor. The lightness slider, hex field and preview row are added
     * to the picker container according to the builder's flags before the dialog is created.
     */
    public void OpenColorBox(Context context) {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(context, R.style.MyDialogStyle);

        builder.dialogBuilder.setTitle("Choose color");

        // The wheel starts at currentBackgroundColor; onColorSelected below is empty, so nothing
        // changes until OK is pressed.
        builder.initialColors[0] = currentBackgroundColor;
        builder.isAlphaSliderEnabled = false;

        ColorWheelRenderer renderer = AppUtils.createColorWheelRenderer(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.colorPickerView.setRenderer(renderer);
        builder.colorPickerView.setDensity(12);

        OnColorSelectedListener selectedListener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {

            }
        };
        builder.colorPickerView.colorSelectedListeners.add(selectedListener);

        ColorPickerClickListener clickListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                setLottieTextColor(selectedColor);
            }
        };
        builder.dialogBuilder.setPositiveButton("ok", new PositiveButtonListener(builder, clickListener));

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        };
        builder.dialogBuilder.setNegativeButton("cancel", cancelListener);

        // builds the picker content before the dialog is shown
        Context dialogContext = builder.dialogBuilder.getContext();
        ColorPickerView colorPicker = builder.colorPickerView;
        Integer[] allColors = builder.initialColors;
        // getStartOffset picks which initial color slot is selected; an empty slot sets the wheel
        // to -1, which as a color int is 0xFFFFFFFF, opaque white.
        int startOffset = builder.getStartOffset(allColors);
        colorPicker.initialColors = allColors;
        colorPicker.colorSelection = startOffset;
        Integer initialColor = allColors[startOffset];
        colorPicker.setColor(initialColor == null ? -1 : initialColor, true);
        builder.colorPickerView.setShowBorder(builder.isBorderEnabled);
        if (builder.isLightnessSliderEnabled) {
            // -1 is MATCH_PARENT, so the slider spans the dialog width at the library's default
            // slider height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, com.flask.colorpicker.R.dimen.default_slider_height));
            builder.lightnessSlider = new LightnessSlider(dialogContext);
            builder.lightnessSlider.setLayoutParams(params);
            builder.pickerContainer.addView(builder.lightnessSlider);
            builder.colorPickerView.setLightnessSlider(builder.lightnessSlider);
            builder.lightnessSlider.setColor(builder.getStartColor(builder.initialColors));
            builder.lightnessSlider.setShowBorder(builder.isBorderEnabled);
        }
        // Alpha was turned off above, so this branch does not run for this dialog.
        if (builder.isAlphaSliderEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    ColorPickerDialogBuilder.getDimensionAsPx(dialogContext, com.flask.colorpicker.R.dimen.default_slider_height));
            builder.alphaSlider = new AlphaSlider(dialogContext);
            builder.alphaSlider.setLayoutParams(params);
            builder.pickerContainer.addView(builder.alphaSlider);
            builder.colorPickerView.setAlphaSlider(builder.alphaSlider);
            builder.alphaSlider.setColor(builder.getStartColor(builder.initialColors));
            builder.alphaSlider.setShowBorder(builder.isBorderEnabled);
        }
        if (builder.isColorEditEnabled) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.colorEdit = (EditText) View.inflate(dialogContext, com.flask.colorpicker.R.layout.color_edit, null);
            builder.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            builder.colorEdit.setSingleLine();
            builder.colorEdit.setVisibility(View.GONE);
            // Seven characters fit #RRGGBB and nine fit #AARRGGBB; with alpha off here the field
            // allows seven.
            int length = builder.isAlphaSliderEnabled ? 9 : 7;
            builder.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            builder.pickerContainer.addView(builder.colorEdit, params);
            String content = AppUtils.colorToHex(builder.getStartColor(builder.initialColors), builder.isAlphaSliderEnabled);
            builder.colorEdit.setText(content);
            builder.colorPickerView.setColorEdit(builder.colorEdit);
        }
        if (builder.isPreviewEnabled) {
            builder.colorPreview = (LinearLayout) View.inflate(dialogContext, com.flask.colorpicker.R.layout.color_preview, null);
            builder.colorPreview.setVisibility(View.GONE);
            builder.pickerContainer.addView(builder.colorPreview);
            // One swatch is added per initial color up to pickerCount, stopping at the first empty
            // slot.
            if (builder.initialColors.length != 0) {
                for (int i = 0; i < builder.initialColors.length && i < builder.pickerCount; i++) {
                    if (builder.initialColors[i] == null) {
                        break;
                    }
                    LinearLayout linearLayout = (LinearLayout) View.inflate(dialogContext, com.flask.colorpicker.R.layout.color_selector, null);
                    ImageView colorSelection = (ImageView) linearLayout.findViewById(com.flask.colorpicker.R.id.image_preview);
                    colorSelection.setImageDrawable(new ColorDrawable(builder.initialColors[i]));
                    builder.colorPreview.addView(linearLayout);
                }
            } else {
                ImageView colorSelection = (ImageView) View.inflate(dialogContext, com.flask.colorpicker.R.layout.color_selector, null);
                colorSelection.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            builder.colorPreview.setVisibility(View.VISIBLE);
            ColorPickerView colorPickerView = builder.colorPickerView;
            LinearLayout row = builder.colorPreview;
            // Highlights the starting swatch with a white background (-1) and makes each swatch
            // clickable, tagged with its index for ColorPreviewClickListener.
            Integer selectedIndex = builder.getStartOffset(builder.initialColors);
            if (row != null) {
                colorPickerView.colorPreview = row;
                if (selectedIndex == null) {
                    selectedIndex = 0;
                }
                int childCount = row.getChildCount();
                if (childCount != 0) {
                    if (row.getVisibility() == View.VISIBLE) {
                        for (int i = 0; i < childCount; i++) {
                            View v = row.getChildAt(i);
                            if (v instanceof LinearLayout) {
                                LinearLayout ll = (LinearLayout) v;
                                if (i == selectedIndex) {
                                    ll.setBackgroundColor(-1);
                                }
                                ImageView view = (ImageView) ll.findViewById(com.flask.colorpicker.R.id.image_preview);
                                view.setClickable(true);
                                view.setTag(i);
                                view.setOnClickListener(new ColorPreviewClickListener(colorPickerView));
                            }
                        }
                    }
                }
            }
        }
        builder.dialogBuilder.create().show();

    }

    /**
     * Handles three returns: resultCode 732 replaces an image with a new pick, resultCode 151 sets
     * new music, and requestCode 101 applies a crop. For both image cases the new bitmap is saved
     * under the asset's file name and pushed into the running animation by asset id. A null Intent
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            JSONAsset jsonAsset;
            Bitmap bitmap;
            if (resultCode == 732) {
                String path = data.getStringExtra("selector_results");
                // Restarting animation and music from 0 keeps them aligned after returning from
                // the picker.
                mLottieView.playAnimation();
                mManageVideoMusic(musicPath, 0);
                Uri imageUri = Uri.fromFile(new File(path));
                Bitmap rotateBitmap = AppUtils.correctImageOrientation(path, AdManager.getBitmapFromUri(mContext, imageUri));
                // Saving under the asset's file name keeps the replacement for the image delegate
                // and for later reloads of data.json.
                mUpdateImageToInternalStorage(rotateBitmap, selectedPos);
                jsonAsset = MainActivity.assetHWList.get(selectedPos);
                jsonAsset.getId();
                bitmap = AppUtils.centerCropBitmap(rotateBitmap, jsonAsset.getHeight(), jsonAsset.getWidth());
            } else {
                if (resultCode == 151) {
                    // The music screen returns the audio path and a start time; the start time
                    // later becomes ffmpeg's -ss for the music input.
                    audioPath = data.getStringExtra("path");
                    startTime = data.getStringExtra("startTime");
                    // Applies the beat scale from the matching .json beside the audio, which
                    // reloads the animation; the music is restarted afterwards below.
                    setMusicWithBeat(audioPath);
                    if (Constants.defaultMusicPath.equals(audioPath)) {
                        mTxtMusicnm.setText(getResources().getString(R.string.defualt_music));
                    } else {
                        String path = String.valueOf(audioPath);
                        // The label is the file name without extension: "/music/My Song.mp3" shows
                        // "My Song".
                        String name = path.substring(path.lastIndexOf("/") + 1);
                        String songName = name.substring(0, name.lastIndexOf("."));
                        mTxtMusicnm.setText(songName);
                    }
                    musicPath = new File(audioPath);
                    mImgPlay.setVisibility(View.GONE);
                    mManageVideoMusic(musicPath, 0);
                    return;
                }
                // Only the crop screen's request continues past here.
                if (requestCode != 101) {
                    return;
                }
                String path = data.getStringExtra("path");
                if (AppUtils.isNullOrBlank(path)) {
                    return;
                }
                Uri imageUri = Uri.fromFile(new File(path));
                Bitmap cropBitmap = AdManager.getBitmapFromUri(mContext, imageUri);
                mLottieView.playAnimation();
                mManageVideoMusic(musicPath, 0);
                if (cropBitmap == null) {
                    return;
                }
                mUpdateImageToInternalStorage(cropBitmap, selectedPos);
                jsonAsset = MainActivity.assetHWList.get(selectedPos);
                jsonAsset.getId();
                // The crop already has the asset's shape, so it is stretched to the exact width
                // and height instead of center-cropped.
                bitmap = Bitmap.createScaledBitmap(cropBitmap, jsonAsset.getWidth(), jsonAsset.getHeight(), false);
            }
            // Swaps the bitmap for that asset id in the running view, so the change shows without
            // reloading data.json.
            mLottieView.updateBitmap(jsonAsset.getId(), bitmap);
            customImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    /**
     * Order matters: the static instance and mContext are set first for every helper,
     * placeRemainImages copies the template images before init's background load writes the user's
     * images over them, and testFFMPEG sets workFolder, which export needs.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;
        mContext = this;
        mTxtText.setTextColor(getResources().getColor(R.color.text_color));
        AppUtils.setTintColor(mContext, mImgEdit, getResources().getColor(R.color.text_color));
        // Template images live in templateDataDir/videoName/images.
        dirImages = new File(AppUtils.templateDataDir(mContext), Constants.videoName + "/images");
        placeRemainImages();
        init();
        testFFMPEG();
        getFontsZipData();
    }

    /**
     * Returns data.json's text with watermarkLayer inserted as the first layer and every existing
     * layer shifted one place: layers [A, B] become [W, A, B]. If the file cannot be read or
     * parsed, the result is "{}", which the caller writes back.
     */
    public String mReadAddWMLayer(String jsonPath, JSONObject watermarkLayer) {
        JSONObject data = new JSONObject();
        try {
            data = new JSONObject(AppUtils.readFileToString(jsonPath));
            JSONArray jsonArray = data.getJSONArray("layers");
            JSONArray oldLayers = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                oldLayers.put(jsonArray.get(i));
            }
            // the watermark becomes the first layer, the existing layers move one place down
            int index = 0;
            // put at an index overwrites that slot, and putting at index == length appends, so the
            // loop rewrites each slot and adds one at the end.
            jsonArray.put(index, watermarkLayer);
            for (int k = 0; k < oldLayers.length(); k++) {
                index++;
                jsonArray.put(index, oldLayers.getJSONObject(k));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Returns data.json's text with the scale property ("s" inside the transform "ks") of every
     * layer whose name contains "Pre-comp" replaced by the beat object. A read or parse failure
     * returns "{}".
     */
    public String mReadBeatJsonLayer(String jsonPath, JSONObject beatScale) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(AppUtils.readFileToString(jsonPath));
            JSONArray jsonArray = jsonObject.getJSONArray("layers");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject layer = jsonArray.getJSONObject(i);
                String layerName = layer.getString("nm");
                if (layerName.contains("Pre-comp")) {
                    JSONObject transform = layer.getJSONObject("ks");
                    // getJSONObject throws for a layer without a scale, which ends the walk there
                    JSONObject scale = transform.getJSONObject("s");
                    // A null beatScale removes the "s" key, since JSONObject.put with a null value
                    // drops the mapping.
                    transform.put("s", beatScale);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns data.json's text with fFamily set to fontFamily on every entry of fonts.list. The
     * outer loop repeats the same assignment once per key in "fonts", giving the same result as
     * one pass; a read or parse failure returns "{}".
     */
    public String mReadFontJsonFile(String fPath, String fontFamily) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(AppUtils.readFileToString(fPath));
            JSONObject itemsObject = jsonObject.getJSONObject("fonts");
            for (int j = 0; j < itemsObject.length(); j++) {
                JSONArray array = itemsObject.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    object.put("fFamily", fontFamily);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Adds one radio button per text layer, with id equal to its list index, and a parallel
     * textColors entry marked "0". The first layer starts selected; checking another clears and
     * shows the edit field and makes that layer the target for text and color. The field's watcher
     * shows the apply button only while it holds text.
     */
    private void mSetTextRadio() {
        if (MainActivity.textDataList != null) {
            textColors = new ArrayList<>();
            for (int i = 0; i < MainActivity.textDataList.size(); i++) {
                RadioButton radioButton = new RadioButton(EditActivity.this);
                final JSONFontData jsonFontData = MainActivity.textDataList.get(i);
                radioButton.setId(i);
                radioButton.setPadding(20, 10, 20, 10);
                radioButton.setText(jsonFontData.getTextValue());
                // The change listener is attached below, so the initial checked state does not
                // fire it; the first layer's id and text are set directly instead.
                radioButton.setChecked(i == 0);
                radioButton.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                radioButton.setTextColor(getResources().getColor(R.color.colorAccent));
                mRadioGrop.addView(radioButton);
                String tId = jsonFontData.getTextId();
                String tValue = jsonFontData.getTextValue();

                final JSONTextColor textColor = new JSONTextColor();
                textColor.setTextId(jsonFontData.getTextId());
                textColor.setTextValue("0");
                textColors.add(textColor);
            }
            if (MainActivity.textDataList.size() > 0) {
                RadioButton radioButton = (RadioButton) mRadioGrop.getChildAt(0);
                checkedIndex = 0;
                final JSONFontData jsonFontData = MainActivity.textDataList.get(0);
                rBId = jsonFontData.getTextId();
                rBText = jsonFontData.getTextValue();
            }
        }
        mRadioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                if (radioButton.isChecked()) {
                    mEditText.setVisibility(View.VISIBLE);
                    // The edit field starts empty for each newly selected layer.
                    mEditText.setText("");
                    mEditText.setSelection(mEditText.getText().length());
                    // The checked id doubles as the index into MainActivity.textDataList.
                    final JSONFontData jsonFontData = MainActivity.textDataList.get(checkedId);
                    checkedIndex = checkedId;
                    rBId = jsonFontData.getTextId();
                    rBText = jsonFontData.getTextValue();
                    String test = rBId + rBText;
                }
            }
        });
        // One TextDelegate collects all replacements; the apply button adds each new text to it.
        textDelegate = new TextDelegate(mLottieView);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mTxtApplyBtn.setVisibility(View.VISIBLE);
                } else {
                    mTxtApplyBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Saves a replaced or cropped image as JPEG at quality 100 under the asset's file name, first
     * shrinking it so neither side exceeds 1000 pixels: 3000x2000 becomes 1000x667. Any failure
     * shows a toast.
     */
    private void mUpdateImageToInternalStorage(final Bitmap bitmap, int imagePos) {
        File userImgDir = AppUtils.tempImagesDir(EditActivity.this);
        File file;
        Bitmap imgSave = bitmap;
        if (imgSave.getHeight() > 1000 || imgSave.getWidth() > 1000) {
            imgSave = scaleDown(imgSave, 1000, true);
        }
        try {
            JSONAsset jsonAsset = MainActivity.assetHWList.get(imagePos);
            String filename = jsonAsset.getImageName();
            file = new File(userImgDir, filename);
            FileOutputStream stream = new FileOutputStream(file);
            imgSave.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        } catch (Exception e) {
            Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overwrites the file with the given text and returns false on any error; the callers here
     * ignore the result and reload whatever is on disk.
     */
    private boolean mWriteDataJson(Context context, String jsonFilePath, String createContent) {
        try {
            FileWriter fw = new FileWriter(new File(jsonFilePath));
            BufferedWriter writer = new BufferedWriter(fw);
            writer.write(createContent);
            writer.close();
        } catch (Exception error) {
            error.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Closes the render dialog and goes to the share screen, first through an interstitial or the
     * custom full-screen ad when ads may be shown; the ad paths continue to getNextActivity when
     * the ad closes or is not loaded.
     */
    private void openShareActivity(String outputVideoFile) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (AdManager.canShowAds(this)) {
            if (AppConstants.admobAdsEnabled) {
                showAdmobMiddleInterstitialAdMainAct(EditActivity.this);
            } else {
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
        } else {
            getNextActivity();
        }
    }

    /**
     * Copies the template's bundled images into the temp folder so the assets of data.json have
     * files; user images written later by LoadAnimation overwrite them by name.
     */
    private void placeRemainImages() {
        File sourceDirectory = dirImages;
        File targetDirectory = AppUtils.tempImagesDir(mContext);
        if (sourceDirectory.exists()) {
            try {
                AppUtils.copyDirectory(sourceDirectory, targetDirectory);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bitmapArray[i] under the image name of MainActivity.assetHWList[i], so the i-th
     * picked or repeated photo fills the i-th asset. The first failure stops the loop and later
     * asset files are left as they were.
     */
    private void saveImageToInternalStorage() {
        File userImgDir = AppUtils.tempImagesDir(EditActivity.this);
        String ss = "";
        File file;
        try {
            for (int i = 0; i < bitmapArray.size(); i++) {
                JSONAsset jsonAsset = MainActivity.assetHWList.get(i);
                String filename = jsonAsset.getImageName();
                file = new File(userImgDir, filename);
                FileOutputStream stream = new FileOutputStream(file);
                bitmapArray.get(i).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            }
        } catch (Exception e) {
            ss = e.getMessage();
        }
    }

    /**
     * Starts the ffmpeg merge: input 0 is the silent recorded video, and input 1 is the music read
     * from startTime for the animation length plus one second, cut to whole seconds; audio is
     * mapped from input 1 and video from input 0. For a 15,500 ms animation -t is (15500 + 1000) /
     * 1000 = 16.
     */
    private void saveVideo(String cpVideoPath) {
        try {
            long dur = mLottieView.getDuration();
            String[] complexCommand = {"-y", "-i",
                    videoFile + "", "-ss", startTime, "-t", String.valueOf((mLottieView.getDuration() + 1000) / 1000), "-i", musicPath + "", "-map", "1:a", "-map", "0:v", "-preset", "ultrafast", cpVideoPath};

            startExecution(complexCommand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the beat file next to the chosen audio: its JSON replaces the scale of the Pre-comp
     * layers in data.json, the file is rewritten, and the view reloads it and re-adds text colors.
     * If the beat JSON does not parse, jsonObject stays null and that null is passed on as the new
     * scale.
     */
    private void setSelectedBeats(String beatJsonPath) {
        String beatJson = null;
        try {
            beatJson = AppUtils.readFileToString(beatJsonPath);
        } catch (IOException e) {
            e.printStackTrace();
            // No beat to apply (the template's own music has none): the layers stay as they are.
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(beatJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String updatedJson = mReadBeatJsonLayer(String.valueOf(JSON_FILE), jsonObject);
            mWriteDataJson(mContext, String.valueOf(JSON_FILE), updatedJson);
        } catch (Exception error) {
            error.printStackTrace();
        }

        try {
            FileInputStream stream = new FileInputStream(JSON_FILE);
            // Music is not restarted here; onActivityResult starts the new track right after.
            mLottieView.setAnimation(stream, null);
            mLottieView.playAnimation();
            setTextColorValues();
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", e.toString());
        }
    }

    /**
     * Asks before leaving; discarding clears the gallery slot choices, resets the static color and
     * font positions so the next editor starts with nothing picked, deletes cached working files
     * and closes the editor.
     */
    private void showDiscardDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_discard, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(EditActivity.this, R.style.Theme_Dialog).create();
        deleteDialog.setView(dialogView);
        deleteDialog.setCanceledOnTouchOutside(false);
        Button mBtCancel = (Button) dialogView.findViewById(R.id.mBtCancle);
        Button mBtDiscard = (Button) dialogView.findViewById(R.id.mBtDiscard);
        mBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        mBtDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryPathUtils.pathSlots.clear();
                selectedColorPos = -1;
                selectedFontPos = -1;
                deleteDialog.dismiss();
                AppUtils.clearCacheDirs(mContext);
                finish();
            }
        });
        deleteDialog.show();
    }

    /**
     * Adds watermark.json from assets as the first layer of data.json and reloads the view before
     * recording starts. The preview music is stopped and not restarted, since the exported sound
     * comes from the ffmpeg merge.
     */
    public void addWaterMarkAnimation() {
        String watermarkJson = null;
        try {
            watermarkJson = readAssetText("watermark.json", mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(watermarkJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String updatedJson = mReadAddWMLayer(String.valueOf(JSON_FILE), jsonObject);
            mWriteDataJson(mContext, String.valueOf(JSON_FILE), updatedJson);
        } catch (Exception error) {
            error.printStackTrace();
        }
        try {
            FileInputStream stream = new FileInputStream(JSON_FILE);
            mLottieView.setAnimation(stream, null);
            mLottieView.playAnimation();
            if (mediaPlayer != null && mLottieView != null) {
                mediaPlayer.stop();
            }
            setTextColorValues();
        } catch (Exception error) {
            error.printStackTrace();
            Log.v("FontException", error.toString());
        }
    }

    /**
     * Dispatches every bound click by view id; several branches drop repeated taps through
     * AppUtils.isRapidRepeat.
     */
    @OnClick({R.id.mLLEdit, R.id.mRelText, R.id.mRelImg, R.id.mImgback, R.id.mImgEdit, R.id.mImgPlay,
            R.id.mPickImg, R.id.mPickText, R.id.mPickMusic, R.id.mRelAddMusic, R.id.mRelMusic, R.id.mIvExport,
            R.id.mIvVolume, R.id.mIvText, R.id.mLLText, R.id.mLLFont, R.id.mLLColor, R.id.mTxtApplyBtn,
            R.id.mRelChangeBtn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mRelMusic:
                // When ads may show, a counter decides when an ad comes first: with launchCount 0
                // and adShowCount 2, taps one and two raise it to 2 and open the music list
                // directly, and tap three shows the ad and resets it to 0.
                if (AdManager.canShowAds(EditActivity.this)) {
                    if (AppConstants.launchCount == AppConstants.adShowCount) {
                        if (AppConstants.admobAdsEnabled) {
                            showAdmobMiddleInterstitialAd(EditActivity.this);
                        } else {
                          fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                              @Override
                              public void onClose() {
                                  fullCustomAdsDailog.dismiss();
                                  getNextMusicActivity();
                              }
                          });
                            fullCustomAdsDailog.setCancelable(false);
                            fullCustomAdsDailog.show(getSupportFragmentManager(), "");
                        }
                        AppConstants.launchCount = 0;
                    } else {
                        AppConstants.launchCount++;
                        getNextMusicActivity();
                    }
                } else {
                    getNextMusicActivity();
                }
                break;
            case R.id.mTxtApplyBtn:
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                // Applies typed text to the selected layer; blank input only shows a toast.
                String inputText = mEditText.getText().toString();
                if (!AppUtils.isNullOrBlank(inputText)) {

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (view == null) {
                        view = new View(this);
                    }
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // The replacement is keyed by the layer's template text rBText, which stays
                    // the template value, so editing the same layer twice replaces the same key;
                    // the radio label then shows the new text.
                    textDelegate.setText(rBText, inputText);
                    ((RadioButton) mRadioGrop.getChildAt(checkedIndex)).setText(inputText);
                    mLottieView.setTextDelegate(textDelegate);
                    mTxtApplyBtn.setVisibility(View.GONE);
                } else {
                    Toast.makeText(mContext, "Please..Enter Text", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mRelChangeBtn:
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                getNextMusicActivity();
                break;
            case R.id.mRelImg:
                mLLImgRecyl.setVisibility(View.VISIBLE);
                mRelAddMusic.setVisibility(View.GONE);
                mRelEditText.setVisibility(View.GONE);
                break;
            case R.id.mRelText:
                mLLImgRecyl.setVisibility(View.GONE);
                mRelAddMusic.setVisibility(View.GONE);
                mRelEditText.setVisibility(View.VISIBLE);
                mIvExport.setVisibility(View.GONE);
                mIvText.setVisibility(View.VISIBLE);
                isTextmode = true;
                break;
            // Each tab dims all three labels and icons, highlights its own, and shows flipper
            // child 0 for text, 1 for color or 2 for font.
            case R.id.mLLEdit:
                clearColorOfTextViews();
                mTxtText.setTextColor(getResources().getColor(R.color.text_color));
                AppUtils.setTintColor(mContext, mImgEdit, getResources().getColor(R.color.text_color));
                mRadioGrop.setVisibility(View.VISIBLE);
                if (mViewFliper.getDisplayedChild() != 0) {
                    mViewFliper.setDisplayedChild(0);
                }
                break;
            case R.id.mLLFont:
                clearColorOfTextViews();
                mTxtFont.setTextColor(getResources().getColor(R.color.text_color));
                AppUtils.setTintColor(mContext, mImgFont, getResources().getColor(R.color.text_color));
                // The layer choice is hidden for fonts because mReadFontJsonFile sets every font
                // entry, not only the selected layer's.
                mRadioGrop.setVisibility(View.INVISIBLE);
                if (mViewFliper.getDisplayedChild() != 2) {
                    mViewFliper.setDisplayedChild(2);
                }
                break;
            case R.id.mLLColor:

                clearColorOfTextViews();
                mTxtColor.setTextColor(getResources().getColor(R.color.text_color));
                AppUtils.setTintColor(mContext, mImgColor, getResources().getColor(R.color.text_color));
                mRadioGrop.setVisibility(View.VISIBLE);
                if (mViewFliper.getDisplayedChild() != 1) {
                    mViewFliper.setDisplayedChild(1);
                }
                break;
            case R.id.mImgPlay:
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                // Same toggle as touching the animation: pausing records the music position so
                // resuming seeks back to it.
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
                        mediaPlayer.start();
                    }
                    isPlay = true;
                }
                break;
            case R.id.mImgback:
                onBackPressed();
                break;
            case R.id.mIvExport:
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                mLottieView.setRenderMode(RenderMode.SOFTWARE);
                // See counter: a missing library sends the user to download or shows a no-internet
                // notice, and the next tap retries.
                if (counter == 0) {
                    File file = AppUtils.libVideoKitFile(mContext);
                    if (!file.exists()) {
                        if (AppUtils.isNetworkConnected(mContext)) {
                            showDownloadDialog(EditActivity.this);
                            counter = -1;
                        } else {
                            AppUtils.showNoInternetDialog(EditActivity.this, false);
                            counter = -1;
                        }
                    } else {
                        // After the watermark is added, a 300 ms delay passes before the UI is
                        // hidden and the view is set to 1080x1920; recording then starts on the
                        // first global layout, when the view has its new size.
                        addWaterMarkAnimation();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMainLL.setVisibility(View.GONE);
                                toolbar.setVisibility(View.GONE);
                                mIvVolume.setVisibility(View.GONE);
                                mLottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                                mLottieView.setLayoutParams(new FrameLayout.LayoutParams(1080, 1920));
                                mLottieView.requestFocus();
                                // INVISIBLE, unlike GONE, keeps the view measured and laid out;
                                // frames are drawn into the encoder by calling draw on it
                                // directly.
                                mLottieView.setVisibility(View.INVISIBLE);
                                ViewTreeObserver vto = mLottieView.getViewTreeObserver();
                                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        ViewTreeObserver obs = mLottieView.getViewTreeObserver();
                                        // Removed at once so that recording starts a single time,
                                        // even though layout passes follow.
                                        obs.removeOnGlobalLayoutListener(this);
                                        int finalWidth = mLottieView.getWidth();
                                        int finalHeight = mLottieView.getHeight();

                                        mRecordAsVideo(finalWidth, finalHeight);
                                    }
                                });
                            }
                        }, 300);
                    }
                }
                counter++;
                break;
            case R.id.mIvVolume:
                if (!isMute) {
                    mIvVolume.setImageResource(R.drawable.ic_mute1);
                    // isMute is also read when a new player is prepared, so the choice carries
                    // over to later tracks.
                    mediaPlayer.setVolume(0f, 0f);
                    isMute = true;
                } else {
                    mIvVolume.setImageResource(R.drawable.ic_unmute1);
                    mediaPlayer.setVolume(1f, 1f);
                    isMute = false;
                }
                break;
            case R.id.mIvText:
                mLLImgRecyl.setVisibility(View.VISIBLE);
                mRelAddMusic.setVisibility(View.GONE);
                mRelEditText.setVisibility(View.GONE);
                mIvText.setVisibility(View.GONE);
                mIvExport.setVisibility(View.VISIBLE);
                isTextmode = false;
                break;
            default:
                break;
        }
    }

    /**
     * Shows the non-cancelable render dialog with its progress bar, loads a native ad into it,
     * stops preview music and sets the bar maximum. frameCreator must already exist, since its
     * totalFrames sizes the bar; mRecordAsVideo creates it first.
     */
    public void showCommonProcessDialog() {
        View view = LayoutInflater.from(EditActivity.this).inflate(R.layout.dialog_recode, null);
        pDialog = new AlertDialog.Builder(EditActivity.this, R.style.Theme_RenderDialog).create();

        pDialog.setView(view);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mTxtPer = (TextView) view.findViewById(R.id.mTxtPer);
        mProgressBar.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        AdLoader.Builder adBuilder = new AdLoader.Builder(this, AppConstants.nativeAdId);
        try {
            // Errors while setting up the ad are ignored and the render continues.
            adBuilder.forUnifiedNativeAd(new DialogNativeAdPopulator(pDialog, this));
        } catch (Exception e) {
        }
        try {
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            adBuilder.withNativeAdOptions(adOptions);
            adBuilder.withAdListener(new DialogAdLogListener());
            AdLoader adLoader = adBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            Log.e("Admob---native", String.valueOf(adLoader.isLoading()));
        } catch (Exception e) {
        }

        // Preview music stops during rendering; the export's sound is added by ffmpeg.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        progressMax = frameCreator.totalFrames + 100;
        mProgressBar.setMax((int) progressMax);

    }

    /**
     * Runs the ffmpeg command on one thread and, on a second, polls the log every 300 ms to turn
     * ffmpeg's percentage into bar progress. vkLogPath is assigned first because the second
     * thread's ProgressCalculator is built from it when that thread object is created.
     */
    private void startExecution(final String[] complexCommand) {
        vkLogPath = workFolder + "vk.log";

        new Thread() {
            @Override
            public void run() {
                try {
                    runTranscodingUsingLoader(complexCommand);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }.start();
        new Thread() {
            public ProgressCalculator pc = new ProgressCalculator(vkLogPath);
            public Float progress = -1f;

            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(300);

                        // Animation length in whole seconds, e.g. 15,500 ms gives 15, passed with
                        // frameRate to the calculator.
                        int duration = (int) (mLottieView.getDuration() / 1000);

                        progress = pc.calcProgress(duration, frameRate);
                        String msg = "==" + progress;
                        // Only values strictly between 0 and 100 update the bar; the polling loop
                        // ends once progress is exactly 100 or an exception is thrown.
                        if (progress != 0 && progress < 100)
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressBar != null) {
                                        // The bar continues from the last recorded frame: with 300
                                        // frames recorded, 40% shows as 340.
                                        updateProgress((int) (progress + recordedFrames), false);
                                    }
                                }
                            });
                        else if (progress == 100) {
                            Log.i("ffmpeg4android", "initCalcParamsForNextInter");
                            pc.logOffset = 0;
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        }.start();
    }

    /**
     * Puts all three tab labels and icons back to the dimmed state before one tab is highlighted.
     */
    private void clearColorOfTextViews() {
        mTxtText.setTextColor(getResources().getColor(R.color.text_color_op1));
        mTxtColor.setTextColor(getResources().getColor(R.color.text_color_op1));
        mTxtFont.setTextColor(getResources().getColor(R.color.text_color_op1));
        mImgEdit.clearColorFilter();
        mImgColor.clearColorFilter();
        mImgFont.clearColorFilter();
    }

    /**
     * Reads the frame rate of the recorded video's track through MediaExtractor; if no video track
     * reports one, frameRate keeps its earlier value. The extractor is released in every case.
     */
    private void getFrameRate() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoFile + "");
            int numTracks = extractor.getTrackCount();
            for (int b = 0; b < numTracks; b++) {
                MediaFormat format = extractor.getTrackFormat(b);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
    }

    /**
     * Opens the share screen with the output path and closes the editor.
     */
    private void getNextActivity() {
        Intent mIntent = new Intent(EditActivity.this, ShareVideoActivity.class);
        mIntent.putExtra("outputVideo", outputVideoFile);
        startActivity(mIntent);
        finish();
    }

    /**
     * Opens the music list; its result is recognised in onActivityResult by resultCode 151.
     */
    private void getNextMusicActivity() {
        Intent mIntent = new Intent(mContext, MusicListActivity.class);
        startActivityForResult(mIntent, 151);
    }

    /**
     * Called from the recording thread once all frames are written. On the main thread it creates
     * an app-named folder in external storage, names the output bit.me_ followed by the current
     * date and time and .mp4, reads the frame rate and starts the ffmpeg merge.
     */
    private void goToNextProcess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File externalDir = Environment.getExternalStorageDirectory();
                File dir = new File(externalDir, mContext.getResources().getString(R.string.app_name));
                String filename = "bit.me_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                outputVideoFile = new File(dir + "/" + filename) + "";

                getFrameRate();
                saveVideo(outputVideoFile);
            }
        });
    }

    /**
     * Rounds the screen size down to even numbers: 1081x2341 gives 1080x2340.
     */
    private void mGetDeviceHW() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = (metrics.widthPixels / 2) * 2;
        height = (metrics.heightPixels / 2) * 2;
        int finalWidth = mLottieView.getWidth();
        int finalHeight = mLottieView.getHeight();
    }

    /**
     * Runs on LoadAnimation's background thread. It decodes each picked photo with orientation
     * correction; when fewer than Constants.imageCount were picked, it cycles through the picks
     * again at half resolution until the count is reached, then saves all of them under the asset
     * names. With two picks p0, p1 and five slots the list becomes p0, p1, p0, p1, p0.
     */
    private void mGetUserImages() {
        final Intent data = getIntent();
        mResults = data.getStringArrayListExtra("selector_results");
        String.valueOf(mResults.size());
        bitmapArray = new ArrayList<>();
        bitmapArray.clear();
        for (int i = 0; i < mResults.size(); i++) {
            Uri imageUri = Uri.fromFile(new File(mResults.get(i)));
            Bitmap bmp = AdManager.getBitmapFromUri(mContext, imageUri);

            Bitmap rotateBitmap = AppUtils.correctImageOrientation(mResults.get(i), bmp);
            bitmapArray.add(rotateBitmap);
        }
        if (mResults.size() != Constants.imageCount) {
            int iteration = Constants.imageCount - mResults.size();
            for (int k = 0; k < iteration; k++) {
                for (int j = 0; j < mResults.size(); j++) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the image bounds; the second, with inSampleSize
                    // 2, decodes at half width and height, a quarter of the pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(mResults.get(j), options);
                    options.inSampleSize = 2;
                    options.inJustDecodeBounds = false;
                    Bitmap bmp = BitmapFactory.decodeFile(mResults.get(j), options);
                    Bitmap rotateBitmap = AppUtils.correctImageOrientation(mResults.get(j), bmp);
                    // Stops adding once the list reaches imageCount; the break leaves only the
                    // inner loop, so any later outer pass breaks on its first check.
                    if (bitmapArray.size() < Constants.imageCount) {
                        bitmapArray.add(rotateBitmap);
                    } else
                        break;
                }
            }
        }
        saveImageToInternalStorage();
    }

    /**
     * Replaces any current player with a new one for the given file. Preparation is asynchronous;
     * when ready, the player starts, the animation restarts, playback seeks to seekTo and the mute
     * state is applied. Every call in this class passes 0, and only IOException from setDataSource
     * is caught.
     */
    private void mManageVideoMusic(final File musicpath, final int seekTo) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(musicpath));
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mLottieView.playAnimation();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            mp.seekTo(seekTo);
                            mp.start();
                            if (isMute) {
                                mp.setVolume(0, 0);
                            } else {
                                mp.setVolume(1, 1);
                            }
                        }
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the frame source and render dialog, then on a background thread encodes every
     * animation frame as AVC video at 4,000,000 bits per second and the given size into videoFile.
     * When the last frame is written, the encoder is flushed and closed and goToNextProcess starts
     * the merge.
     */
    private void mRecordAsVideo(final int width, final int height) {
        frameCreator = new FrameCreator(mLottieView, this);
        showCommonProcessDialog();

        videoFile = AppUtils.videoFile(mContext);
        try {
            mLottieView.setBackgroundColor(getResources().getColor(R.color.black));
            mLottieView.setAdjustViewBounds(false);
            new Thread() {
                @Override
                public void run() {
                    FrameRecorder recorder = new FrameRecorder(MediaFormat.MIMETYPE_VIDEO_AVC, 4000000, 5, 30, width, height, videoFile);
                    FrameCreator creator = EditActivity.this.frameCreator;
                    // each frame is advanced and drawn into the encoder surface on the UI thread,
                    // and the recorder waits for it before it posts the frame
                    while (creator.frameIndex <= creator.totalFrames) {
                        if (EditActivity.getInstance() != null) {
                            // updateData true stores the frame index in recordedFrames for the
                            // ffmpeg progress phase.
                            EditActivity.getInstance().updateProgress(creator.frameIndex, true);
                        }
                        final ImageView animationView = creator.animationView;
                        // Pulls finished output from the encoder before handing it the next frame.
                        recorder.drainEncoder(false);
                        final Canvas canvas = recorder.inputSurface.lockCanvas(null);
                        FutureTask<Void> nextFrame = new FutureTask<>(new Runnable() {
                            @Override
                            public void run() {
                                new NextFrameRunnable(creator).run();
                                // Clearing to transparent first keeps the previous frame from
                                // showing through.
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                animationView.draw(canvas);
                            }
                        }, null);
                        runOnUiThread(nextFrame);
                        try {
                            nextFrame.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Posting in finally releases the canvas even if the frame step or
                            // draw failed, so the next lockCanvas can succeed.
                            recorder.inputSurface.unlockCanvasAndPost(canvas);
                        }
                    }
                    // true signals end of stream and drains the remaining output before close.
                    recorder.drainEncoder(true);
                    recorder.close();
                    if (creator.frameIndex > creator.totalFrames) {
                        goToNextProcess();
                    }
                }
            }.start();
        } catch (Exception e) {
            String msg = "" + e.toString();

        }
    }

    /**
     * Shows a loaded interstitial before the music list, or goes there directly when none is
     * loaded or ads are off. The close listener reloads the ad for next time and then opens the
     * music list; any exception is swallowed.
     */
    public void showAdmobMiddleInterstitialAd(Context mContext) {
        try {
            if (AdManager.canShowAds(EditActivity.this)) {
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                    AdManager.interstitialAd.show();
                } else {
                    getNextMusicActivity();
                }
                AdManager.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
                        getNextMusicActivity();
                    }
                });
            } else {
                getNextMusicActivity();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same flow as showAdmobMiddleInterstitialAd, but the destination is the share screen through
     * getNextActivity.
     */
    public void showAdmobMiddleInterstitialAdMainAct(Context mContext) {
        try {
            if (AdManager.canShowAds(mContext)) {
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                    AdManager.interstitialAd.show();
                } else {
                    getNextActivity();
                }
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

        } catch (Exception e) {
        }
    }

    /**
     * In text mode, back returns to the image strip and shows export again; otherwise it asks
     * whether to discard the edit.
     */
    @Override
    public void onBackPressed() {
        if (isTextmode) {
            mLLImgRecyl.setVisibility(View.VISIBLE);
            mRelAddMusic.setVisibility(View.GONE);
            mRelEditText.setVisibility(View.GONE);
            mIvText.setVisibility(View.GONE);
            mIvExport.setVisibility(View.VISIBLE);
            isTextmode = false;
        } else {
            showDiscardDialog();
        }
    }

    @Override
    public void onDestroy() {
        // onPause and onStop leave a paused or stopped player, which is released here too.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared so the recording thread's getInstance check stops progress calls into a
        // destroyed activity.
        activity = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Closes the download dialog, sets libvideokit.so in the files folder to mode 777 (read, write
     * and execute for all), and deletes the downloaded zip.
     */
    @Override
    public void onDownloadComplete() {
        alertDialog.dismiss();

        try {
            Runtime.getRuntime().exec("chmod 777 " + file_path + "/libvideokit.so");
            File delFile = new File(file_path, "libvideokit.zip");
            if (delFile.exists()) {
                delFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadFailed() {
        alertDialog.dismiss();
    }

    /**
     * Saves the position and pauses the animation only when music is playing.
     */
    @Override
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentPos = mediaPlayer.getCurrentPosition();
            mLottieView.pauseAnimation();
        }
        super.onPause();
    }

    /**
     * Restarts music and animation only if the user had not paused the preview and a player
     * exists.
     */
    @Override
    public void onResume() {
        if (isPlay) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(currentPos);

                mediaPlayer.start();
                mLottieView.resumeAnimation();
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onStop();
    }

    /**
     * Touching the animation toggles play and pause like the play button; returning true consumes
     * the touch, while a rapid repeat returns false and leaves it unhandled.
     */
    @OnTouch({R.id.mLottieView})
    public boolean onViewTouch(View v) {
        if (v.getId() == R.id.mLottieView) {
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
                    mediaPlayer.start();
                }
                isPlay = true;
            }
        }
        return true;
    }

    /**
     * Posts to the main thread, sets the bar and prints the percent of progressMax using long
     * division: 150 of 400 gives 37%.
     */
    public void updateProgress(final int currentFrame, final boolean updateData) {
        if (mProgressBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(currentFrame);
                    int current = mProgressBar.getProgress();
                    if (updateData) {
                        recordedFrames = currentFrame;
                    }
                    int progress = (int) (mProgressBar.getProgress() * 100 / progressMax);
                    mTxtPer.setText(progress + "%");
                }
            });
        }
    }

    /**
     * Startup loader: shows a Loading dialog, decodes and saves the user's photos in the
     * background, then on the main thread builds the image strip, installs the font delegate and
     * loads the composition, whose listener closes the dialog.
     */
    public class LoadAnimation extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext,R.style.MyDialogStyle);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            mGetUserImages();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mSetUserImgAdapter();
            FontAssetDelegate fontAssetDelegate = new FontAssetDelegate() {
                @Override
                public Typeface fetchFont(String fontFamily) {
                    StringBuilder mPathBuilder = new StringBuilder();
                    mPathBuilder.append(AppUtils.templateDataDir(mContext));
                    mPathBuilder.append(File.separator);
                    mPathBuilder.append(Constants.videoName);
                    File fDir = new File(String.valueOf(mPathBuilder));
                    boolean isFontdir = fDir.exists();

                    String fontPath = null;
                    File[] files = null;
                    String fontfamily = "";
                    Typeface typeface = null;
                    if (isFontdir) {
                        fontPath = mPathBuilder + "";

                        fontfamily = fontFamily + " fontPath " + fontPath;
                        if (isFontPicked) {
                            final File fontFile = new File(AppUtils.tempImagesDir(EditActivity.this), "font.ttf");
                            if (fontFile.exists()) {
                                fontfamily = "fontFile font:" + fontFile + "";
                                typeface = Typeface.createFromFile(fontFile);
                            }
                        } else {
                            files = fDir.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                if (files[i].getAbsolutePath().contains("font")) {
                                    fontfamily = files[i].getAbsolutePath();
                                    typeface = Typeface.createFromFile(files[i].getAbsolutePath());
                                }
                            }
                        }
                    }
                    return typeface;
                }
            };
            mLottieView.setFontAssetDelegate(fontAssetDelegate);
            mSetAnimationLottie(false);
        }
    }
}
