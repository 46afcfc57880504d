package unnamed;

public final class BooleanConstant
        extends HandlerScheduler {

    /**
     * Shared false instance that callers can reuse instead of constructing a new one.
     */
    public static final BooleanConstant DEFAULT_FALSE = new BooleanConstant(false);

    public BooleanConstant(boolean b) {
        // The flag only told the merged copies apart; every instance posts on the main looper.
        super();
    }
}
