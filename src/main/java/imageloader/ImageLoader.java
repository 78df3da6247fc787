package imageloader;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cache.CacheHolder;

/** What a screen needs to load thumbnails in the background; ImageLoadTask does the work. */
public final class ImageLoader {

    /** The asset path that each ImageView wants now. */
    public final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<>());
    public final CacheHolder memoryCache = new CacheHolder(this);
    /**
     * Four threads limit how many decodes run at once, and further tasks wait in the queue.
     */
    public final ExecutorService executorService = Executors.newFixedThreadPool(4);
    public final Activity activity;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }
}
