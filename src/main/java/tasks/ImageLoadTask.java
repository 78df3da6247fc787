package tasks;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.lang.ref.SoftReference;

import app.wallpaper.ui.BitmapDecoder;
import imageloader.ImageLoader;

/**
 * Decodes a request's asset as a thumbnail and caches it, then shows it on the UI thread if the
 * request's ImageView still wants that path.
 */
public final class ImageLoadTask implements Runnable {

    public final ImageLoader loader;
    public final ImageRequest request;

    public ImageLoadTask(ImageLoader loader, ImageRequest request, int unused, boolean unusedFlag) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        // try-with-resources closes the asset stream even when decoding throws.
        try (InputStream in = loader.activity.getAssets().open(request.url)) {
            bitmap = BitmapDecoder.decodeStreamBitmap(in);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read or decode leaves both the cache and the view unchanged.
            return;
        }
        // Cached before the view check, so the bitmap is kept even when the view no longer wants
        // it.
        loader.memoryCache.cache.put(request.url, new SoftReference<>(bitmap));
        loader.activity.runOnUiThread(() -> {
            // Compared on the UI thread so a view that was rebound in the meantime keeps its newer
            // image.
            if (request.url.equals(loader.imageViews.get(request.imageView))) {
                request.imageView.setImageBitmap(bitmap);
            }
        });
    }
}
