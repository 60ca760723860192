/*
 * Lists image folders as rows with a cover, name, path, photo count and selection indicator. The
 * indicator shows on the row whose position equals the static ImageRegistry.selectedIndex. Each
 * bind installs a new FolderClickListener that holds the adapter, the holder and the bound
 * position. That listener updates the registry, refreshes the old and new rows, and passes the
 * folder to the FolderItemListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.R;
import com.bumptech.glide.Glide;

import app.gallery.FolderItemListener;
import app.gallery.model.FolderItem;
import app.gallery.model.ImageRegistry;
import app.util.ViewHelpers;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

    /**
     * Held by reference to the caller's list, not copied.
     */
    public final List<FolderItem> folders;
    /**
     * May be null; FolderClickListener checks it before calling.
     */
    public final FolderItemListener listener;
    public Context context;
    public FolderAdapter(Context context, List<FolderItem> items, FolderItemListener listener) {
        this.context = context;
        this.folders = items;
        this.listener = listener;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflateView(parent, R.layout.row_popup_folder, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder,
                                 final int position) {
        // The holder keeps the bound folder, so a click reads the folder this row shows at click
        // time.
        holder.folder = folders.get(position);
        holder.nameText.setText(holder.folder.name);
        holder.pathText.setText(holder.folder.path);
        // The count is the size of the folder's image list, so 12 images give "12 Photos".
        holder.sizeText.setText(String.format("%d", holder.folder.images.size())+" Photos");
        // Both branches set visibility, so a recycled row never keeps another row's indicator.
        if (position == ImageRegistry.selectedIndex) {
            holder.indicatorImage.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorImage.setVisibility(View.GONE);
        }
        // ic_def shows while the cover loads.
        Glide.with(context).load(holder.folder.coverPath).placeholder(R.drawable.ic_def).into(holder.coverImage);
        // A new listener on each bind keeps its captured position equal to this bind's position.
        holder.rootView.setOnClickListener(new FolderClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView coverImage;
        public TextView nameText;
        public TextView pathText;
        public TextView sizeText;
        public ImageView indicatorImage;
        public FolderItem folder;

        public FolderHolder(View view) {
            super(view);
            this.rootView = view;
            coverImage = view.findViewById(R.id.folder_cover_image);
            nameText = view.findViewById(R.id.folder_name);
            pathText = view.findViewById(R.id.folder_path);
            sizeText = view.findViewById(R.id.folder_size);
            indicatorImage = view.findViewById(R.id.folder_selected_indicator);
        }

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "folderCover=" + coverImage +
                    ", mView=" + rootView +
                    ", folderName=" + nameText +
                    ", folderPath=" + pathText +
                    ", folderSize=" + sizeText +
                    ", folderIndicator=" + indicatorImage +
                    '}';
        }
    }
}
