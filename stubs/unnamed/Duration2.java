/*
 * Stand-in for Compose's CompositingStrategy value class as the copied graphicsLayer defaults
 * (TreeVisitors.applyDefaults) hold it: ZERO = CompositingStrategy.Auto (0); 1 = Offscreen, 2 = ModulateAlpha.
 */
package unnamed;

public final class Duration2 {
    public static final Duration2 ZERO = new Duration2(0);
    public final int value;

    public Duration2(int value) {
        this.value = value;
    }
}
