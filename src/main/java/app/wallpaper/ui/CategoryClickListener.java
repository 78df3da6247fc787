/*
 * Handles the link buttons on MainCategory by action code: 0 opens publisher_url, 1 the market_url
 * resource with the package id appended, 2 shares the app name and store link as plain text
 * through a chooser, 3 opens insta_url, and any other code opens fb_url. Links open through
 * MainCategory.openUrl.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.view.View;

import com.purpleberry.staticwall.galaxy.g01.MainCategory;
import com.purpleberry.staticwall.galaxy.g01.R;

import util.AppUtils;

public final class CategoryClickListener implements View.OnClickListener {
  
  public final int action;
  public final MainCategory category;

  public CategoryClickListener(MainCategory category, int action)
  {
    this.action = action;
    this.category = category;
  }
  
  @Override
  public final void onClick(View view) {
    MainCategory category = this.category;
    switch (action) {
    case 0:
      category.openUrl(category.getResources().getString(R.string.publisher_url));
      return;
    case 1:
      category.openUrl(category.getResources().getString(R.string.market_url) + AppUtils.packageId);
      return;
    case 2:
      try {
        // The shared text is the app name, a blank line, then the store_url resource followed by
        // the package id.
        String text = AppUtils.appName + "\n\n" + category.getResources().getString(R.string.store_url) + AppUtils.packageId;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", AppUtils.appName);
        intent.putExtra("android.intent.extra.TEXT", text);
        // Failures while building or starting the share chooser are caught and only printed.
        category.startActivity(Intent.createChooser(intent, category.getResources().getText(R.string.share)));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    case 3:
      category.openUrl(category.getResources().getString(R.string.insta_url));
      return;
    default:
      category.openUrl(category.getResources().getString(R.string.fb_url));
      break;
    }
    
  }
}
