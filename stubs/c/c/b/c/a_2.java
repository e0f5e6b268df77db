package c.c.b.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play Store review library's helper that enables its dialog activity.
 */
public final class a_2 {
    public static void y(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
