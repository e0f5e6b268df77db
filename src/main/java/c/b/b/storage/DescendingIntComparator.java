/*
 * Shared Comparator that orders Integer values from largest to smallest; any other type fails with
 * ClassCastException.
 */
package c.b.b.storage;

import java.util.Comparator;

public final class DescendingIntComparator implements Comparator {
    public static final DescendingIntComparator INSTANCE = new DescendingIntComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return -Integer.compare((Integer) o1, (Integer) o2);
    }
}
