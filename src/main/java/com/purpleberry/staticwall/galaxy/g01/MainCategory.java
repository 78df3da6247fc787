package com.purpleberry.staticwall.galaxy.g01;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import ads.BannerView;
import app.wallpaper.ui.CategoryAdapter;
import app.wallpaper.ui.CategoryClickListener;
import app.wallpaper.ui.GdprConsentChecker;
import app.wallpaper.ui.MasterItemClickListener;
import app.wallpaper.ui.PrestitialAdListener;
import data.WallpaperData;
import imageloader.ImageLoader;
import util.AppUtils;

/** The main screen: the categories, the link buttons and the banner. */
public final class MainCategory extends MasterActivity {

    private static final int[] LINK_BUTTONS = {R.id.moreApps, R.id.rate, R.id.shareApp, R.id.insta, R.id.fb};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Must run before anything reads WallpaperData.wallpapers, including this adapter and the
        // grid and wallpaper screens.
        WallpaperData.wallpapers = WallpaperData.listAssets(this, "content");
        CategoryAdapter adapter = new CategoryAdapter(this, R.layout.categoryitem);
        adapter.inflater = getLayoutInflater();
        adapter.imageLoader = new ImageLoader(this);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new MasterItemClickListener(this, 1));
        // A button's index in LINK_BUTTONS is the action number it passes on, so reordering the
        // array changes what each button does.
        for (int action = 0; action < LINK_BUTTONS.length; action++) {
            findViewById(LINK_BUTTONS[action]).setOnClickListener(new CategoryClickListener(this, action));
        }
        // Set before the consent check because generateBannerAd reads it.
        AppUtils.adView = findViewById(R.id.adView);
        new GdprConsentChecker(this).checkGdprConsent();
    }

    /** Ads need the consent to purpose 1 that an IAB TCF consent tool stored. */
    public static boolean canShowAds(MainCategory category) {
        // The default shared preferences name, which is where TCF consent tools write the IABTCF
        // keys.
        String consents = category.getSharedPreferences(category.getPackageName() + "_preferences", MODE_PRIVATE)
                .getString("IABTCF_PurposeConsents", "");
        // The first character is purpose 1. "1111" gives true and "0111" gives false, and a
        // missing or empty string gives false.
        return consents.startsWith("1");
    }

    /** Loads the banner that onCreate put in AppUtils.adView. */
    public void generateBannerAd() {
        ((BannerView) AppUtils.adView).load(new PrestitialAdListener(this, 0));
    }

    /** Opens url in the app that takes it; with none, the error is logged and nothing happens. */
    public void openUrl(String url) {
        try {
            // Throws ActivityNotFoundException when no app handles the URI. It is caught, so the
            // tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
