/*
 * Shows a loaded native ad inside a dialog's ad placeholder. It inflates the small native layout,
 * has AdManager populate it, then swaps it in.
 */
package app.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.android.beateditor.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class DialogNativeAdPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Dialog dialog;

    public final Activity activity;

    public DialogNativeAdPopulator(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        try {
            // The placeholder is looked up in the dialog, not the activity; the activity only
            // supplies the layout inflater.
            FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_unified_native_small, null);
            app.common.AdManager.populateNativeAdView(ad, adView);
            // Clearing first means a later loaded ad replaces the one shown instead of stacking
            // beside it.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
