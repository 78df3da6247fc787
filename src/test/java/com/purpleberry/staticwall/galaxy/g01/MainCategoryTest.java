/*
 * Drives MainCategory under Robolectric: row titles and background-decoded thumbnails, the
 * category tap into the grid, the link and share buttons, and how consent and ad results show or
 * hide the banner's room. Each test starts its own screen, and shared preferences written in a
 * test stay in place for the later starts within that test.
 */
package com.purpleberry.staticwall.galaxy.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AdLoadError;
import app.wallpaper.ui.CategoryAdapter;
import app.wallpaper.ui.PrestitialAdListener;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainCategoryTest {

    private static MainCategory start() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        // Idling the main looper runs the work the screen posted during setup before any
        // assertion.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void rowsShowCountedTitlesAndThumbnailsDecodedInTheBackground() throws Exception {
        MainCategory main = start();
        ListView list = main.findViewById(R.id.list);
        // Five content assets fill the %d of the second category title.
        assertEquals("Nebulae (5)", ((TextView) list.getChildAt(1).findViewById(R.id.label)).getText());
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        // Emptying the cache forces getView into the background decode instead of reusing a
        // bitmap.
        adapter.imageLoader.memoryCache.cache.clear();
        ImageView thumbnail = adapter.getView(1, null, list).findViewById(R.id.thumbnail);
        // Before the decode finishes, the thumbnail shows a different pixel from the decoded one
        // checked below.
        assertEquals(0xFF9E9E9E, pixel(thumbnail));

        // Shutting the pool down and awaiting it lets queued decodes finish; idling then runs the
        // UI-thread step that sets the bitmap.
        adapter.imageLoader.executorService.shutdown();
        adapter.imageLoader.executorService.awaitTermination(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFAD1457, pixel(thumbnail));

        // The decode cached the bitmap under the row's thumbnail path, and a fresh getView shows
        // that same object.
        Bitmap cached = adapter.imageLoader.memoryCache.cache.get("thumbnails/nebulae.png").get();
        ImageView redrawn = adapter.getView(1, null, list).findViewById(R.id.thumbnail);
        assertSame(cached, ((BitmapDrawable) redrawn.getDrawable()).getBitmap());
    }

    @Test
    public void tappedCategoryOpensTheGridWithTheSlide() {
        MainCategory main = start();
        ListView list = main.findViewById(R.id.list);
        // Row 0 must open GridViewActivity with the slide-in and slide-out animations.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(GridViewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(main).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void linkButtonsOpenTheirUrlsAndDoNothingWithoutAnApp() {
        MainCategory main = start();
        // shareApp is left out since it opens a chooser, which its own test checks.
        int[] buttons = {R.id.moreApps, R.id.rate, R.id.insta, R.id.fb};
        String[] urls = {"https://example.com/apps",
                "market://details?id=com.purpleberry.staticwall.galaxy.g01",
                "https://www.instagram.com/", "https://www.facebook.com/"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // From here Robolectric starts only activities that some app resolves, so the later click
        // must start nothing and not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.fb).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareButtonSendsTheAppNameAndStoreLink() {
        MainCategory main = start();
        main.findViewById(R.id.shareApp).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Galaxy Wallpapers", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The app label and the store link with the package id, separated by a blank line.
        assertEquals("Galaxy Wallpapers\n\nhttps://play.google.com/store/apps/details?id="
                + "com.purpleberry.staticwall.galaxy.g01", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A banner that was loaded answers no fill here, which takes its room away. */
    @Test
    public void bannerLoadsOnlyWithConsentWhereGdprApplies() {
        // The preferences file that canShowAds reads: the package name plus _preferences.
        String prefs = "com.purpleberry.staticwall.galaxy.g01_preferences";
        MainCategory main = start();
        // With nothing stored, the banner's room is gone.
        assertEquals(View.GONE, main.findViewById(R.id.adLayout).getVisibility());

        // A consent string starting with 0 refuses purpose 1, so canShowAds is false.
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit()
                .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0111").commit();
        main = start();
        // AppUtils.adView now holds the new screen's banner, since each onCreate overwrites it;
        // the banner stays hidden while its room shows.
        assertEquals(View.INVISIBLE, AppUtils.adView.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adLayout).getVisibility());

        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit()
                .putString("IABTCF_PurposeConsents", "1111").commit();
        // A string starting with 1 passes canShowAds.
        main = start();
        assertEquals(View.GONE, main.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void adOutcomesShowOrHideTheBannerAndItsRoom() {
        MainCategory main = start();
        View room = main.findViewById(R.id.adLayout);
        PrestitialAdListener listener = new PrestitialAdListener(main, 0);
        listener.onLoaded();
        assertEquals(true, AppUtils.adLoaded);
        assertEquals(View.VISIBLE, AppUtils.adView.getVisibility());
        assertEquals(View.VISIBLE, room.getVisibility());

        // Error 0 hides the banner and clears adLoaded but keeps its room.
        listener.onLoadFailed(new AdLoadError(0));
        assertEquals(false, AppUtils.adLoaded);
        assertEquals(View.INVISIBLE, AppUtils.adView.getVisibility());
        assertEquals(View.VISIBLE, room.getVisibility());

        // Error 3, unlike 0, takes the room away.
        listener.onLoadFailed(new AdLoadError(3));
        assertEquals(View.GONE, room.getVisibility());
    }
}
