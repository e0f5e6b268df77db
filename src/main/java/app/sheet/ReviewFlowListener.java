/*
 * Handles the end of the review flow in two ways. When result.f() is true, it logs, saves
 * TimedPoint(now, 1) as the last review and shows a snackbar over the sheet. Otherwise it logs and
 * reports result.d() and saves TimedPoint(now, 3), so the two outcomes are stored with different
 * codes.
 */
package app.sheet;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;
import com.gallalor.blackboard.view.SheetOfPaper;
import com.google.android.material.snackbar.Snackbar;

import app.common.AdUtils;
import app.sheet.model.TimedPoint;

/**
 * Completion listener of the review flow.
 */
public final class ReviewFlowListener implements c.c.b.d.a.h.a_2 {
    public final MainActivity activity;

    public ReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.c.b.d.a.h.r result) {
        if (result.f()) {
            AdUtils.logObject("showed with success");
            AdUtils.saveLastReview(activity, new TimedPoint(System.currentTimeMillis(), 1));
            SheetOfPaper sheet = activity.sheet;
            String text = activity.getResources().getString(R.string.t34);
            int bottomOffset = AdUtils.getNavigationBarHeight(activity);
            Snackbar snackbar = Snackbar.make(sheet, text, Snackbar.LENGTH_SHORT);
            // The explicit 3000 ms replaces the LENGTH_SHORT duration given to make.
            snackbar.setDuration(3000);
            // A negative translation lifts the snackbar by the navigation bar height, so it sits
            // above that bar.
            snackbar.getView().setTranslationY(-bottomOffset);
            snackbar.show();
        } else {
            AdUtils.logObject(result.d());
            AdUtils.logExceptionEvent(activity, result.d());
            AdUtils.saveLastReview(activity, new TimedPoint(System.currentTimeMillis(), 3));
        }

    }
}
