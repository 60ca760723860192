/*
 * Lets the user crop one image file whose path and target width and height arrive as intent
 * extras, then returns the cropped file's path to the caller. initView checks the extras and makes
 * a trial decode. setImage then loads the file into the uCrop view with the requested aspect ratio
 * and a fixed output file. Button taps rotate, mirror, flip, reset or crop the image. A crop runs
 * through cropAndSaveImage, and its callback applies any mirror or flip to the saved file, sets
 * result code 101 with the path and finishes; the spinner's visibility marks a crop in progress.
 */
package com.android.beateditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import app.common.AdManager;
import app.media.AppUtils;
import app.util.ViewHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropActivity extends BaseActivity implements TransformImageView.TransformImageListener {
    public String mPath = "";
    /**
     * Decoded only to confirm that the file can be read; the crop view loads the image again by
     * itself from mPath.
     */
    public Bitmap mOriginalBitmap;
    public GestureCropImageView mGestureCropImageView;
    public OverlayView mOverlayView;
    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mRelCrop)
    public RelativeLayout mRelCrop;
    @BindView(R.id.mRelReset)
    public RelativeLayout mRelReset;
    @BindView(R.id.ivCrop)
    public UCropView ivCrop;
    @BindView(R.id.iv_rotateLeft)
    public ImageView ivRotateLeft;
    @BindView(R.id.iv_rotateRight)
    public ImageView ivRotateRight;
    @BindView(R.id.iv_mirror)
    public ImageView ivMirror;
    @BindView(R.id.iv_flip)
    public ImageView ivFlip;
    @BindView(R.id.progress)
    public SpinKitView progress;
    /**
     * The target size from the int extras is kept as floats so that width / height divides without
     * truncation; for example, 1080 and 1920 give a ratio of 0.5625.
     */
    public float width, height;
    public boolean isMirror = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Any missing extra, blank path, non-positive size or undecodable file leads to a
            // toast and finish.
            if (getIntent().hasExtra("path") && getIntent().hasExtra("width")
                    && getIntent().hasExtra("height")) {
                mPath = getIntent().getStringExtra("path");
                width = getIntent().getIntExtra("width", 0);
                height = getIntent().getIntExtra("height", 0);
                // getIntExtra falls back to 0 when an extra is not an int, so such a size also
                // fails this check.
                if (AppUtils.isNullOrBlank(mPath) || !(width > 0) || !(height > 0)) {
                    goBackChooseAnotherPic();
                } else {
                    mOriginalBitmap = AdManager.getBitmapFromUri(this, Uri.fromFile(new File(mPath)));
                    if (mOriginalBitmap != null) {
                        setImage();
                    } else {
                        goBackChooseAnotherPic();
                    }
                }
            } else {
                goBackChooseAnotherPic();
            }
        }
    }

    /**
     * Runs on first load and again on every reset: it reloads the original file from mPath and
     * reapplies the aspect ratio and output target.
     */
    private void setImage() {
        mGestureCropImageView = ivCrop.getCropImageView();
        mOverlayView = ivCrop.getOverlayView();

        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(true);
        mGestureCropImageView.setImageToWrapCropBounds(true);
        mGestureCropImageView.setImageToWrapCropBounds();

        final float targetAspectRatio = width / height;
        changeCropType(targetAspectRatio);

        mGestureCropImageView.setTransformImageListener(this);

        try {
            // The second URI is where cropAndSaveImage later writes its result. It is the same
            // cropped.jpg path in the app's files folder every time, so each crop overwrites the
            // previous one.
            mGestureCropImageView.setImageUri(Uri.fromFile(new File(mPath)),
                    Uri.parse(saveToInternalStorage()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay frame and the image get the same ratio, so the frame shape and the image's crop
     * bounds agree.
     */
    private void changeCropType(float aspectRatioX) {
        try {
            mOverlayView.setTargetAspectRatio(aspectRatioX);
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for every invalid-input case; finish runs without setResult, so the caller gets the
     * default canceled result.
     */
    private void goBackChooseAnotherPic() {
        Toast.makeText(getApplicationContext(), "select pic", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick({R.id.mIvBack, R.id.mRelCrop, R.id.mRelReset, R.id.iv_rotateLeft, R.id.iv_rotateRight,
            R.id.iv_mirror, R.id.iv_flip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mRelCrop:
                // Returns early when AppUtils.isRapidRepeat() reports true.
                if (AppUtils.isRapidRepeat()) return;
                try {
                    // A visible spinner means a crop is already running, so a second tap starts
                    // nothing. The spinner is shown only after saveImage has started the crop.
                    if(progress.getVisibility()!=View.VISIBLE) {
                        saveImage();
                        progress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mRelReset:
                if (AppUtils.isRapidRepeat()) return;
                // setImage does not touch the view's rotationX and rotationY, so a mirror or flip
                // stays on after a reset.
                setImage();
                break;
            case R.id.iv_rotateLeft:
                try {
                    // getRotation() reads the View's own rotation property, not the crop angle,
                    // and postRotate turns the image by that value minus 90 degrees; the right
                    // button below adds 90 instead.
                    mGestureCropImageView.postRotate(mGestureCropImageView.getRotation() - 90);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_rotateRight:
                try {
                    mGestureCropImageView.postRotate(mGestureCropImageView.getRotation() + 90);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_mirror:
                try {
                    float rotY = mGestureCropImageView.getRotationY();
                    Log.e("rotationY ", " = " + rotY);
                    // Each tap toggles the view between 0 and -180 degrees about the Y axis. The
                    // crop is mirrored the same way once it is saved.
                    if (rotY == 0) {
                        mGestureCropImageView.setRotationY(-180);
                    } else {
                        mGestureCropImageView.setRotationY(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_flip:
                try {
                    float rotX = mGestureCropImageView.getRotationX();
                    Log.e("rotationX ", " = " + rotX);
                    // Works like the mirror toggle but about the X axis: 0 becomes -180, and any
                    // other value returns to 0. saveImage turns this into a top-to-bottom flip.
                    if (rotX == 0) {
                        mGestureCropImageView.setRotationX(-180);
                    } else {
                        mGestureCropImageView.setRotationX(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Crops the visible region into the output file set in setImage, as PNG at quality 100.
     * Results arrive through the callback, which finishes the activity on success.
     */
    private void saveImage() {
        try {
            mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                    String uriText = "" + resultUri;
                    // The mirror and flip buttons only turn the view, so the saved crop is turned
                    // the same way.
                    float scaleX = mGestureCropImageView.getRotationY() == 0 ? 1 : -1;
                    float scaleY = mGestureCropImageView.getRotationX() == 0 ? 1 : -1;
                    // Example: with mirror on and flip off, rotationY is -180 and rotationX is 0,
                    // which gives scaleX -1 and scaleY 1, a left-right mirror. When neither is on,
                    // the file is left exactly as cropped.
                    if (scaleX < 0 || scaleY < 0) {
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleX, scaleY);
                        // The crop was written to the fixed output path, so it is read back from
                        // there, passed through the matrix and written over the same file.
                        String croppedPath = saveToInternalStorage();
                        Bitmap cropped = BitmapFactory.decodeFile(croppedPath);
                        try (FileOutputStream out = new FileOutputStream(croppedPath)) {
                            // createBitmap with filter true applies the negative scale, and the
                            // result is stored as PNG data even though the file name ends in .jpg.
                            Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true)
                                    .compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    final Intent cropReturnIntent = new Intent();
                    // The returned path is the same fixed output file, and the caller receives it
                    // with result code 101.
                    cropReturnIntent.putExtra("path", saveToInternalStorage());
                    setResult(101, cropReturnIntent);
                    finish();
                }

                @Override
                public void onCropFailure(Throwable t) {
                    String errorText = "" + t;
                    try {
                        t.printStackTrace();
                        // On failure this performs a click on the crop button again. While the
                        // spinner is still visible, that click does nothing; the spinner is then
                        // hidden, so a later tap tries again.
                        mRelCrop.performClick();
                        progress.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Crop failed, please try again", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * These callbacks are required by TransformImageListener, and the load, failure, rotate and
     * scale events are all ignored.
     */
    @Override
    public void onLoadComplete() {


    }

    @Override
    public void onLoadFailure(Exception e) {

    }

    @Override
    public void onRotate(float currentAngle) {

    }

    @Override
    public void onScale(float currentScale) {

    }

    /**
     * Writes a bitmap into the app-named folder under the files directory, using a name built from
     * the current time to the second, so two calls within one second write the same file. The data
     * is PNG, whose lossless format ignores the quality value 90.
     */
    private void saveBitmap(Bitmap bitmap) {
        File path = new File(getFilesDir().getAbsolutePath());
        File fpath = new File(path, getResources().getString(R.string.app_name));

        if (!fpath.exists()) {
            // mkdir creates only this one level, which is enough because getFilesDir returns an
            // existing directory.
            fpath.mkdir();
        }
        String fileName = ViewHelpers.concatTriple("img_", new SimpleDateFormat
                ("yyyyMMdd_HHmmss").format(new Date()), ".jpg");

        File file = new File(fpath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same absolute path on every call and creates the folder if needed. Callers use
     * it as the crop output, as the file re-read after mirroring, and as the path handed back.
     */
    private String saveToInternalStorage() {
        File path = new File(getFilesDir().getAbsolutePath());
        File fpath = new File(path, getResources().getString(R.string.app_name));
        if (!fpath.exists()) {
            fpath.mkdir();
        }
        return new File(fpath, "cropped.jpg").getAbsolutePath();
    }
}
