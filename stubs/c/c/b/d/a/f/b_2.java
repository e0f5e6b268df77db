package c.c.b.d.a.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.c.b.d.a.h.n;

/**
 * Stand-in for the Play Store's review flow receiver: any answer from
 * PlayCoreDialogWrapperActivity completes the flow.
 */
public final class b_2 extends ResultReceiver {
    public final n<Void> source;

    public b_2(Handler handler, n<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.b(null);
    }
}
