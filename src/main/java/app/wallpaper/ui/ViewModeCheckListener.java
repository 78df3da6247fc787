/*
 * Applies the crop mode picked in the radio group to the current page and records it in the
 * activity's cropMode field: 1 for middle, 0 for any other button.
 */
package app.wallpaper.ui;

import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.purpleberry.staticwall.galaxy.g01.ActionActivity;
import com.purpleberry.staticwall.galaxy.g01.R;

public final class ViewModeCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
   
   public final ActionActivity activity;
   
   public ViewModeCheckListener(ActionActivity activity) {
       this.activity = activity;
   }
   
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ViewPager viewPager = ActionActivity.viewPager;
        // With no adapter, neither the page nor cropMode changes.
        ActionController actionController = (ActionController) viewPager.getAdapter();
        
        if (actionController != null) {
            // Middle mode is cleared first, so any choice but radioMiddle leaves the page in full
            // mode.
            actionController.applyCropMode(viewPager, ActionActivity.currentPosition, false);

            if (checkedId == R.id.radioMiddle) {
                activity.cropMode = 1;
                actionController.applyCropMode(ActionActivity.viewPager, ActionActivity.currentPosition, true);
            } else {
                activity.cropMode = 0;
            }
        }
    }
}
