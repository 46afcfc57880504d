/*
 * A Comparable holder whose natural order sorts higher priority values first, for example 5 before
 * 2.
 */
package unnamed;

public final class Priority2 implements Comparable {
    public int priority;

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        return ((Priority2) other).priority - this.priority;
    }
}
