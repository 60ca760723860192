/*
 * Robolectric tests for the exit screen that lists apps from a catalogue stored under
 * STORE_ADS_KEY. setUp turns off the remote config, marks one package as installed in the shadow
 * package manager, and caches a four-app catalogue in PrefManager. The tests reach the screen by
 * pressing back on FirstActivity and check how the cached list is split into new and popular apps.
 * They also cover a tapped app opening its store page and being recorded, both exit buttons, a
 * malformed cache, and apps fetched through the remote config.
 */
package com.android.beateditor;

import static com.android.beateditor.TestSupport.context;
import static com.android.beateditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsActivityTest {

    /**
     * Four apps: the first is installed in setUp and must not show, "new" and "Hot" put the next
     * two in the new and popular lists, and "Old" puts the last in neither.
     */
    private static final String CATALOGUE = "{\"sort_type\":\"desc\",\"list\":["
            + "{\"id\":1,\"name\":\"Installed\",\"pkg\":\"com.example.installed\",\"logo_url\":\"\",\"trend\":\"New\"},"
            + "{\"id\":2,\"name\":\"Fresh\",\"pkg\":\"com.example.fresh\",\"logo_url\":\"\",\"trend\":\"new\"},"
            + "{\"id\":3,\"name\":\"Popular\",\"pkg\":\"com.example.popular\",\"logo_url\":\"\",\"trend\":\"Hot\"},"
            + "{\"id\":4,\"name\":\"Plain\",\"pkg\":\"com.example.plain\",\"logo_url\":\"\",\"trend\":\"Old\"}]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.hostSetUp();
        TestSupport.serveNoRemoteConfig();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(context().getPackageManager()).installPackage(installed);
        new PrefManager(context()).setString(CustomAdsActivity.STORE_ADS_KEY, CATALOGUE);
    }

    @Test
    public void backFromHomeOpensTheExitScreenWhichDropsInstalledAppsAndSplitsNewAndHot() throws Exception {
        TestSupport.setOnline(false); // the home fetches nothing here
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.onBackPressed();
        // Back on the home screen must both start this exit screen and finish the home.
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomAdsActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());

        CustomAdsActivity screen = Robolectric.buildActivity(CustomAdsActivity.class, exit).setup().get();
        // The lists are filled before the adapter is attached, so waiting for the adapter means
        // they can be read.
        waitFor(() -> screen.recyclerNewApps.getAdapter() != null);
        assertEquals(Arrays.asList("com.example.fresh"), packages(screen.newAppsLists));
        assertEquals(Arrays.asList("com.example.popular"), packages(screen.popularAppsLists));

        // The No button returns to FirstActivity and ends the exit screen.
        screen.mNo.performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTappedAppOpensItsStorePageAndLosesItsBadge() throws Exception {
        CustomAdsActivity screen = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        // Row 0 of the popular list is the only popular app, com.example.popular, shown with its
        // ad label.
        View row = TestSupport.row(screen.recyclerPopularApps, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_lblAd).getVisibility());

        TestSupport.idle(1000); // a device has been up longer than the adapter's one-second tap guard
        row.findViewById(R.id.lnr_main).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        // The store page is opened through a market URI carrying the app's package.
        assertEquals("market://details?id=com.example.popular", store.getDataString());
        // The tapped package is stored in the click history, and the row's ad label is hidden
        // after the list refreshes, which the waitFor allows for.
        assertEquals(Arrays.asList("com.example.popular"), new PrefManager(screen).getClickedAppsHistory());
        waitFor(() -> TestSupport.row(screen.recyclerPopularApps, 0).findViewById(R.id.tv_lblAd).getVisibility() == View.GONE);

        // Yes ends the screen as well.
        screen.mYes.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMalformedCacheLeavesTheButtonsWorkingAndAFetchedAppWithoutTrendIsLeftOut() throws Exception {
        // A cut-off JSON string in the cache must leave empty lists and still-working buttons
        // rather than a crash.
        new PrefManager(context()).setString(CustomAdsActivity.STORE_ADS_KEY, "{\"list\":[");
        CustomAdsActivity broken = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        assertTrue(broken.storeAppsLists.isEmpty());
        broken.mYes.performClick();
        assertTrue(broken.isFinishing());

        // Two fetched apps: one without a trend field, which must appear in neither list, and one
        // "Hot".
        TestSupport.serveRemoteConfig(new JSONObject().put(CustomAdsActivity.STORE_ADS_KEY, "{\"list\":["
                + "{\"pkg\":\"com.example.plain\",\"logo_url\":\"\"},"
                + "{\"pkg\":\"com.example.popular\",\"logo_url\":\"\",\"trend\":\"Hot\"}]}").toString());
        CustomAdsActivity screen = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        // Fetched entries arrive after setup, so the popular list is polled until it holds just
        // the Hot app.
        waitFor(() -> packages(screen.popularAppsLists).equals(Arrays.asList("com.example.popular")));
        assertTrue(screen.newAppsLists.isEmpty());
    }

    /**
     * Package names in list order, so whole lists can be compared with one assertion.
     */
    private static java.util.List<String> packages(java.util.List<CustomAds> apps) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (CustomAds app : apps) {
            list.add(app.getPkg());
        }
        return list;
    }
}
