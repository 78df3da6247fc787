/*
 * Checks that the handler logs a version message under the MediaBrowserCompat tag while its weakly
 * held target lives, and that it drops later messages once that reference is cleared.
 */
package app.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.support.v4.media.MediaBrowserClient;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperResultHandlerTest {

    @Test
    public void mediaBrowserMessagesAreLoggedOnlyWhileTheClientLives() {
        MediaBrowserClient client = new MediaBrowserClient();
        WallpaperResultHandler handler = new WallpaperResultHandler(client);
        handler.activity = new WeakReference<>(new Messenger(new Handler(Looper.getMainLooper())));

        // What 9 with arg1 4 yields one log line ending in the service version, 4.
        handler.obtainMessage(9, 4, 0).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("MediaBrowserCompat").size());
        assertTrue(ShadowLog.getLogsForTag("MediaBrowserCompat").get(0).msg.endsWith("Service version: 4"));

        ((WeakReference<?>) handler.target).clear();
        // After the target reference is cleared, the log count stays at one.
        handler.obtainMessage(9).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("MediaBrowserCompat").size());
    }
}
