package c.c.b.b.a;

/**
 * Stand-in for Google Mobile Ads' ad listener: c gets a load error, f follows a load, and the
 * stand-in never calls d. Each does nothing unless overridden.
 */
public class c_2 {
    public void c(l error) {
    }

    public void d() {
    }

    public void f() {
    }
}
