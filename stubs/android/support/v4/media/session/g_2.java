// Stand-in for the media session's bundle helper.
package android.support.v4.media.session;

import android.os.Bundle;

public final class g_2 {

    /** Lets the bundle unparcel this library's classes. */
    public static void s(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(g_2.class.getClassLoader());
        }
    }
}
