/*
 * Stand-in for the Compose alignment bias ProtoReader keeps as static singletons (NEGATIVE_ONE_B / POSITIVE_ONE_B):
 * a vertical bias (BiasAlignment.Vertical: -1 top, 1 bottom), held as HorizontalBias holds the horizontal one.
 */
package unnamed;

public final class VerticalBiasValue extends HorizontalBias {

    public VerticalBiasValue(float bias) {
        super(bias);
    }
}
