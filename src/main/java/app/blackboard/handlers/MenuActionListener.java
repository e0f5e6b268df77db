/*
 * Handles the more menu's three items. Action 1 builds the settings dialog from three SettingItem
 * rows in a PenColorAdapter and shows it at the bottom of the screen. Action 2 opens the system
 * image picker. Action 3 asks for confirmation before DeleteAllListener clears everything. The
 * settings and picker branches call AdUtils.recordReviewTime with their own numbers before
 * anything appears. position and data are unused, and any other action is ignored.
 */
package app.blackboard.handlers;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.blackboard.R;
import com.gallalor.blackboard.activity.MainActivity;

import java.util.ArrayList;

import app.common.AdUtils;
import app.dialog.DialogBuilder;
import app.pen.PenColorAdapter;
import app.sheet.DismissClickListener;
import app.sheet.ForwardDismissListener;
import app.sheet.PrefsDialogHolder;
import app.sheet.SettingItem;
import app.sheet.ToolCallback;
import app.sheet.style.DarkThemeStyle;

/**
 * The more menu's listener: the item id arrives as the action, 1 settings, 2 add photo, 3 delete
 * all.
 */
public final class MenuActionListener implements PenColorAdapter.OnActionListener {
    public final MainActivity activity;

    public MenuActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action, int position, Object data) {
        if (action == 1) {
            // This one holder is shared by the rows' ToolCallback, the dismiss forwarding and the
            // close button.
            PrefsDialogHolder holder = new PrefsDialogHolder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.d_settings, null);
            holder.dialog.setContentView(view);
            // Rows for settings 0 (export margin), 1 (wide zoom range) and 2 (preview mode).
            int[] titles = {R.string.settings_margin_title, R.string.settings_zoom_title, R.string.settings_preview_title};
            int[] descriptions = {R.string.settings_margin_description, R.string.settings_zoom_description, R.string.settings_preview_description};
            ArrayList<PenColorAdapter.PenItem> items = new ArrayList<>();
            // The loop bound 3 has to match the length of both arrays, because the index serves as
            // the setting key and as the array index.
            for (int key = 0; key < 3; key++) {
                SettingItem.SettingData setting = new SettingItem.SettingData(key);
                setting.title = activity.getString(titles[key]);
                setting.description = activity.getString(descriptions[key]);
                // Each row starts with the value already stored for its key.
                setting.enabled = PrefsDialogHolder.readSetting(key, activity);
                items.add(new SettingItem(setting, new ToolCallback(holder)));
            }
            RecyclerView settings = view.findViewById(R.id.settings);
            settings.setLayoutManager(new LinearLayoutManager(activity));
            settings.setAdapter(new PenColorAdapter(items, activity));
            // Settings are written as they are switched and applied when the dialog closes.
            holder.dismissListener = new SheetDismissListener(activity);
            // The dismiss listener and the close button's listener both receive the holder, not
            // the dialog.
            holder.dialog.setOnDismissListener(new ForwardDismissListener(holder));
            view.findViewById(R.id.close).setOnClickListener(new DismissClickListener(holder));
            // The same 16dp side margins as the pen settings dialog, at the bottom of the screen.
            AdUtils.setViewWidth(view.findViewById(R.id.mainlinear), AdUtils.getDisplayWidth(activity) - AdUtils.dpToPx(32, activity));
            // Gravity is changed on the window's attributes before show(), so the window is placed
            // at the bottom when it first appears.
            holder.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            AdUtils.recordReviewTime(activity, 13);
            holder.dialog.show();
        } else if (action == 2) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            AdUtils.recordReviewTime(activity, 14);
            // onActivityResult imports the picked image.
            activity.startActivityForResult(intent, MainActivity.REQUEST_CODE);
        } else if (action == 3) {
            // Only the right button has a listener, DeleteAllListener. The left button is given
            // null.
            DialogBuilder builder = new DialogBuilder(activity);
            builder.callbacks = new DarkThemeStyle();
            builder.setTitle(activity.getString(R.string.delete_all_title));
            builder.setMessage(activity.getString(R.string.delete_all_message));
            builder.setLeftButton(activity.getString(R.string.t3), null);
            builder.setRightButton(activity.getString(R.string.t2), new DeleteAllListener(activity));
            builder.show();
        }
    }
}
