/*
 * Forwards each switch change to the adapter listener as action 1 for on or 0 for off, with the
 * row index and its SettingData.
 */
package app.sheet;

import android.widget.CompoundButton;

import app.pen.PenColorAdapter;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PenColorAdapter.OnActionListener listener;
    public final int index;
    public final SettingItem.SettingData data;

    public SettingSwitchListener(PenColorAdapter.OnActionListener listener, int index, SettingItem.SettingData data) {
        this.listener = listener;
        this.index = index;
        this.data = data;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The data's enabled field is not changed here; the listener receives it as it was.
        this.listener.onAction(isChecked ? 1 : 0, this.index, this.data);
    }
}
