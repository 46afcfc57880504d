/*
 * Field-free UsageState variant, shared as the single INSTANCE value.
 */
package unnamed;

public final class LoadingState extends UsageState {
    public static final LoadingState INSTANCE = new LoadingState();
}
