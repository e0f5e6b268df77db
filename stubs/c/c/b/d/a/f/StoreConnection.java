package c.c.b.d.a.f;

/**
 * Stand-in for the connection to the Play Store's review service: runs each request at once.
 */
public final class StoreConnection {
    public void a(f request) {
        request.run();
    }
}
