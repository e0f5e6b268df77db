/*
 * List item for one on/off setting, using the i_setting layout with its data and a SettingBinder
 * that forwards switch changes to the adapter's listener.
 */
package app.sheet;

import com.gallalor.blackboard.R;

import app.pen.PenColorAdapter;

public class SettingItem extends PenColorAdapter.PenItem {

    /**
     * Key is fixed at construction; title, description and enabled are filled in later and read by
     * SettingBinder.
     */
    public static class SettingData {
        public int key;
        public String title;
        public String description;
        public boolean enabled;

        public SettingData(int key) {
            this.key = key;
        }
    }

    public SettingItem(SettingData data, PenColorAdapter.OnActionListener adapter) {
        super(R.layout.i_setting, data, new SettingBinder(data, adapter));
    }
}
