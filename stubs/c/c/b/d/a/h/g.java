package c.c.b.d.a.h;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play Store review library's listener on an executor. T is the task's result
 * type.
 */
public final class g<T> {
    public final Executor executor;
    public final a_2 listener;

    public g(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void a(r task) {
        executor.execute(() -> listener.a(task));
    }
}
