/*
 * Shows a loaded native ad in the activity's ad placeholder. It inflates the small native layout,
 * fills it through AdManager and replaces whatever the placeholder held.
 */
package app.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.beateditor.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;

    public NativeAdPopulator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Unlike the dialog variant there is no try block, so an exception here is not caught in
        // this class.
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified_native_small, null);
        app.common.AdManager.populateNativeAdView(ad, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
