package com.purpleberry.staticwall.galaxy.g01;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.wallpaper.ui.ActionController;
import app.wallpaper.ui.ActionMenuClickListener;
import app.wallpaper.ui.PageSelectedListener;
import app.wallpaper.ui.ViewModeCheckListener;
import data.WallpaperData;

/** One wallpaper a page, opened at the "position" extra, with its crop, share and set buttons. */
public final class ActionActivity extends MasterActivity {

    /**
     * Static so that WallpaperTask and the listeners can reach the current page without a
     * reference to this activity.
     */
    public static ViewPager viewPager;
    public static RadioGroup radioGroup;
    public static int currentPosition;
    public static String currentWallpaper;
    /** 0 for the whole image, 1 for its middle. */
    public int cropMode;
    /** Where the shared wallpaper is written, under a path that the FileProvider serves. */
    public File shareFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action);
        shareFile = new File(getCacheDir(), "wallpaper.jpg");
        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new ViewModeCheckListener(this));
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ActionController(this));
        viewPager.addOnPageChangeListener(new PageSelectedListener());
        // The position defaults to 0 when the extra is absent. A position outside the array throws
        // here.
        currentPosition = getIntent().getIntExtra("position", 0);
        // WallpaperData.wallpapers must already be loaded, as MainCategory.onCreate does. Set
        // directly because selecting the page already showing, such as 0, fires no page-selected
        // callback.
        currentWallpaper = WallpaperData.wallpapers[currentPosition];
        viewPager.setCurrentItem(currentPosition);
        findViewById(R.id.share).setOnClickListener(new ActionMenuClickListener(this, 0));
        findViewById(R.id.setWallpaper).setOnClickListener(new ActionMenuClickListener(this, 1));
    }
}
