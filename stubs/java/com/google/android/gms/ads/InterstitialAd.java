// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private volatile AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id; the SDK stores it and throws if set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always fails with "no fill", posted to the main looper. The listener is read when the
     * failure is delivered, so one set right after this call still hears about it.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
