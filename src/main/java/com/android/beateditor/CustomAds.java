package com.android.beateditor;

/**
 * Gson target for one app of the catalogue; the field names match the JSON keys.
 */
public class CustomAds {

    /**
     * Gson fills these by field name, so renaming a field breaks the JSON mapping.
     */
    public int id;

    public String name;

    public String pkg;

    public String logo_url;

    public String trend;

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getTrend() {
        return trend;
    }
}
