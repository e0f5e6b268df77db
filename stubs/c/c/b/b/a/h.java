package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view: no network; every load reports a loaded ad.
 */
public class h extends FrameLayout {
    public f adSize;
    public String adUnitId;
    public c_2 adListener;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    // Loads the banner: the listener hears f() (loaded) on the main thread.
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(adListener::f);
    }
}
