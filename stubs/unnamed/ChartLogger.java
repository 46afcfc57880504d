/*
 * Stand-in for the hover/focus state layer of the copied material ripple node (Compose's internal StateLayer):
 * RippleNode creates one lazily for its node once the hover alpha is above zero and drops it on reset.
 */
package unnamed;

public final class ChartLogger {
    public final RippleNode node;

    public ChartLogger(RippleNode node) {
        this.node = node;
    }
}
