/*
 * Builds the wallpaper grid over WallpaperData.wallpapers: each cell is an ImageView whose
 * thumbnail an ImageLoadTask decodes on the loader's pool of four threads and then sets from the
 * UI thread. Taps on cells go to MasterItemClickListener with mode 0, and the publisher button
 * goes to ActionMenuClickListener with mode 2.
 */
package com.purpleberry.staticwall.galaxy.g01;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.wallpaper.ui.ActionMenuClickListener;
import app.wallpaper.ui.MasterItemClickListener;
import data.WallpaperData;
import imageloader.ImageLoader;
import tasks.ImageLoadTask;
import tasks.ImageRequest;

/** A grid of every wallpaper's thumbnail, and a button to the publisher's page. */
public final class GridViewActivity extends MasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);
        ImageLoader loader = new ImageLoader(this);
        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // WallpaperData.wallpapers must already be filled, as MainCategory's onCreate
                // does; the grid has one cell per asset path.
                return WallpaperData.wallpapers.length;
            }

            @Override
            public Object getItem(int position) {
                return WallpaperData.wallpapers[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is not reused, so every call makes a new view and queues a new
                // decode.
                ImageView cell = new ImageView(GridViewActivity.this);
                ImageRequest request = new ImageRequest(0, false);
                request.url = WallpaperData.wallpapers[position];
                request.imageView = cell;
                // Registered before the task is queued, so once the bitmap is decoded the task can
                // check that this cell still wants this path.
                loader.imageViews.put(cell, request.url);
                loader.executorService.submit(new ImageLoadTask(loader, request, 0, false));
                return cell;
            }
        });
        grid.setOnItemClickListener(new MasterItemClickListener(this, 0));
        findViewById(R.id.publisher).setOnClickListener(new ActionMenuClickListener(this, 2));
    }
}
