package com.android.beateditor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Host-side helpers for the tests: the main looper runs while background work (downloads, the
 * config fetch, ffmpeg) finishes on its own threads.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper in small steps until the condition holds; fails after 20 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock limit; the looper's clock is advanced separately, 50 ms per round.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round advances simulated time by 50 ms but sleeps only 20 real ms, giving the
            // background threads time to make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Lets queued and delayed main-looper work up to the given time run.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A person's tap on a view: a frame passes first (butterknife's click listeners take one
     * click per frame), and the taps are more than half a second apart (the
     * app ignores rapid repeats).
     */
    public static void click(View view) {
        // One frame passes first, so butterknife takes this as a new click.
        idle(20);
        app.media.AppUtils.lastCallTime = 0;
        view.performClick();
    }

    /**
     * The list's row at the position, once the list has laid it out.
     */
    public static View row(RecyclerView list, int position) throws Exception {
        // The row can appear only after layout work posted on the looper.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger's tap on a list row: down and up at its centre, as the list's touch listeners see it.
     */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        View row = row(list, position);
        // Left and top are relative to the list, so this is the row's centre in the list's
        // coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        } else {
            // A null active network is what the app sees as offline.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /**
     * What a config server would send: a flat JSON object, read by the remote config stand-in.
     */
    public static void serveRemoteConfig(String json) throws IOException {
        File file = File.createTempFile("remoteconfig", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // A process-wide property that later tests still see, until serveNoRemoteConfig clears it
        // or another call replaces it.
        System.setProperty("remoteconfig.file", file.getAbsolutePath());
    }

    /**
     * The whole parameter set a config server sends, with the given content server address and
     * ad switch.
     */
    public static void serveRemoteConfig(String baseUrl, boolean admobAdsEnabled) throws IOException {
        serveRemoteConfig("{\"Admob_Native_Beat_Music\": \"native\", \"Admob_Interstitial_Splash_Beat_Music\": \"splash\", "
                + "\"Admob_Interstitial_Middle_Beat_Music\": \"middle\", \"Admob_Interstitial_Middle_Counter_Beat_Music\": \"2\", "
                + "\"FullAdsTF_Beat_Music\": \"" + admobAdsEnabled + "\", \"Beatmusictemp\": \"" + charList(baseUrl) + "\"}");
    }

    /**
     * The host's part: it grants what the app asks for, so no permission screen comes between the
     * app's own, and Retrofit sees the Android runtime (it checks java.vm.name once), so its
     * callbacks come on the main looper as on a device.
     */
    public static void hostSetUp() throws ClassNotFoundException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Library state that lives as long as the process, as if each test were a new one:
        // butterknife's one-click-per-frame switch (a test that ended mid-frame leaves it off) and
        // FileProvider's cached roots (they hold the previous test's folders).
        try {
            // If the library renames these fields, the lookup fails and the error is thrown below.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading the class runs its platform check now, while the name reads "Dalvik". If the
            // class was already loaded, this has no effect.
            Class.forName("retrofit2.Platform");
        } finally {
            // Restored so that other code sees the real VM name.
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * A photo as a camera leaves it: a solid-colour JPEG in the app's cache folder.
     */
    public static File photo(String name, int color, int width, int height) throws IOException {
        File file = new File(context().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Serves the content folder on 127.0.0.1 and points the app at it, as the splash does with the
     * remote config's value (SharedPreferences KeyPrefs/feKey), for a client made anew.
     */
    public static contentserver.ContentServer serve(File content) throws IOException {
        // Port 0 lets the system pick a free port.
        contentserver.ContentServer server = new contentserver.ContentServer(content, 0);
        // commit writes the value synchronously, so it is stored before the next client is built.
        context().getSharedPreferences("KeyPrefs", Context.MODE_PRIVATE).edit().putString("feKey", charList(server.baseUrl())).commit();
        // Cleared so that the next request builds a client with the new address.
        app.remote.RetrofitClient.client = null;
        return server;
    }

    /**
     * A cached app catalogue whose logos are local, so the house ads fetch nothing from outside.
     */
    public static void cacheLocalCatalogue() {
        new PrefManager(context()).setString(CustomAdsActivity.STORE_ADS_KEY,
                "{\"list\":[{\"id\":1,\"name\":\"Other app\",\"pkg\":\"com.example.other\",\"logo_url\":\"\",\"trend\":\"New\"}]}");
    }

    public static void serveNoRemoteConfig() {
        System.clearProperty("remoteconfig.file");
    }

    /**
     * The char-list form that AppUtils.decodeCharList reads: each char plus 9.
     */
    public static String charList(String text) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < text.length(); i++) {
            // char + 9 is an int, so numbers are appended: "ab" gives "[106, 107]", and "" gives
            // "[]".
            builder.append(i == 0 ? "" : ", ").append(text.charAt(i) + 9);
        }
        return builder.append("]").toString();
    }
}
