// Stand-in for the media browser's debug switch.
package android.support.v4.media;

public final class e_2 {

    public static boolean b;
}
