package c.c.b.d.a.d;

import android.util.Log;

/**
 * Stand-in for the Play Store review library's logger; the priority is android.util.Log's.
 */
public final class f {
    public void b(int priority, String format, Object[] args) {
        Log.println(priority, "PlayCore", String.format(format, args));
    }
}
