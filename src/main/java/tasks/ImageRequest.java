package tasks;

import android.widget.ImageView;

/** An asset path to load, and the ImageView that asked for it. */
public final class ImageRequest {

    /**
     * Both fields are set by the caller after construction, and ImageLoadTask reads both.
     */
    public String url;
    public ImageView imageView;

    public ImageRequest(int unused, boolean unusedFlag) {
    }
}
