/*
 * Shared Comparator for strings that hold long integers, largest first, so "10" comes before "9",
 * unlike text order. If either string fails to parse, the pair compares as equal.
 */
package c.b.b.storage;

import java.util.Comparator;

public final class DescendingNumericStringComparator implements Comparator {
    public static final DescendingNumericStringComparator INSTANCE = new DescendingNumericStringComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int n = 0;
        try {
            n = -Long.compare(Long.parseLong((String) o1), Long.parseLong((String) o2));
        } catch (Exception e) {
            // Non-numeric values compare as equal
        }
        return n;
    }
}
