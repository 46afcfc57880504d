/*
 * Stand-in for the Compose alignment bias ProtoReader keeps as static singletons (NEGATIVE_ONE_A / POSITIVE_ONE_A):
 * a horizontal bias (BiasAlignment.Horizontal: -1 start, 1 end); nothing in the tree reads them back.
 */
package unnamed;

public class HorizontalBias {
    public final float bias;

    public HorizontalBias(float bias) { this.bias = bias; }
}
