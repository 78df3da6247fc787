/*
 * Handles a menu button click by its action code. Codes 0 and 1 show a blocking progress dialog
 * and start a WallpaperTask on a new thread, handing it a WallpaperResultHandler that later closes
 * the dialog and reports the outcome; any other code opens the publisher_url resource in a viewer
 * app. The activity is cast by code, so codes 0 and 1 need an ActionActivity and the rest a
 * GridViewActivity, or the click throws ClassCastException.
 */
package app.wallpaper.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;
import com.purpleberry.staticwall.galaxy.g01.GridViewActivity;
import com.purpleberry.staticwall.galaxy.g01.MasterActivity;
import com.purpleberry.staticwall.galaxy.g01.R;

import tasks.WallpaperTask;
import util.AppUtils;

public final class ActionMenuClickListener implements android.view.View.OnClickListener {
    
    public final int action;
    public final MasterActivity activity;
    
    public ActionMenuClickListener(MasterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        MasterActivity activity = this.activity;
        switch (action) {
        case 0: {
            ActionActivity actionActivity = (ActionActivity) activity;
            try {
                // Indeterminate and not cancelable, so the user cannot back out; only the handler
                // dismisses it.
                ProgressDialog dialog = ProgressDialog.show(actionActivity, AppUtils.appName,
                        actionActivity.getResources().getString(R.string.please_wait), true, false);
                dialog.setOnDismissListener(new DialogDismissListener());
                // Handler mode 0 pairs with task code 2 here, and mode 1 with task code 3 below;
                // built on the click thread, it receives the task's message there.
                WallpaperResultHandler handler = new WallpaperResultHandler(actionActivity, dialog, 0);
                new Thread(new WallpaperTask(actionActivity, 2, handler)).start();
            } catch (Exception e) {}
            return;
        }
        case 1: {
            ActionActivity actionActivity = (ActionActivity) activity;
            try {
                ProgressDialog dialog = ProgressDialog.show(actionActivity, AppUtils.appName,
                        actionActivity.getResources().getString(R.string.please_wait), true, false);
                dialog.setOnDismissListener(new DialogDismissListener());
                WallpaperResultHandler handler = new WallpaperResultHandler(actionActivity, dialog, 1);
                new Thread(new WallpaperTask(actionActivity, 3, handler)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        default: {
            Context context = (GridViewActivity) activity;
            String url = context.getResources().getString(R.string.publisher_url);
            try {
                // If no app can view the URL, starting the activity throws and the error is only
                // printed.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        }
    }
}
