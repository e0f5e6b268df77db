/*
 * Runs the same steps as AdInterstitialTask: a request from a new builder, the activity, a fixed
 * id string and an InterstitialLoadHandler go to c.c.b.b.a.y.a_2.a.
 */
package app.blackboard.handlers;

import com.gallalor.blackboard.activity.MainActivity;

import java.util.Objects;

public final class AdLoadTask implements Runnable {
    public final MainActivity activity;

    public AdLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Objects.requireNonNull(activity);
        c.c.b.b.a.e_2.a_2 requestBuilder = new c.c.b.b.a.e_2.a_2();
        c.c.b.b.a.y.a_2.a(activity, "ca-app-pub-0000000000000000~0000000000",
                new c.c.b.b.a.e_2(requestBuilder), new InterstitialLoadHandler(activity));
    }
}
