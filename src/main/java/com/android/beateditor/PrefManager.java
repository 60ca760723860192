package com.android.beateditor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's own preferences: cached strings such as the app catalogue, and the packages the user
 * has tapped on the exit screen, oldest first.
 */
public class PrefManager {

    /**
     * The one file every instance reads and writes; MODE_PRIVATE keeps it to this app.
     */
    public static final String PREF_NAME = "AppPrefs";
    public static final String CLICKED_APPS_KEY = "clicked_apps";

    public SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "" rather than null.
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public ArrayList<String> getClickedAppsHistory() {
        // An empty or missing history parses to null, which becomes an empty list below.
        ArrayList<String> history = new Gson().fromJson(getString(CLICKED_APPS_KEY),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    /**
     * A package already in the history is not added again.
     */
    public void saveClickedApp(String pkg) {
        ArrayList<String> history = getClickedAppsHistory();
        // Keeps each package once, at the place of its first tap; a repeat tap writes nothing.
        if (!history.contains(pkg)) {
            history.add(pkg);
            setString(CLICKED_APPS_KEY, new Gson().toJson(history));
        }
    }
}
