package app.blackboard.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;

import app.common.AdUtils;

public final class BrushMenuToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    public BrushMenuToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LinearLayout menu = this.activity.brushMenu;
        // The button's tag holds the drawable now shown. The menu opens to the width of its
        // content, measured up to the width of the menus' column, and closes to 44dp.
        if (((Integer) this.activity.brushButton.getTag()).intValue() == R.drawable.ic_brush_white) {
            AdUtils.rotateView(this.activity.brushButton, R.drawable.ic_close_white);
            int maxWidth = ((View) menu.getParent()).getWidth();
            menu.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            AdUtils.animateWidth(menu, menu.getMeasuredWidth());
            AdUtils.recordReviewTime(this.activity, 10);
        } else {
            AdUtils.rotateView(this.activity.brushButton, R.drawable.ic_brush_white);
            AdUtils.animateWidth(menu, AdUtils.dpToPx(44, this.activity));
        }
    }
}
