/*
 * Returns false for every touch, so the view's own touch handling still runs.
 */
package app.wallpaper.ui;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements android.view.View.OnTouchListener {
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
