/*
 * A single shared StateValue with no state of its own, reached through INSTANCE.
 */
package unnamed;

public final class DefaultStateValue implements StateValue {
    public static final DefaultStateValue INSTANCE = new DefaultStateValue();
}
