/*
 * Serves one wallpaper page per entry of the shared WallpaperData.wallpapers array to a ViewPager,
 * each page a CropImageView holding an asset decoded near screen size. Each page gets its position
 * as its view id, which is how applyCropMode later finds it through the pager and sets its
 * middleMode flag. The constructor fills the array from the "content" asset folder when it is null
 * or empty, so it must run before getCount or instantiateItem read it.
 */
package app.wallpaper.ui;

import android.database.DataSetObservable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.eq;
import com.purpleberry.simplecropview.CropImageView;
import com.purpleberry.staticwall.galaxy.g01.ActionActivity;

import cache.CacheHolder;
import data.WallpaperData;

/**
 * The pager's adapter, one CropImageView page per wallpaper. Applies crop modes to the pager's
 * CropImageView pages and loads the wallpaper asset list on first use.
 */
public final class ActionController extends PagerAdapter {
    
    public final ActionActivity activity;
    /**
     * Last page looked up by applyCropMode; each call overwrites it, and sets it to null when the
     * page is not found.
     */
    public CropImageView cropView;
    public final eq adsHelper;
    public final CacheHolder cache;
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public ActionController(ActionActivity activity) {
    	this.cache = new CacheHolder(this);
       this.activity = activity;
        adsHelper = new eq(activity);
        String[] postersArray = WallpaperData.wallpapers;
        // The folder is listed only once; a filled array is kept for later instances and is read
        // by the other classes.
        if (postersArray == null || postersArray.length == 0) {
            WallpaperData.wallpapers = WallpaperData.listAssets(activity, "content");
        }
    }

    @Override
    public int getCount() {
        return WallpaperData.wallpapers.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CropImageView page = new CropImageView(activity);
        // This id is the key applyCropMode passes to findViewById.
        page.setId(position);
        page.setOnTouchListener(new NoOpTouchListener());
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        page.setImageBitmap(BitmapDecoder.decodeAssetBitmap(activity, WallpaperData.wallpapers[position],
                screen.widthPixels, screen.heightPixels));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    // Only takes and releases this object's monitor.
    public final synchronized void syncBarrier() {
    	
    }

    public final void applyCropMode(ViewPager viewPager, int position, boolean middleMode) {
        // Only pages currently attached to the pager are found; for any other position the result
        // is null and nothing changes.
        cropView = (CropImageView) viewPager.findViewById(position);
        if (cropView != null) { 
            cropView.middleMode = middleMode;
            cropView.invalidate();
        }
    }
}
