/*
 * Loads the banner with a PrestitialAdListener in mode 2, then checks adResponded on the main
 * looper every 100 ms; once it is true, starts MainCategory and finishes, so this screen leaves
 * the back stack.
 */
package com.purpleberry.staticwall.galaxy.g01;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ads.BannerView;
import app.wallpaper.ui.PrestitialAdListener;
import util.AppUtils;

/** The launcher: shows a banner and, once the ad service has answered, opens the main screen. */
public final class Prestitial extends MasterActivity {

    public boolean adResponded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner);
        AppUtils.adView = findViewById(R.id.adView);
        ((BannerView) AppUtils.adView).load(new PrestitialAdListener(this, 2));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!adResponded) {
                    // The runnable reposts itself, so the check repeats with no time limit until
                    // the flag turns true.
                    handler.postDelayed(this, 100);
                    return;
                }
                startActivity(new Intent(Prestitial.this, MainCategory.class));
                finish();
            }
        });
    }
}
