/*
 * When the pager selects a page, stores its index and asset name in ActionActivity's static fields
 * and resets the crop mode to the AppUtils.middleCropDefault choice, checking the matching radio
 * button and applying the mode to the new page. Scroll callbacks do nothing.
 */
package app.wallpaper.ui;

import androidx.viewpager.widget.ViewPager;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;
import com.purpleberry.staticwall.galaxy.g01.R;

import data.WallpaperData;
import util.AppUtils;

public final class PageSelectedListener implements ViewPager.OnPageChangeListener
{
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        ActionActivity.currentPosition = position;
        // The index stays within WallpaperData.wallpapers because the adapter's count comes from
        // the same array.
        ActionActivity.currentWallpaper = WallpaperData.wallpapers[position];
        // With no adapter set, only the two static fields change.
        ActionController actionController = (ActionController) ActionActivity.viewPager.getAdapter();
        if (actionController != null)
        {
            if (AppUtils.middleCropDefault)
            {
                ActionActivity.radioGroup.check(R.id.radioMiddle);
                actionController.applyCropMode(ActionActivity.viewPager, ActionActivity.currentPosition, true);
            }
            else
            {
                ActionActivity.radioGroup.check(R.id.radioFull);
                actionController.applyCropMode(ActionActivity.viewPager, ActionActivity.currentPosition, false);
            }
        }
    }
}
