/*
 * Tests the image picker, ImagesSelectorActivity, against MediaIndex, a ContentProvider registered
 * under authority "media" that answers queries from real files in a temporary sdcard folder.
 * MediaIndex supports one "column > ?" condition and a "column [DESC]" sort. setUp writes three
 * noise photos, in Camera and Party folders at added seconds 3000, 2000 and 1000, plus a small PNG
 * meant to fall below the size minimum. The tests read the picker's static state in ImageRegistry
 * and GalleryPathUtils directly to check folder grouping and order, slot filling and removal,
 * refusals and the single-pick result.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.gallery.model.FolderItem;
import app.gallery.model.GalleryPathUtils;
import app.gallery.model.ImageRegistry;

@RunWith(RobolectricTestRunner.class)
public class ImagesSelectorActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String newest;
    private String middle;
    private String oldest;

    /**
     * The device's media index (authority "media"): a row per file under its root, answering the
     * size condition and the order the query asks for.
     */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static root set in setUp; query walks exactly two levels, the folders under root and
         * then the files in each.
         */
        static File root;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Map<String, Object>> rows = new ArrayList<>();
            // Finds the first "word > ?" in the selection, and group(1) names the column to
            // compare; a null selection becomes "" and disables the filter.
            Matcher above = Pattern.compile("(\\w+) > \\?").matcher(selection == null ? "" : selection);
            boolean filter = above.find();
            for (File dir : root.listFiles()) {
                for (File file : dir.listFiles()) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("_data", file.getAbsolutePath());
                    row.put("_display_name", file.getName());
                    // date_added is in seconds, derived from lastModified in milliseconds; a photo
                    // stamped 3,000,000 ms gives 3000.
                    row.put("date_added", file.lastModified() / 1000);
                    row.put("_size", file.length());
                    // Only args[0] is used, compared as a long; with "_size > ?" and 10000, a row
                    // survives only if its file exceeds 10000 bytes.
                    if (!filter || ((Number) row.get(above.group(1))).longValue() > Long.parseLong(args[0])) {
                        rows.add(row);
                    }
                }
            }
            if (sortOrder != null) {
                String[] order = sortOrder.split(" ");
                // The first word of sortOrder names a numeric column, and a second word of DESC
                // (in any case) reverses the order; "date_added DESC" yields 3000, 2000, 1000,
                // newest first.
                int sign = order.length > 1 && order[1].equalsIgnoreCase("DESC") ? -1 : 1;
                rows.sort((a, b) -> sign * Long.compare(((Number) a.get(order[0])).longValue(), ((Number) b.get(order[0])).longValue()));
            }
            // The cursor's columns are exactly the projection; a projected column that isn't one
            // of the four row keys gets null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        MediaIndex.root = folder.newFolder("sdcard");
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // The added seconds fix the newest-first order a, b, c across both folders.
        newest = photo("Camera", "a.png", 3000);
        middle = photo("Party", "b.png", 2000);
        oldest = photo("Camera", "c.png", 1000);
        // The 8x8 PNG is expected to be dropped by the 10000-byte condition, since it is absent
        // from every count below.
        File tiny = new File(MediaIndex.root, "Party/tiny.png");
        Files.write(tiny.toPath(), TestContent.png(8, 8, java.awt.Color.RED));
    }


    /** A photo of noise (well above the picker's 10000-byte minimum), added at the given second. */
    private static String photo(String dir, String name, long addedSecond) throws Exception {
        // Seeded random pixels don't compress, so an 80x80 PNG stays near its 19200 raw bytes and
        // above the minimum; the seed makes each photo the same on every run.
        BufferedImage image = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(addedSecond);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(MediaIndex.root, dir + "/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        // The added second becomes milliseconds here, and MediaIndex divides by 1000 to get
        // date_added back.
        file.setLastModified(addedSecond * 1000);
        return file.getAbsolutePath();
    }

    /**
     * count sets the number of slots, the minimum size is 10000 bytes, mode is "Multi" or
     * "Single", and the initial selection is empty.
     */
    private static ImagesSelectorActivity picker(int count, String mode) {
        Intent intent = new Intent(context(), ImagesSelectorActivity.class)
                .putExtra("selector_max_image_number", count)
                .putExtra("selector_min_image_size", 10000)
                .putExtra("pick", mode)
                .putStringArrayListExtra("selector_initial_selected_list", new ArrayList<>());
        return Robolectric.buildActivity(ImagesSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void theDevicesImagesAreListedNewestFirstByFolderAndAChosenFolderShowsItsOwn() throws Exception {
        ImagesSelectorActivity picker = picker(2, "Multi");
        List<String> names = new ArrayList<>();
        for (FolderItem item : ImageRegistry.folders) {
            names.add(item.name + ":" + item.images.size());
        }
        // All Photos comes first with every listed image, then each folder: Camera holds a and c,
        // and Party holds only b once the small file is filtered out.
        assertEquals(Arrays.asList("All Photos:3", "Camera:2", "Party:1"), names);
        // A folder's cover is its newest image.
        assertEquals(newest, ImageRegistry.foldersByName.get("Camera").coverPath);
        assertEquals(3, picker.recyclerView.getAdapter().getItemCount());
        assertEquals(oldest, GalleryPathUtils.imageItems.get(2).path);

        picker.mRelPopup.performClick();
        assertTrue(picker.folderPopupWindow.isShowing());
        // The arrow rotates 180 while the folder popup is open and returns to 0 when it closes.
        assertEquals(180f, picker.mImgArrow.getRotation(), 0f);
        // Popup row 1 is Camera, since row 0 is All Photos.
        row(picker.folderPopupWindow.recyclerView, 1).performClick();
        assertFalse(picker.folderPopupWindow.isShowing());
        assertEquals(0f, picker.mImgArrow.getRotation(), 0f);
        assertEquals("Camera", picker.mTxtFolder.getText().toString());
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
        // Camera shows newest and then oldest, and selectedIndex records the chosen popup row.
        assertEquals(oldest, GalleryPathUtils.imageItems.get(1).path);
        assertEquals(1, ImageRegistry.selectedIndex);
    }

    @Test
    public void picksFillTheSlotsInOrderARemovedSlotTakesTheNextAndNextOpensTheEditor() throws Exception {
        ImagesSelectorActivity picker = picker(2, "Multi");
        // Slots fill in click order rather than list order: middle first, then newest.
        row(picker.recyclerView, 1).performClick();
        row(picker.recyclerView, 0).performClick();
        assertEquals(Arrays.asList(middle, newest), GalleryPathUtils.pathSlots);
        // The picked row's mask is awaited because it appears after the click rather than at once.
        TestSupport.waitFor(() -> row(picker.recyclerView, 0).findViewById(R.id.image_mask).getVisibility() == View.VISIBLE);

        row(picker.mRecycleSelImg, 0).findViewById(R.id.mImgRemove).performClick();
        // Removing slot 0 leaves "" in place instead of shifting; the next pick fills that first
        // empty slot.
        assertEquals(Arrays.asList("", newest), GalleryPathUtils.pathSlots);
        row(picker.recyclerView, 2).performClick();
        assertEquals(Arrays.asList(oldest, newest), GalleryPathUtils.pathSlots);

        picker.mRelNextBtn.performClick();
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the slot paths in slot order.
        assertEquals(Arrays.asList(oldest, newest), edit.getStringArrayListExtra("selector_results"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void nextWithAnEmptySlotStaysAndAFileThatIsNoImageIsRefused() throws Exception {
        // A device's decoder finds no image in text.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // 20000 bytes of 'x' pass the size condition, and the 4000-second stamp makes this the
        // newest row, row 0.
        char[] text = new char[20000];
        Arrays.fill(text, 'x');
        Files.write(new File(MediaIndex.root, "Party/notes.jpg").toPath(), new String(text).getBytes("UTF-8"));
        new File(MediaIndex.root, "Party/notes.jpg").setLastModified(4000 * 1000);
        ImagesSelectorActivity picker = picker(2, "Multi");

        row(picker.recyclerView, 0).performClick();
        assertEquals("Not Valid Image", ShadowToast.getTextOfLatestToast());
        // The refused file fills no slot.
        assertEquals(Arrays.asList("", ""), GalleryPathUtils.pathSlots);

        // One of two slots is filled, so Next asks for the 1 missing photo and stays open.
        row(picker.recyclerView, 1).performClick();
        picker.mRelNextBtn.performClick();
        assertEquals("Please select 1 more photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aSinglePickReturnsThePathWith732() throws Exception {
        ImagesSelectorActivity picker = picker(1, "Single");
        // Single mode hides Next, and one click returns result code 732 with the path as a single
        // string extra rather than a list.
        assertEquals(View.GONE, picker.mRelNextBtn.getVisibility());
        row(picker.recyclerView, 1).performClick();
        assertEquals(732, shadowOf(picker).getResultCode());
        assertEquals(middle, shadowOf(picker).getResultIntent().getStringExtra("selector_results"));
        assertTrue(picker.isFinishing());
    }
}
