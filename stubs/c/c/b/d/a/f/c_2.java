package c.c.b.d.a.f;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Store's review manager: holds the service, and the main-thread handler
 * that the flow's result receiver answers on.
 */
public final class c_2 {
    public final h a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(h service) {
        this.a = service;
    }
}
