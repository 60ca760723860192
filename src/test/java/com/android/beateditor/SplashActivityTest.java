/*
 * Runs the splash with remote config values read from a temporary JSON file named by a system
 * property, and follows where it leads. Online, it stores the content server address in KeyPrefs
 * in char-list form, then shows the house ad dialog when ads are off, or moves on when the
 * interstitial does not fill. Offline it goes straight to the first screen, and a failed fetch
 * toasts and stores nothing. setUp turns ads off, marks the network online, grants permissions and
 * caches a catalogue with local logos before each test builds the activity.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.charList;
import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.idle;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ad.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // A static flag that outlives each test; the served config decides it again where a test
        // needs ads.
        AppConstants.admobAdsEnabled = false;
        TestSupport.setOnline(true);
        TestSupport.hostSetUp();
        TestSupport.cacheLocalCatalogue();
    }

    /**
     * The preferences the splash writes the fetched address into.
     */
    private SharedPreferences keyPrefs() {
        return context().getSharedPreferences(SplashActivity.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void onlineFetchStoresTheKeyAndTheCustomAdLeadsHome() throws Exception {
        // The config's Beatmusictemp value is this address in char-list form, and ads stay off.
        TestSupport.serveRemoteConfig("http://127.0.0.1:1/", false);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitFor(() -> keyPrefs().contains("feKey"));
        // Stored as the char list: each char plus 9, so 'h' (104) is kept as 113.
        assertEquals(charList("http://127.0.0.1:1/"), keyPrefs().getString("feKey", null));

        // A second of looper time lets the splash's delayed step run and add the dialog.
        idle(1000);
        assertNotNull(splash.fullCustomAdsDailog);
        // While the dialog is showing, the splash must not have moved on.
        assertNull("the dialog holds the way on", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.fullCustomAdsDailog.isAdded());
        splash.fullCustomAdsDailog.getView().findViewById(R.id.iv_close).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningToTheSplashAndClosingItsAdOpenTheFirstScreenOnce() throws Exception {
        TestSupport.serveRemoteConfig("http://127.0.0.1:1/", false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        idle(1000);
        assertTrue(splash.fullCustomAdsDailog.isAdded());
        // Leaving and returning to the splash must not start the first screen again.
        controller.pause().stop().restart().start().resume();
        splash.fullCustomAdsDailog.getView().findViewById(R.id.iv_close).performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Exactly one start: a second call finds nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineGoesStraightOn() {
        // Overrides setUp's online state before the activity is built.
        TestSupport.setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertNull(splash.fullCustomAdsDailog);
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAdsEnabledTheUnfilledInterstitialLeadsOn() throws Exception {
        TestSupport.serveRemoteConfig("http://127.0.0.1:1/", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The fetched config turns ads on; waiting for it makes sure the splash took the ad path.
        waitFor(() -> AppConstants.admobAdsEnabled);
        idle(1000);
        // The interstitial object exists but nothing fills it here, so the splash should go on
        // without the house dialog.
        waitFor(() -> splash.interstitialAdForSplash != null);
        idle(100);
        assertNull(splash.fullCustomAdsDailog);
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFetchShowsTheToastAndStoresNothing() throws Exception {
        // Clears the property so no config is found and the fetch fails.
        TestSupport.serveNoRemoteConfig();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(!keyPrefs().contains("feKey"));
    }
}
