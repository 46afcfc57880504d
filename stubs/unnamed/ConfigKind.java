/*
 * Stand-in for Compose's Saver as the copied rememberSaveable holder update (DispatchTask) names it.
 */
package unnamed;

public interface ConfigKind {
}
