/*
 * Shows a grid of video template thumbnails and opens the chosen template in MainActivity. A tap
 * is handled by VideoThumbClickListener, which downloads and unzips the template if needed.
 * openVideoWithAd is then called either directly or by VideoDownloadListener. It stores the video
 * in selectedVideo, resets pendingCount and reaches launchMainActivity, either at once or after a
 * custom dialog or an interstitial. The choice depends on the AppConstants launchCount and
 * adShowCount counter, which MyVideoClickListener uses too.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.beateditor.MainActivity;
import com.android.beateditor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.common.AdManager;
import app.ad.AppConstants;
import app.media.AppUtils;
import app.remote.VideoItem;
import app.util.ViewHelpers;

public class VideoThumbAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public Context context;
    public ArrayList<VideoItem> videos;
    /**
     * Custom ad dialog from the most recent ad turn, kept so its close callback can dismiss it.
     */
    public FullCustomAdsDailog fullAdsDialog;

    /**
     * Raised per started download, lowered when one fails or cannot start, and reset to 0 in
     * openVideoWithAd; auto-open on completion needs it to be exactly 1.
     */
    public int pendingCount = 0;
    /**
     * Video that launchMainActivity passes to MainActivity. It is set in openVideoWithAd so that
     * callbacks firing later, such as the ad close listener, open the same video.
     */
    public VideoItem selectedVideo;

    public VideoThumbAdapter(Context context,
                             ArrayList<VideoItem> videos,
                             Activity activity) {
        this.context = context;
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoThumbViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView thumbImage;
        public TextView statusText;
        public ProgressBar progressBar;
        public RelativeLayout overlay;

        public VideoThumbViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            thumbImage = itemView.findViewById(R.id.mIvThumb);
            statusText = rootView.findViewById(R.id.mTxtPer);
            progressBar = rootView.findViewById(R.id.progress_bar);
            overlay = rootView.findViewById(R.id.mRelOverlay);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = ViewHelpers.inflateView(
                parentView,
                R.layout.row_videothumb_item,
                parentView,
                false
        );
        return new VideoThumbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoThumbViewHolder videoHolder = (VideoThumbViewHolder) holder;

        // Thumb paths are added to the base from getFeKeyOrDefault as they are, with no separator
        // inserted.
        String thumbUrl = AppUtils.getFeKeyOrDefault(context) + videos.get(position).videoThumb;

        Glide.with(context)
                .load(thumbUrl)
                .into(videoHolder.thumbImage);

        Animation bounceAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

        // Hidden on every bind so a recycled holder never shows a previous row's download. GONE is
        // also the state the click listener reads as idle.
        videoHolder.statusText.setVisibility(View.GONE);
        videoHolder.progressBar.setVisibility(View.GONE);

        videoHolder.rootView.setOnClickListener(
                new VideoThumbClickListener(this, videoHolder, bounceAnim, position)
        );
    }

    /**
     * Opens MainActivity for the video. Every launchCount-th call, counted by equality with
     * adShowCount, first goes through a custom dialog when admobAdsEnabled is false or an interstitial
     * when it is true.
     */
    public void openVideoWithAd(VideoItem video) {

        selectedVideo = video;
        // Resetting the counter means a download still running for another row will not open its
        // video when it finishes, because that completion then sees 0 instead of 1.
        pendingCount = 0;

        if (AdManager.canShowAds(context)) {

            // For example, with adShowCount 3, calls that see 0, 1 and 2 launch directly and raise
            // the count. The fourth call sees 3, takes the ad path and resets the count to 0.
            if (AppConstants.launchCount == AppConstants.adShowCount) {

                if (!AppConstants.admobAdsEnabled) {

                    fullAdsDialog = new FullCustomAdsDailog(
                            new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void onClose() {
                                    fullAdsDialog.dismiss();
                                    launchMainActivity();
                                }
                            }
                    );

                    fullAdsDialog.setCancelable(false);
                    // The context must be a FragmentActivity for this cast. Because the dialog is
                    // not cancelable, back presses and outside taps do not dismiss it.
                    fullAdsDialog.show(
                            ((FragmentActivity) context).getSupportFragmentManager(),
                            ""
                    );

                } else {

                    try {
                        if (AdManager.canShowAds(context)) {

                            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                                AdManager.interstitialAd.show();
                            } else {
                                launchMainActivity();
                            }

                            // Throws when interstitialAd is null; the catch swallows it after MainActivity has
                            // been started.
                            AdManager.interstitialAd.setAdListener(new VideoThumbAdListener(this));

                        } else {
                            launchMainActivity();
                        }
                    } catch (Exception ignored) {
                    }
                }

                AppConstants.launchCount = 0;

            } else {
                AppConstants.launchCount++;
                launchMainActivity();
            }

        } else {
            launchMainActivity();
        }
    }

    /**
     * Requires selectedVideo to be set first. The VideoItem goes in as the extra "videoData",
     * which MainActivity has to read under that key.
     */
    public final void launchMainActivity() {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("videoData", selectedVideo);
        context.startActivity(i);
    }
}
