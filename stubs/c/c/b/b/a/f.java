package c.c.b.b.a;

/**
 * Stand-in for Google Mobile Ads' ad size; only the banner size the app asks for.
 */
public final class f {
    public static final f h = new f();
}
