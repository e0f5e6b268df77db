package c.c.b.d.a.h;

/**
 * Stand-in for the Play Store review library's completion source: completes its task a.
 */
public final class n<T> {
    public final r a = new r();

    public void b(T result) {
        a.a(result);
    }
}
