// Stand-in for the host: Robolectric's WallpaperManager shadow names this SDK 36 class, which the
// SDK 35 runtime lacks. Empty, it lets WallpaperManager initialise.
package android.app.wallpaper;

/**
 * Must keep this package and name for the shadow to resolve it.
 */
public class WallpaperDescription {
}
