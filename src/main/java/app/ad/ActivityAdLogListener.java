/*
 * Logs both ad load outcomes, failure and success, at error level under one shared tag, without
 * the error code.
 */
package app.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class ActivityAdLogListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Admob---nativeFailed", "onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded() {
        Log.e("Admob---nativeFailed", "onAdLoaded");
    }
}
