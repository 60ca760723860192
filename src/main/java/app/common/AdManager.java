package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.media.AppUtils;
import app.media.LibraryAbi;

import java.io.IOException;
import java.io.InputStream;

/**
 * Ad and device helpers shared by the screens: the middle interstitial, the online check that
 * gates every ad, image loading and the CPU family that picks the video library.
 */
public class AdManager {

    /**
     * The middle interstitial, created and loaded by the home screen.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Ads are only requested while the network is up.
     */
    public static boolean canShowAds(Context context) {
        return isOnline(context);
    }

    public static boolean isOnline(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    /**
     * Returns null when the uri can't be read or holds no image.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // The stream is closed even when decoding throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The device's preferred ABI decides: x86 for x86 ABIs, ARMv7 for ARM ones, NONE else.
     */
    public static LibraryAbi getCpuArchitecture() {
        // SUPPORTED_ABIS lists the most preferred ABI first. arm64-v8a starts with "arm" and so
        // maps to ARMv7, and x86_64 maps to x86. An empty list maps to NONE.
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("x86")) {
            return LibraryAbi.x86;
        }
        if (abi.startsWith("arm")) {
            return LibraryAbi.ARMv7;
        }
        return LibraryAbi.NONE;
    }

    public static void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
    }
}
