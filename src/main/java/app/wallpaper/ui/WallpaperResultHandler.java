/*
 * Receives results on the handler's thread in one of three modes. Modes 0 and 1 are built with an
 * ActionActivity and its progress dialog. Both close the dialog; then mode 1 shows a success or
 * failure toast, and mode 0 either shares the activity's shareFile as a JPEG or shows a failure
 * alert, with message.what 0 meaning success in both. Mode 2, from the MediaBrowserClient
 * constructor, reads service messages for that client, and target holds the client only weakly.
 */
package app.wallpaper.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.media.MediaBrowserClient;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;
import com.purpleberry.staticwall.galaxy.g01.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import util.AppUtils;

public final class WallpaperResultHandler
  extends Handler
{
  public final int mode;
  /**
   * ActionActivity in modes 0 and 1; the default branch reads it as a weak reference to a
   * Messenger and does nothing unless it is set and still live.
   */
  public Object activity;
  /**
   * The ProgressDialog in modes 0 and 1, a WeakReference to the client in mode 2.
   */
  public final Object target;
  
  public WallpaperResultHandler(ActionActivity actionActivity, ProgressDialog progressDialog, int mode)
  {
    this.mode = mode;
    activity = actionActivity;
    target = progressDialog;
  }
  
  public WallpaperResultHandler(MediaBrowserClient client)
  {
    mode = 2;
    target = new WeakReference<>(client);
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (mode)
    {
    case 1: {
      Dialog progressDialog = (ProgressDialog) target;
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      int what = message.what;
      Context act = (ActionActivity) activity;
      if (what == 0) {
        Toast.makeText(act.getApplicationContext(), R.string.wallpaper_success, Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(act.getApplicationContext(), R.string.wallpaper_fail, Toast.LENGTH_SHORT).show();
      }
      return;
    }
      
    case 0: {
      Dialog progressDialog = (ProgressDialog) target;
      ActionActivity act = (ActionActivity) this.activity;
      androidx.appcompat.app.AlertDialog alertDialog;
      try
      {
        // Closing the dialog and creating the builder share one guard; if either throws, the error
        // is printed and no alert or share follows.
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        alertDialog = new androidx.appcompat.app.AlertDialog.Builder(act).create();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
      try
      {
        alertDialog.setTitle(AppUtils.appName);
        alertDialog.setIcon(R.drawable.logo);
        // The handled message is recycled once this returns, so OK carries none: it only closes.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
        if (message.what == 0)
        {
          Intent intent = new Intent("android.intent.action.SEND");
          intent.setType("image/jpeg");
          intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          Uri uri;
          // Before Android 7.0 a file URI is used. From 7.0 on, passing a file URI to another app
          // throws, so a FileProvider content URI is built with the package name as its authority,
          // which the app's provider declaration must match.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
          {
            uri = Uri.fromFile(act.shareFile);
          }
          else
          {
            uri = FileProvider.getUriForFile(act, act.getPackageName(), act.shareFile);
          }
          intent.putExtra("android.intent.extra.STREAM", uri);
          Intent chooser = Intent.createChooser(intent, act.getResources().getString(R.string.wallpaper_share));
          // Grants read and write to every package that resolves for the chooser. This is in
          // addition to the intent flag.
          for (ResolveInfo info : act.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)) {
            act.grantUriPermission(info.activityInfo.packageName, uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          }
          act.startActivity(chooser);
          return;
        }
        // The alert built above is shown only on failure; on success the chooser opens instead.
        alertDialog.setMessage(act.getResources().getString(R.string.wallpaper_share_fail));
        alertDialog.show();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return;
    }
     
    default: {
      Reference messengerRef = (WeakReference) this.activity;
      // Both the messenger and the client must still be live, or the message is dropped.
      if (messengerRef != null && messengerRef.get() != null) {
        Reference clientRef = (WeakReference) target;
        if (clientRef.get() != null) {
          Bundle data = message.getData();
          // Sets the bundle's class loader before any parcelable is read from it.
          MediaSessionCompat.ensureClassLoader(data);
          MediaBrowserClient client = (MediaBrowserClient) clientRef.get();
          Messenger messenger = (Messenger) ((WeakReference) this.activity).get();
          try
          {
            // what 1 reads root hints, media id and session token, and 3 reads a loaded child
            // list; values other than 1, 2 and 3 are only logged, along with arg1 as the service
            // version.
            int what = message.what;
            if (what != 1) {
              if (what != 2) {
                if (what != 3) {
                  Log.w("MediaBrowserCompat",
                      "Unhandled message: " + message
                      + "\n  Client version: 1\n  Service version: " + message.arg1);
                } else {
                  MediaSessionCompat.ensureClassLoader(data.getBundle("data_options"));
                  MediaSessionCompat.ensureClassLoader(data.getBundle("data_notify_children_changed_options"));
                  String mediaId = data.getString("data_media_item_id");
                  data.getParcelableArrayList("data_media_item_list");
                  // Only messages that came through the client's current callbacks Messenger are
                  // acted on.
                  if (client.callbacksMessenger == messenger) {
                    if (client.subscriptions.getOrDefault(mediaId, null) != null) {
                      throw new ClassCastException();
                    }
                    // For an id with no subscription, a debug log is written when
                    // MediaBrowserClient.debug is set.
                    if (MediaBrowserClient.debug) {
                      Log.d("MediaBrowserCompat",
                          "onLoadChildren for id that isn't subscribed id=" + mediaId);
                    }
                  }
                }
              }
              // A connection failure needs no handling here.
            } else {
              MediaSessionCompat.ensureClassLoader(data.getBundle("data_root_hints"));
              data.getString("data_media_item_id");
              MediaSessionCompat.Token token = (MediaSessionCompat.Token) data.getParcelable("data_media_session_token");
            }
          }
          catch (BadParcelableException e)
          {
            // An unreadable bundle is logged and the message is otherwise ignored.
            Log.e("MediaBrowserCompat", "Could not unparcel the data.");
          }
        }
      }
      return;
    }
    }
  }
}
