/*
 * Shows gallery image items in a grid and marks those whose path is in the shared
 * GalleryPathUtils.pathSlots list with a mask and a check icon. Items that report isCameraPath get
 * a text label instead of a thumbnail, and no check. Local files load through Glide from a file
 * URI, and a missing file falls back to a res URI for the ic_def drawable. Each bind attaches a
 * new ImageClickListener with the holder, the item and the position, and that listener changes the
 * slot list and calls back into this adapter.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.ImagesSelectorActivity;
import com.android.beateditor.R;
import com.bumptech.glide.Glide;

import app.gallery.ImageItemListener;
import app.gallery.model.GalleryPathUtils;
import app.gallery.model.ImageItem;
import app.media.AppUtils;
import app.util.ViewHelpers;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final List<ImageItem> images;
    public final ImageItemListener listener;
    public ImagesSelectorActivity activity;
    /**
     * Compared with "Single" in ImageClickListener to decide whether one pick ends the activity.
     */
    public String selectMode;

    public ImageAdapter(ImagesSelectorActivity activity, List<ImageItem> items,
                        ImageItemListener listener,String selectionMode) {
        this.images = items;
        this.listener = listener;
        this.activity = activity;
        this.selectMode = selectionMode;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflateView(parent, R.layout.row_image_item, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        holder.image = images.get(position);
        // Camera entries skip both image loading and selection state.
        if (!holder.image.isCameraPath()) {
            Uri uri;
            File bitmapFile = new File(holder.image.path);
            if (bitmapFile.exists()) {
                uri = Uri.fromFile(bitmapFile);
            } else {
                // A res-scheme URI whose path is the drawable's numeric id, so Glide loads the
                // default image as the source.
                uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ic_def)).build();
            }
            // Checked before Glide.with, which needs an activity to bind the load to.
            AppUtils.requireNonNullObject(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(activity)
                    .load(uri)
                    .placeholder(R.drawable.ic_def)
                    .into(holder.drawee);
            holder.nameText.setVisibility(View.GONE);
            holder.checkedImage.setVisibility(View.VISIBLE);
            String path = holder.image.path;

            // A linear contains over the slot list, run on every bind.
            if (GalleryPathUtils.pathSlots.contains(path)) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.checkedImage.setImageResource(R.drawable.ic_selected);
            } else {
                holder.maskView.setVisibility(View.GONE);
                // INVISIBLE keeps the check icon's space in the layout, unlike the GONE used for
                // camera rows.
                holder.checkedImage.setVisibility(View.INVISIBLE);
            }
        } else {
            // All three views are reset here so a recycled holder carries no image state into a
            // camera row.
            holder.nameText.setVisibility(View.VISIBLE);
            holder.checkedImage.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }

        holder.rootView.setOnClickListener(new ImageClickListener(this, holder, holder.image,
                position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView drawee;
        public final View maskView;
        public final ImageView checkedImage;
        public TextView nameText;
        public ImageItem image;

        public ImageHolder(View view) {
            super(view);
            this.rootView = view;
            this.drawee = view.findViewById(R.id.image_drawee);
            this.maskView = view.findViewById(R.id.image_mask);
            this.checkedImage = view.findViewById(R.id.image_checked);
            this.nameText = view.findViewById(R.id.image_name);
        }

        public String toString() {
            return super.toString();
        }
    }
}
