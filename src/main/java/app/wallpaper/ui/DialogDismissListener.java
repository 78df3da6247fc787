package app.wallpaper.ui;

import android.content.DialogInterface;

/**
 * No-op listener attached to the progress dialogs.
 */
public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to do when the progress dialog closes.
    }
}
