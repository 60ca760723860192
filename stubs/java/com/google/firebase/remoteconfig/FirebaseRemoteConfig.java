// Stand-in for Firebase Remote Config (no registry serves it): defaults plus values "fetched" from the JSON file named by -Dremoteconfig.file.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps its default, fetched and active maps under the instance lock; each fetch or
 * fetchAndActivate call starts its own daemon thread, and values come only from the local file,
 * never from a Firebase server.
 */
public class FirebaseRemoteConfig {

    /** System property naming the flat {"key":"value"} JSON file a fetch reads. */
    private static final String FILE_PROPERTY = "remoteconfig.file";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    /** The last fetched values, or null once they have been activated (or before any fetch). */
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    /**
     * Works without FirebaseApp being initialized, whereas Firebase's getInstance throws
     * IllegalStateException when the default app is missing.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> defaultsMap) {
        Map<String, String> values = new HashMap<>();
        if (defaultsMap != null) {
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    values.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        defaults = values;
    }

    /** Applies the defaults at once, so reads right after the call already see them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        setDefaults(defaultsMap);
        return Tasks.forResult(null);
    }

    /** Reads a {@code <defaultsMap><entry><key/><value/></entry>...</defaultsMap>} XML resource. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = null;
        try {
            parser = currentApplication().getResources().getXml(xmlResId);
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText().trim();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        values.put(key, value);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        synchronized (this) {
            defaults = values;
        }
        return Tasks.forResult(null);
    }

    /**
     * The settings are stored but never read, so minimumFetchIntervalInSeconds does not throttle
     * fetches and fetchTimeoutInSeconds bounds nothing here, unlike Firebase.
     */
    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings configSettings) {
        this.settings = configSettings;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        setConfigSettings(configSettings);
        return Tasks.forResult(null);
    }

    /** Reads the server values on a background thread; fails as offline without a readable file. */
    public Task<Void> fetch() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        startBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    storeFetched(readServerValues());
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        startBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    storeFetched(readServerValues());
                    source.setResult(activateFetched());
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    /** Makes the last fetched values current; false when there was nothing new to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    /** Active (fetched) value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Only true, 1, yes and on count as true, and anything else gives false; Firebase also
        // accepts t and y, and falls back to the default when the active value is neither
        // true-like nor false-like.
        String value = getString(key).trim().toLowerCase(Locale.ROOT);
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    private synchronized void storeFetched(Map<String, String> values) {
        fetched = values;
    }

    private static void startBackground(Runnable work) {
        Thread thread = new Thread(work, "FirebaseRemoteConfig-fetch");
        thread.setDaemon(true);
        thread.start();
    }

    private static Map<String, String> readServerValues() throws IOException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            // The failure reaches the task as a plain IOException rather than a
            // FirebaseRemoteConfigException subclass as in Firebase.
            throw new IOException("Remote config fetch failed: offline (" + FILE_PROPERTY + " is not set)");
        }
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(text);
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                if (value != JSONObject.NULL) {
                    values.put(key, String.valueOf(value));
                }
            }
            return values;
        } catch (Exception e) {
            throw new IOException("Remote config fetch failed: offline (cannot read " + path + ")", e);
        }
    }

    /** The application Context, found without a Context argument as a library would. */
    private static Application currentApplication() throws Exception {
        Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("No application context available");
        }
        return (Application) app;
    }
}
