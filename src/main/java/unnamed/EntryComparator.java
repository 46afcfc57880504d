/*
 * Orders package-name strings using the label and time maps of a PagedStore, with mode choosing
 * alphabetical or most-recent-first order.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator
{
    public final PagedStore source;
    public final int mode;

    public EntryComparator(PagedStore store, int mode) {
        this.mode = mode;
        this.source = store;
    }

    @Override
    public final int compare(final Object o, final Object o1) {
        final String packageNameA = (String) o;
        final String packageNameB = (String) o1;
        switch (this.mode) {
            case 0: {
                // Labels are compared with String.compareTo, so the order is case-sensitive. Equal
                // labels fall back to the package name, so two distinct packages never compare
                // equal. Every compared package needs a label entry, or the call on null throws
                // NullPointerException.
                final int compareTo = this.source.labels.get(packageNameA).compareTo(this.source.labels.get(packageNameB));
                if (compareTo == 0) {
                    return packageNameA.compareTo(packageNameB);
                }
                return compareTo;
            }
            default: {
                long longValue = 0L;
                final Long n = this.source.times.get(packageNameA);
                long longValue2;
                // A package with no recorded time counts as 0, which places it after any package
                // with a positive time.
                if (n == null) {
                    longValue2 = 0L;
                } else {
                    longValue2 = (long)n;
                }
                final Long n2 = this.source.times.get(packageNameB);
                if (n2 != null) {
                    longValue = (long)n2;
                }
                int n3;
                if (longValue2 == longValue) {
                    n3 = this.source.labels.get(packageNameA).compareTo(this.source.labels.get(packageNameB));
                    if (n3 == 0) {
                        return packageNameA.compareTo(packageNameB);
                    }
                } else if (longValue2 < longValue) {
                    n3 = 1;
                } else {
                    n3 = -1;
                }
                return n3;
            }
        }
    }
}
