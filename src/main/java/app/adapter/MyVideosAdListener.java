/*
 * After the user closes the shared interstitial, requests a fresh ad into AdManager.interstitialAd
 * and then starts the video viewer of the given MyVideosAdapter.
 */
package app.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.common.AdManager;

public class MyVideosAdListener extends AdListener {

    public final MyVideosAdapter videosAdapter;

    public MyVideosAdListener(MyVideosAdapter adapter) {
        super();
        this.videosAdapter = adapter;
    }

    @Override
    public void onAdClosed() {
        // load the next interstitial before continuing
        AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
        videosAdapter.startVideoViewer();
    }
}
