package unnamed;

public class ConstraintTracker extends hzv {
    public ConstraintTracker(pl context, boolean crashHandler) {
        super(context, crashHandler);
    }

    @Override
    public final boolean ఢ(Throwable t) {
        gma.趯(this.贙, t);
        return true;
    }
}
