/*
 * Draws the drawable as ImageView does, or in middle mode scaled to cover the whole view and
 * centred, so whatever overflows one axis is cut evenly from both sides.
 */
package com.purpleberry.simplecropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows its whole image, or in middle mode the image's middle, scaled to fill the view. */
public class CropImageView extends ImageView {

    public boolean middleMode;

    public CropImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable image = getDrawable();
        if (!middleMode || image == null) {
            super.onDraw(canvas);
            return;
        }
        int width = image.getIntrinsicWidth();
        int height = image.getIntrinsicHeight();
        float scale = Math.max((float) getWidth() / width, (float) getHeight() / height);
        canvas.save();
        // For a 360×640 view and a 480×320 image, scale is 2, the image spans 960×640, and x
        // shifts by (360−960)/2 = −300.
        canvas.translate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        canvas.scale(scale, scale);
        image.draw(canvas);
        canvas.restore();
    }
}
