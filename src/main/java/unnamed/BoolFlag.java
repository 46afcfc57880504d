package unnamed;

public final class BoolFlag extends HandlerScheduler {

    /**
     * Shared instance wrapping true, to avoid allocating new ones.
     */
    public static final BoolFlag TRUE = new BoolFlag(true);

    public BoolFlag(boolean flag){
        // The flag only told the merged copies apart; every instance posts on the main looper.
        super();
    }

}
