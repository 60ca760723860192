// Stand-in for the Google Mobile Ads SDK (not served by any registry): a plain frame that layouts can hold.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binding does nothing; the stand-in SDK never fills an ad, so there is nothing to show.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
