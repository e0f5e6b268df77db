package c.c.b.d.a.f;

import android.content.Context;

/**
 * Stand-in for the Play Store's review service. It answers as an installed Play Store, so the
 * connection a is never null.
 */
public final class h {
    public static final c.c.b.d.a.d.f c_4 = new c.c.b.d.a.d.f();

    public final StoreConnection a = new StoreConnection();
    public final String b;

    public h(Context context) {
        this.b = context.getPackageName();
    }
}
