/*
 * Gson target for the ads JSON: a sort_type string plus the entries under the list key, which
 * getCustAdsList reads through getCustomAdsList.
 */
package com.android.beateditor;

import java.util.ArrayList;

public class CustomAdsList {

    public String sort_type;

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }


    public ArrayList<CustomAds> list;

    public ArrayList<CustomAds> getCustomAdsList() {
        return list;
    }

    public void setCustomAdsList(ArrayList<CustomAds> customAdsList) {
        this.list = customAdsList;
    }
}
