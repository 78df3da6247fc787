/*
 * Handles an item click by mode. Mode 0, in GridViewActivity, opens ActionActivity with the
 * clicked index as the "position" extra; any other mode, in MainCategory, opens GridViewActivity
 * with a slide transition and ignores which item was clicked. The activity given must match the
 * mode, or the cast throws on click.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;
import com.purpleberry.staticwall.galaxy.g01.GridViewActivity;
import com.purpleberry.staticwall.galaxy.g01.MainCategory;
import com.purpleberry.staticwall.galaxy.g01.MasterActivity;
import com.purpleberry.staticwall.galaxy.g01.R;

public final class MasterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    
    public final int mode;
    public final MasterActivity activity;
    
    public MasterItemClickListener(MasterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        MasterActivity activity = this.activity;
        switch (mode) {
        case 0: {
            Context context = (GridViewActivity) activity;
            Intent intent = new Intent(context.getApplicationContext(), ActionActivity.class);
            intent.putExtra("position", position);
            context.startActivity(intent);
            return;
        }
        default: {
            MainCategory category = (MainCategory) activity;
            category.startActivity(new Intent().setClass(category, GridViewActivity.class));
            // Must follow startActivity to set the enter and exit animations for this transition.
            category.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return;
        }
        }
    }
}
