package data;

import android.content.Context;

import java.io.IOException;

/** The wallpaper files and the categories shown on the main screen. */
public final class WallpaperData {

    /** Asset paths of the wallpapers, loaded by listAssets. */
    public static String[] wallpapers;
    /** Each title takes the number of wallpapers in place of its %d. */
    public static String[] categoryTitles = {"Galaxies (%d)", "Nebulae (%d)"};
    /**
     * Parallel to categoryTitles: the same index gives one category's title and its thumbnail.
     */
    public static String[] categoryThumbnails = {"thumbnails/galaxies.png", "thumbnails/nebulae.png"};

    /** Returns the asset paths of the files in folder, or none when it can't be listed. */
    public static String[] listAssets(Context context, String folder) {
        try {
            // The list holds bare names, so the loop adds the folder prefix. An empty folder gives
            // an empty array.
            String[] names = context.getAssets().list(folder);
            for (int i = 0; i < names.length; i++) {
                names[i] = folder + "/" + names[i];
            }
            return names;
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }
}
