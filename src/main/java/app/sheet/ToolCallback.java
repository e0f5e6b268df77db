/*
 * Turns an adapter action into a boolean setting write: action 1 stores true under the item's key,
 * and any other action stores false. The payload must be a SettingItem.SettingData, or the cast
 * throws.
 */
package app.sheet;

import app.pen.PenColorAdapter;

public final class ToolCallback implements PenColorAdapter.OnActionListener {
    public final PrefsDialogHolder host;

    public ToolCallback(PrefsDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onAction(int action, int position, Object data) {
        PrefsDialogHolder holder = this.host;
        SettingItem.SettingData setting = (SettingItem.SettingData) data;
        PrefsDialogHolder.writeSetting(setting.key, action == 1, holder.activity);
    }
}
