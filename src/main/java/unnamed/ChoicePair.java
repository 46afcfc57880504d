/*
 * A result that carries two values and which one applies: PrefsResultHandler kind 7 stores
 * `first` when useFirst is set and `second` otherwise.
 */
package unnamed;

public final class ChoicePair {
    public final Object first;
    public final Object second;
    public final boolean useFirst;

    public ChoicePair(Object first, Object second, boolean useFirst) {
        this.first = first;
        this.second = second;
        this.useFirst = useFirst;
    }
}
