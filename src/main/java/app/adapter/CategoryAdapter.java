/*
 * Binds a list of VideoCategory entries to rows that show a remote thumbnail, loaded through
 * Glide, and a name. Each thumbnail URL is the prefix from AppUtils.getFeKeyOrDefault joined with
 * the entry's vthumb path. The row whose position equals the static
 * FirstActivity.selectedCategoryPos gets the text_color tint, and every other row gets
 * text_color_op, so code that changes that static must notify the adapter before rows repaint.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.FirstActivity;
import com.android.beateditor.R;
import com.bumptech.glide.Glide;

import app.media.AppUtils;
import app.remote.VideoCategory;
import app.util.ViewHelpers;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public Context context;
    public class CategoryHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleText;
        public ImageView thumbImage;

        public CategoryHolder(View view) {
            super(view);
            this.itemView = view;
            titleText = itemView.findViewById(R.id.mTxtCatName);
            thumbImage = this.itemView.findViewById(R.id.mIvCatThumb);
        }
    }
    /**
     * Held by reference to the caller's list, so the caller's later changes show only after a
     * notify call.
     */
    public ArrayList<VideoCategory> categories;

    public CategoryAdapter(Context context,ArrayList<VideoCategory> mCategories) {
        this.context = context;
        categories = mCategories;
    }

    @Override
    public CategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = ViewHelpers.inflateView(parent, R.layout.row_category, parent, false);
        return new CategoryHolder(mView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryHolder holder, int position) {
        // Plain concatenation with no separator added, so the prefix and vthumb must already fit
        // together as one URL.
        String thumbUrl = AppUtils.getFeKeyOrDefault(context)+categories.get(position).vthumb;
        Glide.with(context).load(thumbUrl).into(holder.thumbImage);
        holder.titleText.setText(categories.get(position).vcatName);
        // Both branches set a color, so a recycled holder never keeps the highlight of the row it
        // showed before.
        if (FirstActivity.selectedCategoryPos == position){
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color));
        }else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_op));
        }

    }
}
