/*
 * An int progression (Kotlin's IntProgression): first, last and step, with last already the last
 * element reached (HttpUrlBuilder walks the query's name/value pairs with 0 until size step 2).
 */
package unnamed;

public final class IntStepRange {
    public final int first;
    public final int last;
    public final int step;

    public IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
