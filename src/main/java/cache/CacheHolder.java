package cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Decoded bitmaps by asset path, held softly so that memory pressure can clear them. */
public final class CacheHolder {

    /**
     * Synchronized because ImageLoadTask writes to it from the loader's pool threads.
     */
    public final Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<>());

    public CacheHolder(Object owner) {
    }
}
