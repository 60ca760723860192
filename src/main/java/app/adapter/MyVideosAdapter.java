/*
 * Lists video files by path, each row showing the file name and a thumbnail that Glide loads from
 * a file Uri. Taps go to MyVideoClickListener, which stores the tapped index in playPosition and,
 * possibly after an ad, calls startVideoViewer. That method passes the whole path list and the
 * index to VideoViewerActivity, so the viewer gets every video and not just the tapped one.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.beateditor.R;
import com.android.beateditor.VideoViewerActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.util.ViewHelpers;

public class MyVideosAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> paths;
    /**
     * Dialog built by MyVideoClickListener for the custom ad path, kept here so its close callback
     * can dismiss that same instance.
     */
    public FullCustomAdsDailog fullAdsDialog;
    /**
     * Index into paths of the last tapped row. startVideoViewer reads it, so it must be set before
     * that call.
     */
    public int playPosition;

    public MyVideosAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class MyVideosViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView thumbImage;

        public MyVideosViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.mTxtFilename);
            thumbImage = view.findViewById(R.id.mIvThumb);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View videoItemView = ViewHelpers.inflateView(
                parentView,
                R.layout.row_myvideos_item,
                parentView,
                false
        );
        return new MyVideosViewHolder(videoItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyVideosViewHolder videosHolder = (MyVideosViewHolder) holder;

        String path = paths.get(position);
        Log.d("filepath >", path);

        File file = new File(path);
        String fileName = file.getName();

        videosHolder.nameText.setText(fileName);

        Uri uri = Uri.fromFile(file);

        Glide.with(context)
                .load(uri)
                .into(videosHolder.thumbImage);

        videosHolder.itemView.setOnClickListener(
                new MyVideoClickListener(
                        this,
                        position,
                        videosHolder
                )
        );
    }

    /**
     * The receiving activity has to read the extras under these exact keys, "videolist" and
     * "videoposition"; renaming either one breaks the hand-off.
     */
    public final void startVideoViewer() {
        Intent intent = new Intent(context, VideoViewerActivity.class);
        intent.putStringArrayListExtra("videolist", paths);
        intent.putExtra("videoposition", playPosition);
        context.startActivity(intent);
    }
}
