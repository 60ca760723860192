/*
 * Shows one promoted app full-screen and wires its two controls. findAppToShow reads the catalogue
 * JSON cached in PrefManager under CustomAdsActivity.STORE_ADS_KEY, falls back to the built-in
 * catalogue when that is blank, parses it with Gson and returns the first entry whose package is
 * not installed. onCreateView fills the name and logo from that entry, or hides the app block when
 * there is none. The close control only calls the listener, so what follows is up to the caller.
 */
package com.android.FullAdsCustom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.beateditor.CustomAds;
import com.android.beateditor.CustomAdsActivity;
import com.android.beateditor.CustomAdsList;
import com.android.beateditor.PrefManager;
import com.android.beateditor.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Full-screen house ad: shows one app of the catalogue that is not installed yet. A tap on it
 * opens its store page; the close control hands over to the caller through onClose().
 */
public class FullCustomAdsDailog extends DialogFragment {

    public interface OnClickListener {
        void onClose();
    }

    public OnClickListener listener;

    public FullCustomAdsDailog(OnClickListener listener) {
        this.listener = listener;
        // The style is set in the constructor, so it is in place before the dialog is first shown.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_custom_ads, container, false);
        View appView = view.findViewById(R.id.lnr_app);
        // The lookup runs on each view creation, so an app installed since the last showing is
        // skipped.
        final CustomAds app = findAppToShow();
        if (app == null) {
            // With nothing to promote, only the close control is left on screen.
            appView.setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.tv_app_name)).setText(app.getName());
            Glide.with(this).load(app.getLogo_url()).placeholder(R.drawable.ic_logo_mp)
                    .into((ImageView) view.findViewById(R.id.iv_app_logo));
            appView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAdsActivity.openThis(v.getContext(), app.getPkg());
                }
            });
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; closing is left to the listener.
                listener.onClose();
            }
        });
        return view;
    }

    /**
     * The first app of the cached catalogue, or of the built-in one, that is not installed; none
     * when the catalogue is malformed.
     */
    public CustomAds findAppToShow() {
        String json = new PrefManager(requireContext()).getString(CustomAdsActivity.STORE_ADS_KEY);
        // PrefManager.getString gives "" for a missing key, so a catalogue never cached, or cached
        // as whitespace, falls back to the built-in one.
        if (json == null || json.trim().isEmpty()) {
            json = CustomAdsActivity.getDefaultStoreAds();
        }
        CustomAdsList catalogue = null;
        try {
            catalogue = new Gson().fromJson(json, CustomAdsList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (catalogue != null && catalogue.getCustomAdsList() != null) {
            for (CustomAds app : catalogue.getCustomAdsList()) {
                // Catalogue order decides: with A installed and B and C not, B is returned.
                if (!CustomAdsActivity.isPackageInstalled(requireContext(), app.getPkg())) {
                    return app;
                }
            }
        }
        return null;
    }
}
