// Stand-in for an ad service helper that the wallpaper pager creates; nothing of it is called.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class eq {

    public eq(Context context) {
    }
}
