/*
 * Chooses whether to load the banner ad from the IAB TCF flag IABTCF_gdprApplies in the app's
 * default shared preferences. When it is 1, the banner loads only if MainCategory.canShowAds
 * allows it, and otherwise the shared ad view is hidden; any other value, including a missing key
 * read as 0, loads it directly.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.purpleberry.staticwall.galaxy.g01.MainCategory;

import util.AppUtils;

public final class GdprConsentChecker {
  
  public final MainCategory category;
  
  public GdprConsentChecker(MainCategory category) {
    
	  this.category = category;
	  
  }
  
  public final void checkGdprConsent() {
    SharedPreferences sharedPreferences = category.getSharedPreferences(category.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    int gdprApplies = sharedPreferences.getInt("IABTCF_gdprApplies", 0);
    if (gdprApplies == 1)
    {
     
      if (MainCategory.canShowAds(category)) {
        category.generateBannerAd();
      }
      else
      {
        View view = AppUtils.adView;
        if (view != null) {
          view.setVisibility(View.INVISIBLE);
        }
      }
    }
    else {
      category.generateBannerAd();
    }
  }
}
