/*
 * After the shared interstitial closes, requests the next ad into AdManager.interstitialAd and
 * then opens MainActivity for the adapter's selectedVideo through launchMainActivity.
 */
package app.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.common.AdManager;

public class VideoThumbAdListener extends AdListener {

    public final VideoThumbAdapter adapter;

    public VideoThumbAdListener(VideoThumbAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        // load the next interstitial before continuing
        AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
        adapter.launchMainActivity();
    }
}
