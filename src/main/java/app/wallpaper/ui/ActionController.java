package app.wallpaper.ui;

import android.database.DataSetObservable;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.eq;
import com.purpleberry.simplecropview.CropImageView;
import com.purpleberry.staticwall.galaxy.g01.ActionActivity;

import cache.CacheHolder;
import data.WallpaperData;

/**
 * Applies crop modes to the pager's CropImageView pages and loads the wallpaper asset list on
 * first use.
 */
public final class ActionController {
    
    public final ActionActivity activity;
    public CropImageView cropView;
    public final eq adsHelper;
    public final CacheHolder cache;
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public ActionController(ActionActivity activity) {
    	this.cache = new CacheHolder(this);
       this.activity = activity;
        adsHelper = new eq(activity);
        String[] postersArray = WallpaperData.wallpapers;
        // The "content" asset list is loaded only when none exists yet, so later controllers reuse
        // it.
        if (postersArray == null || postersArray.length == 0) {
            WallpaperData.wallpapers = WallpaperData.listAssets(activity, "content");
        }
    }

    // Only takes and releases this object's monitor.
    public final synchronized void syncBarrier() {
    	
    }

    public final void applyCropMode(ViewPager viewPager, int position, boolean middleMode) {
        // Pages are looked up by an id equal to their position, so each CropImageView needs that
        // id. A missing view means no change.
        cropView = (CropImageView) viewPager.findViewById(position);
        if (cropView != null) { 
            cropView.middleMode = middleMode;
            // Forces a redraw so the new mode shows at once.
            cropView.invalidate();
        }
    }
}
