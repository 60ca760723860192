/*
 * Robolectric tests for CropActivity, run with native graphics so bitmaps are drawn and decoded
 * with real pixels. Each test starts the activity with the "path", "width" and "height" extras
 * that crop builds. They check that a crop finishes the screen with result code 101 and a "path"
 * extra naming a file of the asked aspect. They also check that mirroring and flipping the view
 * carry into the saved pixels, and that bad extras or an unreadable file end the screen with the
 * "select pic" toast.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    private File photo;

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        // A 400 by 400 solid-colour photo, square, so any crop of a tall 360:640 aspect must cut
        // width.
        photo = TestSupport.photo("photo.jpg", 0xFF3366CC, 400, 400);
    }

    private static Intent crop(String path, int width, int height) {
        return new Intent(context(), CropActivity.class).putExtra("path", path).putExtra("width", width).putExtra("height", height);
    }

    @Test
    public void cropSavesAFileOfTheAskedAspectAndReturnsItsPath() throws Exception {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, crop(photo.getPath(), 360, 640)).setup().get();
        // The image loads after setup returns, so the buttons are pressed only once the crop view
        // has a drawable.
        waitFor(() -> activity.mGestureCropImageView.getDrawable() != null);
        TestSupport.click(activity.ivRotateRight);
        // Rotating and then resetting must still yield the asked aspect.
        TestSupport.click(activity.mRelReset);
        TestSupport.click(activity.mRelCrop);
        // Saving ends the activity after the click returns, so the result is read only once it is
        // finishing.
        waitFor(activity::isFinishing);

        assertEquals(101, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(path.endsWith("cropped.jpg"));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // 360 / 640 = 0.5625; the 0.02 tolerance absorbs pixel rounding of the saved width and
        // height.
        assertEquals(360f / 640f, (float) cropped.getWidth() / cropped.getHeight(), 0.02f);
    }

    @Test
    public void aMirroredAndFlippedViewGivesAMirroredAndFlippedCrop() throws Exception {
        // Red top-left quarter (0 to 200 on both axes) on blue, so each mirror or flip moves the
        // red corner to a known quadrant.
        Bitmap quarters = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        quarters.eraseColor(Color.BLUE);
        new Canvas(quarters).drawRect(0, 0, 200, 200, paint(Color.RED));
        File file = new File(context().getCacheDir(), "quarters.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            quarters.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, crop(file.getPath(), 360, 640)).setup().get();
        waitFor(() -> activity.mGestureCropImageView.getDrawable() != null);
        TestSupport.click(activity.ivMirror);
        TestSupport.click(activity.ivFlip);
        TestSupport.click(activity.mRelCrop);
        waitFor(activity::isFinishing);

        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
        int w = cropped.getWidth(), h = cropped.getHeight();
        // Mirroring moves red from top-left to top-right, and flipping then moves it to
        // bottom-right; sampling at three quarters of each side lands in that quadrant, and one
        // quarter in each lands in the now blue top-left.
        assertEquals("the red corner is bottom right, as the view showed it", Color.RED, cropped.getPixel(w * 3 / 4, h * 3 / 4));
        assertEquals(Color.BLUE, cropped.getPixel(w / 4, h / 4));
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    @Test
    public void missingOrBadExtrasOrAnImageThatDoesNotLoadEndWithTheToast() throws Exception {
        File notAnImage = new File(context().getCacheDir(), "notes.jpg");
        Files.write(notAnImage.toPath(), "text".getBytes("UTF-8"));
        // Three cases: width and height missing, a width of 0, and a .jpg file holding plain text.
        Intent[] bad = {
                new Intent(context(), CropActivity.class).putExtra("path", photo.getPath()),
                crop(photo.getPath(), 0, 640),
                crop(notAnImage.getPath(), 360, 640)};
        for (Intent intent : bad) {
            // Cleared per case so the checked toast comes from this launch alone.
            ShadowToast.reset();
            CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
            // Each bad case must end the screen during setup itself.
            assertTrue(activity.isFinishing());
            assertEquals("select pic", ShadowToast.getTextOfLatestToast());
        }
    }
}
