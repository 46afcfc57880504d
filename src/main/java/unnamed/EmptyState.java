/*
 * DateState while TimeRangeController loads (MyHost: the one instance).
 */
package unnamed;

public final class EmptyState extends DateState {
    public static final EmptyState MyHost = new EmptyState();

    private EmptyState() {
    }
}
