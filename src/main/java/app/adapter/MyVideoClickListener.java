/*
 * Handles a tap on a row of MyVideosAdapter: it records the tapped position, bounces the row and
 * opens the video viewer, sometimes after a full-screen ad. A shared counter in AppConstants
 * decides when an ad shows. While launchCount differs from adShowCount, the counter is raised and
 * the viewer opens at once. When they are equal, the ad path runs and the counter resets to 0. The
 * ad is either a FullCustomAdsDailog whose close callback starts the viewer, or the AdManager
 * interstitial whose MyVideosAdListener starts it once the ad is closed.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.beateditor.R;

import app.common.AdManager;
import app.ad.AppConstants;
import app.media.AppUtils;

public class MyVideoClickListener implements View.OnClickListener {

    public final MyVideosAdapter adapter;
    public final int position;
    public final MyVideosAdapter.MyVideosViewHolder holder;

    public MyVideoClickListener(MyVideosAdapter adapter,
                                int position,
                                MyVideosAdapter.MyVideosViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // Stored before the repeat check so that startVideoViewer, whether it runs now or later
        // from an ad callback, opens the tapped item. A rapid repeat still updates it.
        adapter.playPosition = position;

        if (AppUtils.isRapidRepeat()) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
        holder.itemView.startAnimation(anim);

        if (AdManager.canShowAds(adapter.context)) {

            // Only equality triggers the ad. For example, with adShowCount 2, taps that see 0 and
            // 1 open the viewer directly and raise the count, and the third tap sees 2, takes the
            // ad path and resets the count to 0.
            if (AppConstants.launchCount == AppConstants.adShowCount) {

                if (!AppConstants.admobAdsEnabled) {

                    adapter.fullAdsDialog = new FullCustomAdsDailog(
                            new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void onClose() {
                                    adapter.fullAdsDialog.dismiss();
                                    adapter.startVideoViewer();
                                }
                            }
                    );

                    adapter.fullAdsDialog.setCancelable(false);
                    // The cast requires the adapter's context to be a FragmentActivity, because
                    // the dialog is shown through its support fragment manager.
                    adapter.fullAdsDialog.show(
                            ((FragmentActivity) adapter.context).getSupportFragmentManager(),
                            ""
                    );

                } else {

                    try {
                        if (AdManager.canShowAds(adapter.context)) {

                            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                                AdManager.interstitialAd.show();
                            } else {
                                adapter.startVideoViewer();
                            }

                            // Throws when interstitialAd is null; the catch below swallows that, and the viewer
                            // has already been started.
                            AdManager.interstitialAd.setAdListener(new MyVideosAdListener(adapter));

                        } else {
                            adapter.startVideoViewer();
                        }

                    } catch (Exception ignored) {
                    }
                }

                AppConstants.launchCount = 0;

            } else {
                AppConstants.launchCount++;
                adapter.startVideoViewer();
            }

        } else {
            adapter.startVideoViewer();
        }
    }
}
