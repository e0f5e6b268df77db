/*
 * Toggles the save menu open or closed. The save button's tag holds the id of the icon it
 * currently shows and decides the branch; it must be an Integer or unboxing fails.
 */
package app.blackboard.handlers;

import android.view.View;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;

import app.common.AdUtils;

public final class SaveToggleClick implements View.OnClickListener {
    public final MainActivity activity;

    public SaveToggleClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens only when the icon is the save icon and the sheet has visible elements: it
        // switches to the close icon and widens the menu to 186dp. Save icon with nothing visible
        // does nothing.
        if (((Integer) this.activity.saveButton.getTag()).intValue() == R.drawable.ic_save_24px && this.activity.sheet.getVisibleElementsCount() != 0) {
            AdUtils.rotateView(this.activity.saveButton, R.drawable.ic_close_white);
            AdUtils.animateWidth(this.activity.saveMenu, AdUtils.dpToPx(186, this.activity));
        } else if (((Integer) this.activity.saveButton.getTag()).intValue() != R.drawable.ic_save_24px) {
            // Any other icon means the menu is open, so it returns to the save icon and 44dp.
            AdUtils.rotateView(this.activity.saveButton, R.drawable.ic_save_24px);
            AdUtils.animateWidth(this.activity.saveMenu, AdUtils.dpToPx(44, this.activity));
        }
    }
}
