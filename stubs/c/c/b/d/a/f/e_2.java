package c.c.b.d.a.f;

/**
 * Stand-in for the Play Store review library's error when no Play Store is installed.
 */
public final class e_2 extends Exception {
    public e_2() {
        super("Play Store app is not installed");
    }
}
