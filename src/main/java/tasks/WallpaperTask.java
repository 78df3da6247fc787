/*
 * Decodes the current wallpaper at the screen's pixel size, then either saves or sets it, and
 * reports through one handler message per run. Every failure, a null decode included, lands in the
 * single catch and becomes what 1.
 */
package tasks;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.wallpaper.ui.BitmapDecoder;

/**
 * The wallpaper screen's background job on ActionActivity.currentWallpaper. Mode 2 writes it to
 * shareFile as a JPEG; mode 3 sets it as the wallpaper, whole in crop mode 0 and its middle, in
 * the screen's proportions, in crop mode 1. The handler gets what 0 on success and 1 on failure.
 */
public final class WallpaperTask implements Runnable {

    private final ActionActivity activity;
    private final int mode;
    private final Handler handler;

    public WallpaperTask(ActionActivity activity, int mode, Handler handler) {
        this.activity = activity;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void run() {
        int what = 0;
        try {
            DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            Bitmap bitmap = BitmapDecoder.decodeAssetBitmap(activity, ActionActivity.currentWallpaper,
                    screen.widthPixels, screen.heightPixels);
            // Turning a null decode into an exception sends it down the same failure path as read
            // errors.
            if (bitmap == null) {
                throw new FileNotFoundException(ActionActivity.currentWallpaper);
            }
            if (mode == 2) {
                try (OutputStream out = new FileOutputStream(activity.shareFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                if (activity.cropMode == 1) {
                    // The smaller ratio gives the largest region with the screen's shape that fits
                    // in the bitmap: a 480×320 bitmap on a 360×640 screen gives scale 0.5, a
                    // 180×320 region, and an x offset of (480−180)/2 = 150.
                    float scale = Math.min((float) bitmap.getWidth() / screen.widthPixels,
                            (float) bitmap.getHeight() / screen.heightPixels);
                    int width = Math.round(screen.widthPixels * scale);
                    int height = Math.round(screen.heightPixels * scale);
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                            (bitmap.getHeight() - height) / 2, width, height);
                }
                WallpaperManager.getInstance(activity).setBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            what = 1;
        }
        // Sent after the try, so each run sends exactly one message.
        handler.sendEmptyMessage(what);
    }
}
