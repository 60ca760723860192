/*
 * Lets the user fill a template's photo slots. initView copies the intent's limits into the static
 * GalleryConfig, prefills the slot strip, binds the image grid to GalleryPathUtils.imageItems and
 * loads images when storage permission is already granted; otherwise onRequestPermissionsResult
 * loads them once it is. loadImages rebuilds the static ImageRegistry folders from MediaStore, and
 * showFolder copies one folder's images into the shared list the grid reads. Slot contents live in
 * GalleryPathUtils.pathSlots and the next slot to fill in SelectedImagesAdapter.selectedIndex;
 * both are static, so they outlast the screen. Next counts blank slots before handing the paths to
 * EditActivity.
 */
package com.android.beateditor;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.FolderAdapter;
import app.adapter.FolderPopupWindow;
import app.adapter.ImageAdapter;
import app.adapter.SelectedImagesAdapter;
import app.gallery.FolderItemListener;
import app.gallery.GalleryConfig;
import app.gallery.ImageItemListener;
import app.gallery.model.FolderItem;
import app.gallery.model.GalleryPathUtils;
import app.gallery.model.ImageItem;
import app.gallery.model.ImageRegistry;
import app.media.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks the photos that fill a template. The device's images (MediaStore, larger than
 * selector_min_image_size, newest first) show in a grid by folder, the first folder holding them
 * all. In "Multi" mode each tap fills the next of selector_max_image_number slots, and Next hands
 * the slot paths to EditActivity once all are filled. In "Single" mode ImageClickListener returns
 * the tapped image with result 732.
 */
