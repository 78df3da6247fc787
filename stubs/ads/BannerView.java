// Stand-in for the ad service's banner: there is no ad server here, so every load answers, on the
// UI thread, with a failure of code 3 (no fill).
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class BannerView extends View {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(AdEventListener listener) {
        post(() -> listener.onLoadFailed(new AdLoadError(3)));
    }
}
