package unnamed;

public final class BoolFlag extends BarDataSource {

    /**
     * Shared instance wrapping true, to avoid allocating new ones.
     */
    public static final BoolFlag TRUE = new BoolFlag(true);

    public BoolFlag(boolean flag){
        super(flag);
    }

}
