/*
 * Small static string and arithmetic helpers. appendTwo, appendThree, appendFour and
 * appendPosition write into a caller's StringBuilder, so repeated calls on one builder add up, and
 * each returns the builder's whole contents, not only the new parts. AdUtils.tagFor builds its
 * tags with concatStrings.
 */
package app.util;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {
    /**
     * Value 5, origin 2, scale 3 and offset 1 give (5-2)*3+1 = 10.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String appendTwo(StringBuilder builder, String part1, String part2) {
        builder.append(part1);
        builder.append(part2);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String part1, String part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static void appendFourTo(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
    }

    /**
     * Multiplies before the integer division, so factor 3, max 10, divisor 4 and base 1 give 30/4
     * = 7, plus 1 is 8. A divisor of 0 throws ArithmeticException, and large products can
     * overflow.
     */
    public static int scaleDivide(int factor, int max, int divisor, int base) {
        return (max * factor) / divisor + base;
    }

    /**
     * capacity only sets the builder's starting buffer size; prefix "x" with 7 gives "x7".
     */
    public static String buildStringPair(int capacity, String prefix, int value1) {
        return new StringBuilder(capacity).append(prefix).append(value1).toString();
    }

    public static String buildStringQuad(int capacity, String prefix, int value1, String separator, int value2) {
        return new StringBuilder(capacity).append(prefix).append(value1).append(separator).append(value2).toString();
    }

    /**
     * A null argument becomes the text null through string concatenation.
     */
    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

}
