/*
 * Two static Codec constants, each wrapping a different provider with kind 0.
 */
package unnamed;

public abstract class SortOrders {
    public static final Codec NAME_ORDER = new Codec(new FragmentLike((byte) 28), (byte) 0);
    public static final Codec DATE_ORDER = new Codec(EmptyProvider.INSTANCE, (byte) 0);
}
