/*
 * Fills an i_setting row from SettingData: title, description and switch state, then attaches a
 * SettingSwitchListener carrying the row index.
 */
package app.sheet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gallalor.blackboard.R;

import app.pen.PenColorAdapter;

public final class SettingBinder implements PenColorAdapter.ItemBinder {
    public final SettingItem.SettingData data;
    public final PenColorAdapter.OnActionListener listener;

    public SettingBinder(SettingItem.SettingData data, PenColorAdapter.OnActionListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void bind(View view, Activity activity, int index) {
        TextView titleView = view.findViewById(R.id.title);
        TextView descView = view.findViewById(R.id.description);
        SwitchCompat switchView = view.findViewById(R.id.switch1);
        titleView.setText(data.title);
        descView.setText(data.description);
        // The state is set before this row's listener is attached, so that listener is not called
        // for the bound value.
        switchView.setChecked(data.enabled);
        switchView.setOnCheckedChangeListener(new SettingSwitchListener(listener, index, data));
    }
}
