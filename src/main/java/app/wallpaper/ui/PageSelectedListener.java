package app.wallpaper.ui;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;
import com.purpleberry.staticwall.galaxy.g01.R;

import data.WallpaperData;
import pager.PageChangeCallback;
import util.AppUtils;

/**
 * Keeps ActionActivity's static position and wallpaper in step with the pager. Scroll callbacks
 * are ignored.
 */
public final class PageSelectedListener implements PageChangeCallback
{
    @Override
    public final void onScrolled(int position, float offset)
    {
    }

    @Override
    public final void onScrollStateChanged(int state)
    {
    }

    @Override
    public final void onSelected(int position)
    {
        ActionActivity.currentPosition = position;
        // position must be a valid index into WallpaperData.wallpapers.
        ActionActivity.currentWallpaper = WallpaperData.wallpapers[position];
        ActionController actionController = ActionActivity.viewPager.t;
        if (actionController != null)
        {
            // Every newly selected page is reset to the default crop from
            // AppUtils.middleCropDefault, and the radio buttons are set to match.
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
