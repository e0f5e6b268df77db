/*
 * Runs after a failed export. It shows a toast with the failure's name, appends a TimedPoint
 * stamped now with value -1 to the stored review history, closes the loading dialog and logs the
 * error.
 */
package app.blackboard.handlers;

import android.content.Context;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity.SaveCallback;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.common.AdUtils;
import app.sheet.SheetExporter;
import app.sheet.model.LoadingDialog;
import app.sheet.model.TimedPoint;

public final class SaveErrorTask implements Runnable {
    public final SaveCallback holder;
    public final SheetExporter.ExportResult error;
    public final LoadingDialog loading;

    public SaveErrorTask(SaveCallback holder, SheetExporter.ExportResult error, LoadingDialog loading) {
        this.holder = holder;
        this.error = error;
        this.loading = loading;
    }

    @Override
    public void run() {
        // The toast text is string t25 followed by the result's name in parentheses, such as
        // "(ERROR: X)" for a result named X.
        AdUtils.showToast(holder.activity.getApplicationContext(),
                holder.activity.getResources().getString(R.string.t25) + " (ERROR: " + error.name() + ")");
        Context applicationContext = holder.activity.getApplicationContext();
        // Value -1 marks this entry as a failed save in the history list.
        TimedPoint record = new TimedPoint(System.currentTimeMillis(), -1);
        // The whole list is loaded, extended and written back as one string under key "d".
        ArrayList<TimedPoint> records = AdUtils.loadReviewHistory(applicationContext);
        records.add(record);
        // apply() writes asynchronously, so the new list is visible in memory at once but may
        // reach disk later.
        applicationContext.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).edit().putString("d", new Gson().toJson(records)).apply();
        // Dismissed only after the toast and history update, so the loading dialog stays up
        // through them.
        loading.dialog.dismiss();
        AdUtils.logEventWithParam(holder.activity.getApplicationContext(), "Error_while_saving_sheet", String.valueOf(error));
    }
}
