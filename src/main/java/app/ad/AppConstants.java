/*
 * Static, mutable ad settings and counters, starting empty, zero and disabled.
 */
package app.ad;

public class AppConstants {

    public static String splashInterstitialId = "", middleInterstitialId = "", nativeAdId = "";

    public static int launchCount = 0, adShowCount = 0;

    public static boolean admobAdsEnabled = false;
}
