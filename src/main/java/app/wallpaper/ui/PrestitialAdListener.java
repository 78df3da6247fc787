/*
 * Reacts to ad load results for a MainCategory screen in modes 0 and 1, which behave the same, or
 * for a Prestitial screen in any other mode. A load shows the shared AppUtils.adView, sets
 * AppUtils.adLoaded and updates the ad layout with true. A failure clears the flag and hides the
 * view, and only for error code 3, when AppUtils.canUpdateLayout allows it, updates the layout
 * with false. AppUtils.adView must be set before either callback runs.
 */
package app.wallpaper.ui;

import android.app.Activity;
import android.view.View;

import com.purpleberry.staticwall.galaxy.g01.MainCategory;
import com.purpleberry.staticwall.galaxy.g01.Prestitial;

import ads.AdEventListener;
import ads.AdLoadError;
import util.AppUtils;

public final class PrestitialAdListener extends AdEventListener {
	
    /**
     * Selects the cast of activity: 0 and 1 need a MainCategory, any other value a Prestitial.
     */
    public final int mode;

    public final Activity activity;

    public PrestitialAdListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override 
    public final void onLoadFailed(AdLoadError error) {
        switch (mode) {
            case 0:
                AppUtils.adLoaded = false;
                // The failed ad keeps its space.
                AppUtils.adView.setVisibility(View.INVISIBLE);
                int errorCode = error.code;
                if (errorCode == 3) {
                    MainCategory mainCategory =  (MainCategory) this.activity;
                    if (AppUtils.canUpdateLayout(mainCategory)) {
                        AppUtils.updateAdLayout(mainCategory, false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AppUtils.adLoaded = false;
                AppUtils.adView.setVisibility(View.INVISIBLE);
                int errorCode2 = error.code;
                if (errorCode2 == 3) {
                    MainCategory mainCategory2 = (MainCategory) this.activity;
                    if (AppUtils.canUpdateLayout(mainCategory2)) {
                        AppUtils.updateAdLayout(mainCategory2, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                Prestitial prestitial = (Prestitial) this.activity;
                // Set on failure as well as on success, so the flag records an answer of either
                // kind.
                prestitial.adResponded = true;
                AppUtils.adLoaded = false;
                AppUtils.adView.setVisibility(View.INVISIBLE);
                int errorCode3 = error.code;
                // For any other error code, or when canUpdateLayout refuses, the layout is left as
                // it was.
                if (errorCode3 == 3 && AppUtils.canUpdateLayout(prestitial)) {
                    AppUtils.updateAdLayout(prestitial, false);
                    return;
                }
                return;
        }
    }

    @Override 
    public final void onLoaded() {
        switch (mode) {
            case 0:
                AppUtils.adLoaded = true;
                AppUtils.adView.setVisibility(View.VISIBLE);
                // On success the layout is updated without the canUpdateLayout check used on
                // failure.
                AppUtils.updateAdLayout((MainCategory) this.activity, true);
                return;
            case 1:
                AppUtils.adLoaded = true;
                AppUtils.adView.setVisibility(View.VISIBLE);
                AppUtils.updateAdLayout((MainCategory) this.activity, true);
                return;
            default:
                Prestitial prestitial = (Prestitial) this.activity;
                prestitial.adResponded = true;
                AppUtils.adLoaded = true;
                AppUtils.adView.setVisibility(View.VISIBLE);
                AppUtils.updateAdLayout(prestitial, true);
                return;
        }
    }
}
