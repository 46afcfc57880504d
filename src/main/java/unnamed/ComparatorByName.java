/*
 * Comparator of list rows by their name; kind 25 = time modes (TimeModeConfig.getName(), case
 * insensitive, then by id), the order of ListFrg's rows. Other kinds: not written yet.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorByName implements Comparator<Object> {
    public final byte kind;

    public ComparatorByName(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 21) {
            // TaskCoroutine kind 19's category backup files: reverse name order (newest export first, as
            // SortComparator kind 3); a null name compares as equal.
            String first = ((DocumentNode) a).getName();
            String second = ((DocumentNode) b).getName();
            return first != null && second != null ? -first.compareTo(second) : 0;
        }
        if (kind != 25) {
            // kinds 18 (UiUtils.DEFAULT_KEY), 21 (TaskCoroutine's backup files), 29
            // (ArrayLinkedVariables) belong to their owners
            throw new IllegalStateException("ComparatorByName kind " + kind);
        }
        TimeModeConfig first = (TimeModeConfig) a;
        TimeModeConfig second = (TimeModeConfig) b;
        String n1 = first.getName() == null ? "" : first.getName();
        String n2 = second.getName() == null ? "" : second.getName();
        int c = n1.compareToIgnoreCase(n2);
        return c != 0 ? c : Long.compare(first.ownerId, second.ownerId);
    }
}
