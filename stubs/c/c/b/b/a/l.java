package c.c.b.b.a;

/**
 * Stand-in for Google Mobile Ads' load error; the stand-in never fails, so it carries nothing.
 */
public class l {
}
