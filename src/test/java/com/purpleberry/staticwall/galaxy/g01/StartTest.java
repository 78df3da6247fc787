/*
 * Finds the launcher through the package manager's launch intent rather than by class name, so the
 * test follows whatever activity the manifest marks. The screen the launcher opens is then built
 * from the very intent it started, and every visible text in its view tree is printed depth-first.
 */
package com.purpleberry.staticwall.galaxy.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: runs the launcher that the manifest names, lets it open the screen it goes
 * on to, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.purpleberry.staticwall.galaxy.g01");
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // One simulated second covers about ten of the launcher's 100 ms checks, enough for it to
        // start the main screen and finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainCategory.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        Activity main = Robolectric.buildActivity(MainCategory.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + main.getTitle());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown skips text inside hidden or gone parents, so only what the screen shows is
        // printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
