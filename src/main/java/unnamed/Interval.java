/*
 * Immutable pair of int indices with value equality; the constructor checks that start is
 * non-negative and that end is not below start.
 */
package unnamed;

public final class Interval {

    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        // Fields are assigned before the checks, and Checks.fail decides what a bad pair does;
        // Interval(0, 0) passes both checks.
        if (start < 0) {
            Checks.fail("negative start index");
        }
        if (end < start) {
            Checks.fail("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Interval)) return false;

        Interval case1 = (Interval) other;
        if (this.start != case1.start) return false;
        return this.end == case1.end;
    }

    @Override
    public final int hashCode() {
        // Interval(1, 2) hashes to 1 * 31 + 2 = 33, matching equals, which compares both fields.
        int result = Integer.hashCode(this.start);
        return (result * 31) + Integer.hashCode(this.end);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Interval(start=");
        sb.append(start);
        sb.append(", end=");
        sb.append(end);
        sb.append(")");
        return sb.toString();
    }
}
