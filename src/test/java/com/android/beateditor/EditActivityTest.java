/*
 * Robolectric tests for EditActivity, the editor that fills a template's images and text. setUp
 * prepares what the editor reads on a device. It freezes Choreographer frames to the clock, makes
 * each media source report 2,000 ms, copies a font into the app's font folder and unzips a
 * generated "Party" template. It then reads that template's data.json through MainActivity and
 * backs it up into the working folder, and writes a green 200 by 100 photo as the pick. open
 * passes that one photo in "selector_results" and returns once the Lottie composition has loaded.
 * The tests cover how photos are saved, the text, font and colour panels, Replace and Crop through
 * the image row popup, and discarding on back.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.flask.colorpicker.ColorPickerView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.gallery.model.GalleryPathUtils;
import app.media.AppUtils;
import app.media.Constants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private File picked;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        // The editor's animation loops: frames come with the clock, as on a device.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // MediaInfo takes a duration and a preparation delay: every source lasts 2,000 ms and
        // prepares at once, so audio loops end within a test's wait.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        File fonts = AppUtils.fontFolder(context());
        fonts.mkdirs();
        // Gives the font list one row, whose family the font test later expects in data.json.
        Files.copy(new File(TestContent.FONT).toPath(), new File(fonts, "DejaVuSans.ttf").toPath());
        File zip = TestContent.template(AppUtils.templateDataDir(context()), "Party", 2, 1);
        AppUtils.unzip(context(), zip.getPath());
        // What the preview's Make does before the picker: the template's data.json read and backed up.
        File json = new File(AppUtils.templateDataDir(context()), "Party/data.json");
        Constants.videoName = "Party";
        // Built without setup, only to run its JSON reading on the template file.
        Robolectric.buildActivity(MainActivity.class).get().mReadJsonFile(json.getPath());
        AppUtils.copyFile(json, new File(AppUtils.tempImagesDir(context()), "data.json"));
        picked = TestSupport.photo("photo.jpg", Color.GREEN, 200, 100);
    }

    private EditActivity open() throws Exception {
        ArrayList<String> results = new ArrayList<>();
        results.add(picked.getPath());
        Intent intent = new Intent(context(), EditActivity.class).putStringArrayListExtra("selector_results", results);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // The composition loads after setup, so the returned editor is ready to draw and edit.
        waitFor(() -> edit.mLottieView.getComposition() != null);
        return edit;
    }

    @Test
    public void opensWithThePickedPhotosSavedUnderTheTemplatesNames() throws Exception {
        EditActivity edit = open();
        File work = AppUtils.tempImagesDir(context());
        for (String name : new String[]{"user_1.jpg", "user_2.jpg"}) {
            // Both slots hold green, so the single picked photo fills both of the template's image
            // names.
            assertEquals(name, Color.GREEN, centre(new File(work, name)));
        }
        assertTrue(new File(work, "img_0.png").isFile());
        android.media.MediaPlayer firstLoop = edit.mediaPlayer;
        // Waits until edit.mediaPlayer is a different player from the first one, which the 2,000
        // ms duration from setUp makes possible within the wait.
        TestSupport.waitFor(() -> edit.mediaPlayer != firstLoop);
        assertEquals(2, edit.mRecycleImage.getAdapter().getItemCount());
    }

    /**
     * The colour at the image's centre, rounded to what JPEG keeps of a solid colour.
     */
    private static int centre(File image) {
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel is rounded to 0 or 255, so JPEG noise such as (3, 252, 1) becomes
        // 0xFF00FF00, which equals Color.GREEN.
        return 0xFF000000 | (Math.round(Color.red(pixel) / 255f) * 0xFF0000)
                | (Math.round(Color.green(pixel) / 255f) * 0xFF00) | Math.round(Color.blue(pixel) / 255f) * 0xFF;
    }

    @Test
    public void applySetsTheChosenTextLayerAndItsLabelAndAnEmptyTextToasts() throws Exception {
        EditActivity edit = open();
        TestSupport.click(edit.mRelText);
        assertEquals(View.VISIBLE, edit.mRelEditText.getVisibility());
        edit.mEditText.setText("Hello");
        // The Apply button appears only once the field holds text.
        assertEquals(View.VISIBLE, edit.mTxtApplyBtn.getVisibility());
        TestSupport.click(edit.mTxtApplyBtn);
        // The typed text must reach both the text delegate's value for "Happy 1" and the first
        // radio button's label.
        assertEquals("Hello", edit.textDelegate.getTextInternal("Happy 1"));
        assertEquals("Hello", ((RadioButton) edit.mRadioGrop.getChildAt(0)).getText().toString());

        edit.mEditText.setText("");
        TestSupport.click(edit.mTxtApplyBtn);
        // An empty field makes Apply show a toast instead of setting the text.
        assertEquals("Please..Enter Text", ShadowToast.getTextOfLatestToast());

        // Back first closes the text panel; the editor must not finish.
        edit.onBackPressed();
        assertEquals("Back leaves text mode first", View.GONE, edit.mRelEditText.getVisibility());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aFontChoiceWritesTheFamilyIntoDataJsonAndCopiesTheFont() throws Exception {
        EditActivity edit = open();
        TestSupport.click(edit.mRelText);
        TestSupport.click(edit.mLLFont);
        // The font panel is the flipper's third child, index 2.
        assertEquals(2, edit.mViewFliper.getDisplayedChild());
        AppUtils.lastCallTime = 0;
        TestSupport.tapRow(edit.mRecycleFont, 0);
        JSONObject json = new JSONObject(AppUtils.readFileToString(edit.JSON_FILE.getPath()));
        // The chosen font's family is written into the first entry of fonts.list, and the font
        // file is copied into the working folder as font.ttf.
        assertEquals("DejaVuSans", json.getJSONObject("fonts").getJSONArray("list").getJSONObject(0).getString("fFamily"));
        assertTrue(new File(AppUtils.tempImagesDir(context()), "font.ttf").isFile());
    }

    @Test
    public void aColourChoiceReachesTheTextLayerAndTheWheelsOkSetsThePickedColour() throws Exception {
        EditActivity edit = open();
        TestSupport.click(edit.mRelText);
        TestSupport.click(edit.mLLColor);
        // Row 1 holds the first preset colour, strResourceArray[0]; row 0 opens the colour wheel
        // dialog instead.
        TestSupport.tapRow(edit.mRecycleColor, 1);
        int first = Color.parseColor(edit.strResourceArray[0]);
        // A frame is rendered before each textColors check so the chosen colour has been applied
        // to the text layer.
        draw(edit);
        assertEquals(String.valueOf(first), edit.textColors.get(0).getTextValue());

        TestSupport.tapRow(edit.mRecycleColor, 0);
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        // Lets the dialog lay out so the picker has a size for the touch points below.
        TestSupport.idle(100);
        ColorPickerView picker = findPicker(wheel.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // A point at 90 percent of the width, away from the wheel's centre, so the picked colour
        // differs from the first preset.
        float x = picker.getWidth() * 0.9f, y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        int picked = picker.getSelectedColor();
        // Pressing OK must apply the colour under the touch, not the earlier preset.
        TestSupport.click(wheel.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.idle(20);
        draw(edit);
        assertTrue(picked != first);
        assertEquals(String.valueOf(picked), edit.textColors.get(0).getTextValue());
    }

    private static void draw(EditActivity edit) {
        Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        edit.mLottieView.draw(new Canvas(frame));
    }

    /**
     * Depth-first search of the dialog's views; returns null when no picker is found.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void replaceOpensThePickerForOnePhotoAndItsResultReplacesThatPhoto() throws Exception {
        EditActivity edit = open();
        // Row 1 is the second photo, so only user_2.jpg may change.
        TestSupport.tapRow(edit.mRecycleImage, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.mLLReplace).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for a single photo in the "pick" extra.
        assertEquals("Single", pick.getStringExtra("pick"));

        File red = TestSupport.photo("red.jpg", Color.RED, 100, 100);
        // The result carries one path as a string, not a list, under "selector_results".
        shadowOf(edit).receiveResult(pick, 732, new Intent().putExtra("selector_results", red.getPath()));
        File work = AppUtils.tempImagesDir(context());
        assertEquals(Color.RED, centre(new File(work, "user_2.jpg")));
        // user_1.jpg keeps the original green, so the replacement touched one slot only.
        assertEquals(Color.GREEN, centre(new File(work, "user_1.jpg")));
    }

    @Test
    public void cropOpensWithThePhotosAssetSizeAndItsResultReplacesThatPhoto() throws Exception {
        EditActivity edit = open();
        TestSupport.tapRow(edit.mRecycleImage, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.mLLCrop).performClick();
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop is asked for the photo's asset size, 360 by 640.
        assertEquals(360, crop.getIntExtra("width", 0));
        assertEquals(640, crop.getIntExtra("height", 0));
        assertEquals(new File(AppUtils.tempImagesDir(context()), "user_1.jpg").getPath(), crop.getStringExtra("path"));

        File cropped = TestSupport.photo("cropped.jpg", Color.BLUE, 360, 640);
        // 101 is the result code CropActivity sets in CropActivityTest, and the returned path
        // replaces user_1.jpg.
        shadowOf(edit).receiveResult(crop, 101, new Intent().putExtra("path", cropped.getPath()));
        assertEquals(Color.BLUE, centre(new File(AppUtils.tempImagesDir(context()), "user_1.jpg")));
    }

    @Test
    public void discardClearsThePicksAndTheWorkingFolderAndEnds() throws Exception {
        EditActivity edit = open();
        // Back outside the text panel opens the discard dialog rather than finishing.
        edit.onBackPressed();
        Dialog discard = ShadowDialog.getLatestDialog();
        discard.findViewById(R.id.mBtDiscard).performClick();
        assertTrue(edit.isFinishing());
        assertFalse(new File(context().getFilesDir(), "TempImages/user_1.jpg").exists());
        // Discarding ends the editor, removes the working photos and empties
        // GalleryPathUtils.pathSlots.
        assertTrue(GalleryPathUtils.pathSlots.isEmpty());
    }
}
