/*
 * Decodes images at reduced size with BitmapFactory in two passes: read only the bounds, pick a
 * power-of-two sample size, then decode the pixels. decodeAssetBitmap sizes an asset for the
 * requested dimensions and opens it twice; decodeStreamBitmap sizes a thumbnail near 150 pixels
 * from one stream read twice. Both return null instead of throwing when decoding fails or memory
 * runs out.
 */
package app.wallpaper.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;

import java.io.InputStream;

public abstract class BitmapDecoder {
    public static Bitmap decodeAssetBitmap(ActionActivity actionActivity, String fileName, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds pass: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream boundsStream = actionActivity.getAssets().open(fileName)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int sampleSize = 1;
            // Only the longer side is checked, width for landscape and height otherwise, doubling
            // while one more halving stays at or above the request. Example: a 4000x3000 asset
            // with reqWidth 1080 gives 4000/1/2=2000, so 2, then 4000/2/2=1000, below 1080, so
            // sampleSize stays 2 and about 2000x1500 is decoded.
            if (outWidth > outHeight) {
                while (true) {
                    if (options.outWidth / sampleSize / 2 < reqWidth) {
                        break;
                    }
                    sampleSize *= 2;
                }
            } else {
                while (true) {
                    if (options.outHeight / sampleSize / 2 < reqHeight) {
                        break;
                    }
                    sampleSize *= 2;
                }
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            options2.inJustDecodeBounds = false;
            try (InputStream inputStream = actionActivity.getAssets().open(fileName)) {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeStreamBitmap(InputStream inputStream) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Precondition: the stream must support reset back to its start, because the second
            // pass rewinds it; otherwise reset throws and null is returned.
            BitmapFactory.decodeStream(inputStream, null, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int sampleSize = 1;
            // This scale is computed but not used for the final sample size.
            int scale = 1;
            if (outWidth > outHeight) {
                while (true) {
                    if (options.outWidth / scale / 2 < 150) {
                        break;
                    }
                    scale *= 2;
                }
            } else {
                while (true) {
                    if (options.outHeight / scale / 2 < 150) {
                        break;
                    }
                    scale *= 2;
                }
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            int height = options.outHeight;
            int width = options.outWidth;
            // Doubles while both halved sides divided by sampleSize exceed 150. Example: 1200x800
            // gives halves 600 and 400; sampleSize 1 and 2 pass, at 4 the height gives 100, so 4
            // is used and about 300x200 is decoded. Images with neither side above 150 decode at
            // full size.
            if (height > 150 || width > 150) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                while (true) {
                    int scaledHeight = halfHeight / sampleSize;
                    if (scaledHeight <= 150 || halfWidth / sampleSize <= 150) {
                        break;
                    }
                    sampleSize *= 2;
                }
            }
            options2.inSampleSize = sampleSize;
            options2.inJustDecodeBounds = false;
            inputStream.reset();
            return BitmapFactory.decodeStream(inputStream, null, options2);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}
