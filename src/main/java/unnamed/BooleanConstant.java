package unnamed;

public final class BooleanConstant
        extends BarDataSource {

    /**
     * Shared false instance that callers can reuse instead of constructing a new one.
     */
    public static final BooleanConstant DEFAULT_FALSE = new BooleanConstant(false);

    public BooleanConstant(boolean b) {
        super(b);
    }
}
