/*
 * Shows a fixed number of image slots, backed by the static list GalleryPathUtils.pathSlots, in
 * which an empty string marks a slot not yet filled. The constructor resets that list to
 * imagesCount empty entries and the static selectedIndex to 0, so creating a new adapter discards
 * every earlier pick. Binding shows either the picked image with a remove icon, or a default
 * drawable without one, and marks the slot whose position equals selectedIndex. Remove taps go
 * through RemoveClickListener to SelectedImagesListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.R;
import com.bumptech.glide.Glide;

import app.gallery.model.GalleryPathUtils;
import app.media.AppUtils;
import app.util.ViewHelpers;

public class SelectedImagesAdapter extends RecyclerView.Adapter {

    /**
     * Static and reset to 0 by the constructor. A change only shows on rows once they are rebound.
     */
    public static int selectedIndex = 0;

    public Context context;
    public SelectedImagesListener listener;

    /**
     * Counts the shared static slot list, not a field of this adapter, so any code that resizes
     * pathSlots must notify this adapter.
     */
    @Override
    public int getItemCount() {
        return GalleryPathUtils.pathSlots.size();
    }

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RelativeLayout itemLayout;
        public ImageView pickedImage, selectedIcon, removeIcon;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            pickedImage = itemView.findViewById(R.id.mPickedImg);
            selectedIcon = rootView.findViewById(R.id.mIvSelected);
            removeIcon = rootView.findViewById(R.id.mImgRemove);
            itemLayout = rootView.findViewById(R.id.mRelImgItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = ViewHelpers.inflateView(
                parentView,
                R.layout.row_select_image,
                parentView,
                false
        );
        return new SelectedImageViewHolder(view);
    }

    public SelectedImagesAdapter(Context context,
                                 int imagesCount,
                                 SelectedImagesListener listener) {

        this.context = context;
        this.listener = listener;

        selectedIndex = 0;

        // one empty slot per image to be picked
        GalleryPathUtils.pathSlots.clear();
        for (int i = 0; i < imagesCount; i++) {
            GalleryPathUtils.pathSlots.add("");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectedImageViewHolder imageHolder = (SelectedImageViewHolder) holder;
        GalleryPathUtils.pathSlots.size();

        if (selectedIndex == position) {
            imageHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            imageHolder.selectedIcon.setVisibility(View.GONE);
        }

        // A path that AppUtils.isNullOrBlank accepts counts as an empty slot. Right after
        // construction, for example, every slot shows ic_def and hides its remove icon.
        String path = GalleryPathUtils.pathSlots.get(position);

        if (!AppUtils.isNullOrBlank(path)) {

            Glide.with(context)
                    .load(path)
                    .into(imageHolder.pickedImage);

            imageHolder.removeIcon.setVisibility(View.VISIBLE);

        } else {

            Glide.with(context)
                    .load(R.drawable.ic_def)
                    .into(imageHolder.pickedImage);

            imageHolder.removeIcon.setVisibility(View.GONE);
        }

        imageHolder.removeIcon.setOnClickListener(
                new RemoveClickListener(this, position)
        );
    }

    public interface SelectedImagesListener {
        void onSelectRemoveClick(int position);
    }
}
