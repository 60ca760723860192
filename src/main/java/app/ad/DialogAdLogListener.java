/*
 * Logs both ad load outcomes at error level under one tag, ignoring the failure's error code.
 */
package app.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class DialogAdLogListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Admob---nativeFailed", "onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded() {
        Log.e("Admob---nativeFailed", "onAdLoaded");
    }
}
