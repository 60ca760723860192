/*
 * Shows music categories as a RecyclerView list of names, highlighting the row whose position
 * equals the static MusicListActivity.catPos. onCreateViewHolder inflates a row and keeps its name
 * view in CategoryViewHolder. onBindViewHolder fills in the name and picks one of two background
 * and text-colour pairs. The adapter holds the very list it was given rather than a copy, so a
 * caller that changes that list must notify the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.MusicListActivity;
import com.android.beateditor.R;

import java.util.ArrayList;

import app.remote.MusicCategory;
import app.util.ViewHelpers;

public class MusicCategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<MusicCategory> categories;

    /**
     * Item ids equal positions, so an id names a slot in the list, not a particular category.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.mTxtCatName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View categoryView = ViewHelpers.inflateView(
                parentView,
                R.layout.row_music_category,
                parentView,
                false
        );
        return new CategoryViewHolder(categoryView);
    }

    public MusicCategoryAdapter(Context context, ArrayList<MusicCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;

        categoryHolder.nameText.setText(
                categories.get(position).mcatName
        );

        // The highlight is decided on every bind from catPos, so a change to catPos only shows
        // once rows are rebound, for example through notifyDataSetChanged. Both branches set the
        // background and the colour because a recycled row keeps whatever its last bind left.
        if (MusicListActivity.catPos == position) {

            categoryHolder.itemView.setBackground(
                    context.getResources().getDrawable(R.drawable.clicked_bg)
            );

            categoryHolder.nameText.setTextColor(
                    context.getResources().getColor(R.color.white)
            );

        } else {

            categoryHolder.itemView.setBackground(
                    context.getResources().getDrawable(R.drawable.clicke_bg)
            );

            categoryHolder.nameText.setTextColor(
                    context.getResources().getColor(R.color.text_color)
            );
        }
    }
}