public class ImagesSelectorActivity extends BaseActivity
        implements ImageItemListener, FolderItemListener, SelectedImagesAdapter.SelectedImagesListener {

    /**
     * Column order matters: loadImages reads index 0 as the path, 1 as the name and 2 as the date
     * added.
     */
    public static final String[] PROJECTION = {MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};

    @BindView(R.id.mBtnBack)
    public ImageView mBtnBack;
    @BindView(R.id.mBtnConfirm)
    public TextView mBtnConfirm;
    @BindView(R.id.mRelNextBtn)
    public RelativeLayout mRelNextBtn;
    @BindView(R.id.mRelPopup)
    public RelativeLayout mRelPopup;
    @BindView(R.id.mLLSelectedImg)
    public LinearLayout mLLSelectedImg;
    @BindView(R.id.image_recycerview)
    public RecyclerView recyclerView;
    @BindView(R.id.mImgArrow)
    public ImageView mImgArrow;
    @BindView(R.id.selector_footer)
    public View mPopupAnchorView;
    @BindView(R.id.mTxtFolder)
    public TextView mTxtFolder;
    @BindView(R.id.mRecycleSelImg)
    public RecyclerView mRecycleSelImg;

    public String pickMode;
    public ImageAdapter imageAdapter;
    public SelectedImagesAdapter selectedImagesAdapter;
    public FolderPopupWindow folderPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_images_selector;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The default is the current static value, so an extra that is absent keeps the value left
        // by an earlier launch.
        GalleryConfig.maxItemCount = intent.getIntExtra("selector_max_image_number", GalleryConfig.maxItemCount);
        GalleryConfig.minFileSize = intent.getIntExtra("selector_min_image_size", GalleryConfig.minFileSize);
        pickMode = intent.getStringExtra("pick");
        // Any other value of "pick", null included, means single mode.
        GalleryConfig.multiSelectEnabled = "Multi".equals(pickMode);

        // The adapter makes one empty slot per image; the initial list fills them in order.
        selectedImagesAdapter = new SelectedImagesAdapter(this, GalleryConfig.maxItemCount, this);
        ArrayList<String> initial = intent.getStringArrayListExtra("selector_initial_selected_list");
        if (initial != null) {
            for (String path : initial) {
                // Each initial path is handed over with the current
                // SelectedImagesAdapter.selectedIndex.
                GalleryPathUtils.updatePathSlot(path, SelectedImagesAdapter.selectedIndex, false);
            }
        }
        mRecycleSelImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycleSelImg.setAdapter(selectedImagesAdapter);

        // The adapter gets the shared list itself, so showFolder can replace its contents and
        // notify instead of making a new adapter.
        imageAdapter = new ImageAdapter(this, GalleryPathUtils.imageItems, this, pickMode);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imageAdapter);

        // A single pick returns at once, so it needs neither the slots nor Next.
        if (!GalleryConfig.multiSelectEnabled) {
            mLLSelectedImg.setVisibility(View.GONE);
            mRelNextBtn.setVisibility(View.GONE);
        }

        // Without permission nothing is queried here; the grid stays empty until a permission
        // result arrives.
        if (hasStoragePermission()) {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check uses the current permission state rather than requestCode or grantResults, so
        // any result loads images once both permissions are held.
        if (hasStoragePermission()) {
            loadImages();
        }
    }

    /**
     * Fills ImageRegistry from MediaStore: the all-images folder first (its cover is the newest
     * image), then one folder per parent folder name, in the order their newest image comes.
     */
    public void loadImages() {
        // Clearing first lets loadImages run again, for example after a permission result, without
        // duplicate folders or images.
        ImageRegistry.folders.clear();
        ImageRegistry.foldersByName.clear();
        // The registry's index goes back to 0 with every rebuild.
        ImageRegistry.selectedIndex = 0;
        GalleryPathUtils.imageItems.clear();
        // Only images larger than minFileSize bytes, newest first; with minFileSize 10000 an 8 KB
        // image is left out.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.SIZE + " > ?", new String[]{String.valueOf(GalleryConfig.minFileSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves no folders, so nothing is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                ImageItem image = new ImageItem(cursor.getString(1), path, cursor.getLong(2));
                // The all-photos folder is created on the first row, so its cover is the newest
                // image; with no images it does not exist at all.
                if (ImageRegistry.folders.isEmpty()) {
                    ImageRegistry.folders.add(new FolderItem(getString(R.string.all_photos), "", path));
                }
                ImageRegistry.folders.get(0).images.add(image);

                File parent = new File(path).getParentFile();
                // Folders are keyed by the parent folder's name, not its path: two folders named
                // "Camera" in different places merge into one entry that keeps the first path
                // seen.
                FolderItem folder = ImageRegistry.foldersByName.get(parent.getName());
                if (folder == null) {
                    // Because rows come newest first, each folder's cover is its newest image and
                    // folders are added in the order their newest image appears.
                    folder = new FolderItem(parent.getName(), parent.getAbsolutePath(), path);
                    ImageRegistry.folders.add(folder);
                    ImageRegistry.foldersByName.put(folder.name, folder);
                }
                folder.images.add(image);
            }
            cursor.close();
        }
        if (!ImageRegistry.folders.isEmpty()) {
            // The all-photos folder is shown first.
            showFolder(ImageRegistry.folders.get(0));
        }
    }

    public void showFolder(FolderItem folder) {
        ImageRegistry.currentFolder = folder;
        GalleryPathUtils.imageItems.clear();
        GalleryPathUtils.imageItems.addAll(folder.images);
        imageAdapter.notifyDataSetChanged();
        // The list was replaced, so the grid returns to its top.
        recyclerView.scrollToPosition(0);
        mTxtFolder.setText(folder.name);
    }

    /**
     * The folder list pops up over the photos, above the footer; the arrow points down again when
     * it closes.
     */
    public void showFolderPopup() {
        // The popup is built once and reused; later calls only refresh its list and show it.
        if (folderPopupWindow == null) {
            folderPopupWindow = new FolderPopupWindow();
            folderPopupWindow.context = this;
            folderPopupWindow.anchorView = mPopupAnchorView;
            folderPopupWindow.listener = this;
            folderPopupWindow.recyclerView = new RecyclerView(this);
            folderPopupWindow.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter holds ImageRegistry.folders itself, so the refresh below picks up a
            // reload.
            folderPopupWindow.recyclerView.setAdapter(new FolderAdapter(this, ImageRegistry.folders, folderPopupWindow.listener));
            folderPopupWindow.setContentView(folderPopupWindow.recyclerView);
            folderPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup takes half the screen height.
            folderPopupWindow.setHeight(getResources().getDisplayMetrics().heightPixels / 2);
            folderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            folderPopupWindow.setFocusable(true);
            // Focusable and outside-touchable: a tap outside dismisses it, and the dismiss
            // listener resets the arrow.
            folderPopupWindow.setOutsideTouchable(true);
            folderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mImgArrow.setRotation(0);
                }
            });
        }
        folderPopupWindow.recyclerView.getAdapter().notifyDataSetChanged();
        // With Gravity.BOTTOM the y offset is measured up from the window's bottom; a footer 150
        // px tall puts the popup's bottom edge 150 px up, clear of the footer.
        folderPopupWindow.showAtLocation(folderPopupWindow.anchorView, Gravity.BOTTOM, 0,
                folderPopupWindow.anchorView.getHeight());
        // The arrow stays turned while the list is open.
        mImgArrow.setRotation(180);
    }

    @Override
    public void onImageItemInteraction(ImageItem item) {
        selectedImagesAdapter.notifyDataSetChanged();
        // The guard skips scrolling once selectedIndex is past the last slot, for example 5 with 5
        // slots.
        if (SelectedImagesAdapter.selectedIndex < GalleryPathUtils.pathSlots.size()) {
            mRecycleSelImg.smoothScrollToPosition(SelectedImagesAdapter.selectedIndex);
        }
    }

    @Override
    public void onFolderItemInteraction(FolderItem item) {
        // Dismissing also runs the dismiss listener, turning the arrow back.
        folderPopupWindow.dismiss();
        showFolder(item);
    }

    /**
     * Empties the slot, which then takes the next picked image.
     */
    @Override
    public void onSelectRemoveClick(int position) {
        GalleryPathUtils.pathSlots.set(position, "");
        // Example: with slots 0 to 4 filled and the index at 5, removing slot 2 sets the index to
        // 2; the grid is redrawn as well as the strip.
        SelectedImagesAdapter.selectedIndex = position;
        selectedImagesAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.mBtnBack, R.id.mRelNextBtn, R.id.mRelPopup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnBack:
                finish();
                break;
            case R.id.mRelPopup:
                // The same footer control opens and closes the folder list.
                if (folderPopupWindow != null && folderPopupWindow.isShowing()) {
                    folderPopupWindow.dismiss();
                } else {
                    showFolderPopup();
                }
                break;
            case R.id.mRelNextBtn: {
                int empty = 0;
                for (String path : GalleryPathUtils.pathSlots) {
                    // Null, empty and blank paths all count as unfilled.
                    if (AppUtils.isNullOrBlank(path)) {
                        empty++;
                    }
                }
                if (empty > 0) {
                    // With 5 slots of which 2 are blank, the message reports 2.
                    Toast.makeText(this, getString(R.string.select_more_photos, empty), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(this, EditActivity.class);
                // A copy of the slot list, in slot order.
                intent.putStringArrayListExtra("selector_results", new ArrayList<>(GalleryPathUtils.pathSlots));
                startActivity(intent);
                // Finishing here means leaving EditActivity does not return to the picker.
                finish();
                break;
            }
        }
    }
}
