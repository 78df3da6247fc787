/*
 * Runs the grid and wallpaper screens with real drawing: the grid's thumbnails and taps, the page
 * selection and crop radios, and the share and set buttons with both working and unreadable
 * wallpapers. Static fields of ActionActivity and AppUtils are read directly, and background work
 * is awaited by polling rather than by joining threads.
 */
package com.purpleberry.staticwall.galaxy.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.purpleberry.simplecropview.CropImageView;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.AppUtils;

/**
 * Native graphics mode makes drawing and bitmap decoding produce real pixels, which cornerOf and
 * the JPEG checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperScreensTest {

    /** Runs the UI thread until done holds, while the app's background work goes on. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds; the sleep gives the app's worker
        // threads time, and idling runs what they posted to the UI thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition never held in time.
        assertTrue(done.getAsBoolean());
    }

    private static GridViewActivity openGrid() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        // Row 0 of the main screen yields the intent the grid is then built from, so the grid gets
        // whatever the main screen puts in it.
        main.<android.widget.ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GridViewActivity.class, intent).setup().get();
    }

    private static ActionActivity openAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionActivity.class);
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class, intent.putExtra("position", position))
                .setup().get();
        // Idling runs the work posted during setup, so the pages exist before the tests look them
        // up.
        ShadowLooper.idleMainLooper();
        return action;
    }

    private static int cornerOf(CropImageView page) {
        // Draws the page into an offscreen bitmap of the page's size and reads its top-left pixel.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        return drawn.getPixel(0, 0);
    }

    @Test
    public void gridShowsEveryThumbnailAndOpensTheTappedWallpaper() throws Exception {
        GridViewActivity grid = openGrid();
        GridView cells = grid.findViewById(R.id.grid);
        // One cell for each of the five content assets.
        assertEquals(5, cells.getChildCount());
        // Waiting on the last cell's drawable confirms the background decode reached the view.
        waitFor(() -> ((ImageView) cells.getChildAt(4)).getDrawable() != null);

        cells.performItemClick(cells.getChildAt(2), 2, 2);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped index travels to the wallpaper screen as its position extra.
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void gridButtonOpensThePublisherPage() {
        GridViewActivity grid = openGrid();
        grid.findViewById(R.id.publisher).performClick();
        assertEquals("https://example.com/apps", shadowOf(grid).getNextStartedActivity().getDataString());
        // With only resolving activities allowed, the second tap must start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.findViewById(R.id.publisher).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void selectedPageSetsTheCurrentWallpaperAndTheDefaultCrop() {
        ActionActivity action = openAt(1);
        assertEquals(1, ActionActivity.viewPager.getCurrentItem());
        // Position 1 maps to the second asset path that listAssets returned.
        assertEquals("content/wallpaper2.png", ActionActivity.currentWallpaper);
        assertTrue(((ImageView) ActionActivity.viewPager.findViewById(1)).getDrawable() != null);

        ActionActivity.radioGroup.check(R.id.radioMiddle);
        // The test expects the move to another page to reset the crop to full, as
        // middleCropDefault is false, even though middle was checked before.
        ActionActivity.viewPager.setCurrentItem(2);
        assertEquals(2, ActionActivity.currentPosition);
        assertEquals("content/wallpaper3.png", ActionActivity.currentWallpaper);
        assertEquals(R.id.radioFull, ActionActivity.radioGroup.getCheckedRadioButtonId());
        assertEquals(0, action.cropMode);

        // Reset in finally so a failed assertion cannot leave the static default set for later
        // tests.
        AppUtils.middleCropDefault = true;
        try {
            ActionActivity.viewPager.setCurrentItem(1);
            assertEquals(R.id.radioMiddle, ActionActivity.radioGroup.getCheckedRadioButtonId());
            assertTrue(((CropImageView) ActionActivity.viewPager.findViewById(1)).middleMode);
        } finally {
            AppUtils.middleCropDefault = false;
        }
    }

    @Test
    public void cropRadioDrawsTheMiddleOrTheWholeImage() {
        ActionActivity action = openAt(0);
        CropImageView page = ActionActivity.viewPager.findViewById(0);
        // In whole mode the top-left pixel is transparent; in middle mode the scaled image covers
        // it.
        assertEquals(0, cornerOf(page));

        ActionActivity.radioGroup.check(R.id.radioMiddle);
        assertEquals(1, action.cropMode);
        assertTrue(page.middleMode);
        assertEquals(0xFF1A237E, cornerOf(page));

        ActionActivity.radioGroup.check(R.id.radioFull);
        assertEquals(0, action.cropMode);
        assertFalse(page.middleMode);
        assertEquals(0, cornerOf(page));
    }

    @Test
    public void shareSendsTheCurrentWallpaperAsAJpeg() throws Exception {
        ActionActivity action = openAt(3);
        action.findViewById(R.id.share).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the background save.
        waitFor(() -> !progress.isShowing());

        Intent chooser = shadowOf(action).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's authority is the package name, under which shareFile is served.
        assertEquals("com.purpleberry.staticwall.galaxy.g01", uri.getAuthority());
        byte[] shared = Files.readAllBytes(action.shareFile.toPath());
        // JPEG data begins with the bytes FF D8.
        assertEquals(0xFFD8, ((shared[0] & 0xFF) << 8) | (shared[1] & 0xFF));
        Bitmap jpeg = BitmapFactory.decodeByteArray(shared, 0, shared.length);
        // Sharing writes the decoded bitmap uncropped, so the file keeps a 640:360 shape within
        // 0.01.
        assertEquals(640 / 360f, jpeg.getWidth() / (float) jpeg.getHeight(), 0.01);
        // The red channel of a pixel near the corner, with a tolerance of 8 for JPEG's lossy
        // compression.
        assertEquals(0xE6, (jpeg.getPixel(10, 10) >> 16) & 0xFF, 8);
    }

    @Test
    public void setAppliesTheWholeImageOrItsMiddle() throws Exception {
        ActionActivity action = openAt(0);
        WallpaperManager wallpapers = WallpaperManager.getInstance(action);
        action.findViewById(R.id.setWallpaper).performClick();
        waitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap whole = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(480, whole.getWidth());
        assertEquals(320, whole.getHeight());

        // Clearing the last toast keeps the next wait from matching the first run's message.
        ShadowToast.reset();
        ActionActivity.radioGroup.check(R.id.radioMiddle);
        action.findViewById(R.id.setWallpaper).performClick();
        waitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap middle = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // On a portrait screen the height ratio is the smaller one in WallpaperTask, so the crop
        // keeps all 320 rows and a narrower width.
        assertEquals(320, middle.getHeight());
        assertTrue(middle.getWidth() < middle.getHeight());
    }

    @Test
    public void unreadableWallpaperShowsTheFailures() throws Exception {
        ActionActivity action = openAt(0);
        // A missing asset makes the decode fail, so both buttons take their failure paths.
        ActionActivity.currentWallpaper = "content/missing.png";
        action.findViewById(R.id.share).performClick();
        // Waits until an alert has replaced the progress dialog as the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The wallpaper could not be shared",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses the alert.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());

        action.findViewById(R.id.setWallpaper).performClick();
        waitFor(() -> "The wallpaper could not be set".equals(ShadowToast.getTextOfLatestToast()));
    }
}
