package util;

import android.app.Activity;
import android.view.View;

import com.purpleberry.staticwall.galaxy.g01.R;

/**
 * State shared by the screens: the app's name and package, set by MasterActivity, and the banner
 * of the screen that shows one.
 */
public final class AppUtils {

    public static String appName;
    public static String packageId;
    public static View adView;
    public static boolean adLoaded;
    /** The crop that each newly selected wallpaper page starts in: middle when true, else full. */
    public static boolean middleCropDefault;

    /** True while the screen is still there to lay out. */
    public static boolean canUpdateLayout(Activity activity) {
        // Both checks are needed because a finishing activity is not yet destroyed.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Gives the banner's place its room when an ad shows, and takes the room away when not. */
    public static void updateAdLayout(Activity activity, boolean shown) {
        // GONE rather than INVISIBLE, so the layout gives the space back.
        activity.findViewById(R.id.adLayout).setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
