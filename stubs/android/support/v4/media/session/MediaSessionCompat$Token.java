// Stand-in for the media session token that a connected message carries.
package android.support.v4.media.session;

public class MediaSessionCompat$Token {
}
