package app.sheet;

import app.pen.PenColorAdapter;

public final class ToolCallback implements PenColorAdapter.OnActionListener {
    public final PrefsDialogHolder host;

    public ToolCallback(PrefsDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onAction(int what, int a, Object o) {
        PrefsDialogHolder holder = this.host;
        SettingItem.SettingData data = (SettingItem.SettingData) o;
        // Action 1 turns the setting on and any other value turns it off. The object must be a
        // SettingData.
        PrefsDialogHolder.writeSetting(data.key, what == 1, holder.activity);
    }
}
