package c.c.b.d.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Store review library's listener queue of a task; each listener runs once.
 */
public final class ListenerQueue {
    public final List<g<?>> listeners = new ArrayList<>();

    public void a(g<?> listener) {
        listeners.add(listener);
    }

    public void run(r task) {
        for (g<?> listener : listeners) {
            listener.a(task);
        }
        listeners.clear();
    }
}
