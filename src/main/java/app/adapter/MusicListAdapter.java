/*
 * Lists the music items of one category, showing for each row whether its track is already on disk
 * and animating the row that is playing. onBindViewHolder looks in AppUtils.musicDataDir for a
 * name derived from the item's zip and shows either a download icon or a use label. It then
 * attaches per-position listeners to the row, the icon and the label. The playing row is tracked
 * through the static playingPosition together with MusicListActivity.selectedMusicCat, so every
 * instance of this adapter shares it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.beateditor.MusicListActivity;
import com.android.beateditor.R;
import com.android.utility.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;

import app.media.AppUtils;
import app.remote.MusicItem;
import app.util.ViewHelpers;

public class MusicListAdapter extends RecyclerView.Adapter {

    public ArrayList<MusicItem> items;
    public MusicListListener listener;
    public Context context;
    public Activity activity;
    /**
     * Category this list belongs to; it is compared with MusicListActivity.selectedMusicCat so
     * that a playing position from another category's list does not animate a row here.
     */
    public int selectedCategory;
    /**
     * -1 means nothing is playing, since no row position is negative. Because the field is static,
     * a value set for one list is seen by every instance.
     */
    public static int playingPosition = -1;

    public MusicListAdapter(
            Activity activity,
            Context context,
            ArrayList<MusicItem> items,
            int selectedCategory,
            MusicListListener listener
    ) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.selectedCategory = selectedCategory;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public ImageView defaultImage, downloadIcon;
        public TextView nameText, useText, percentText;
        public RelativeLayout processLayout;
        public CircularProgressBar progressBar;

        public LinearLayout infoLayout;

        public MusicViewHolder(View view) {
            super(view);

            defaultImage = view.findViewById(R.id.mImgDefault);
            nameText = view.findViewById(R.id.mTxtName);
            processLayout = view.findViewById(R.id.mRelProcess);
            useText = view.findViewById(R.id.mTxtUse);

            infoLayout = view.findViewById(R.id.mRelInfo);
            downloadIcon = view.findViewById(R.id.mImgDownload);
            percentText = view.findViewById(R.id.mTxtPer);

            progressBar = view.findViewById(R.id.circularProgressBar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View musicView = ViewHelpers.inflateView(
                parentView,
                R.layout.row_music_list,
                parentView,
                false
        );
        return new MusicViewHolder(musicView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MusicViewHolder musicHolder = (MusicViewHolder) holder;

        String musicName = items.get(position).mname;
        musicHolder.nameText.setText(musicName);

        // The disk check uses the name AppUtils.fileNameWithoutExtension derives from the item's
        // zip field. Both visibility branches below are set every time because a recycled row
        // keeps its old state.
        String fileName = AppUtils.fileNameWithoutExtension(items.get(position).mzip);

        File file = new File(
                AppUtils.musicDataDir(context),
                fileName
        );

        if (file.exists()) {
            musicHolder.downloadIcon.setVisibility(View.GONE);
            musicHolder.useText.setVisibility(View.VISIBLE);
        } else {
            musicHolder.downloadIcon.setVisibility(View.VISIBLE);
            musicHolder.useText.setVisibility(View.GONE);
        }

        // A recycled holder may still carry the rotation from the row it showed before, so every
        // bind clears it and starts it again only when both the category and the position match
        // the playing track.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate);

        musicHolder.defaultImage.setAnimation(anim);
        musicHolder.defaultImage.clearAnimation();

        if (MusicListActivity.selectedMusicCat == selectedCategory && playingPosition == position) {
            musicHolder.defaultImage.startAnimation(anim);
        } else {
            musicHolder.defaultImage.clearAnimation();
        }

        // Each bind creates new listeners that hold this adapter and the bound position, so a
        // recycled holder acts for its new row. The position is fixed at bind time and is out of
        // date if items move without a rebind.
        musicHolder.itemView.setOnClickListener(new MusicClickListener(
                this,
                position
        ));

        musicHolder.downloadIcon.setOnClickListener(new MusicDownloadClickListener(
                this,
                position,
                musicHolder
        ));

        musicHolder.useText.setOnClickListener(new MusicUseClickListener(
                this,
                position
        ));
    }

    /**
     * Callbacks a host supplies at construction, kept in the listener field.
     */
    public interface MusicListListener {
        void onPlayMusicClick(int categoryPosition, int playPosition);

        void onItemViewClick(int position);

        void onUseClick(int position);
    }
}
