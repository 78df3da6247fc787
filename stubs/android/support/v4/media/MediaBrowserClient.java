// Stand-in for the media browser client whose messages WallpaperResultHandler mode 2 reads.
package android.support.v4.media;

import android.os.Messenger;

import java.util.HashMap;

public class MediaBrowserClient {

    /** The media browser's debug switch. */
    public static boolean debug;

    /** The subscriptions by media id. */
    public final HashMap<String, Object> subscriptions = new HashMap<>();

    /** The messenger of the service this client is connected to. */
    public Messenger callbacksMessenger;
}
