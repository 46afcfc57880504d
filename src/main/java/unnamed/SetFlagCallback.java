/*
 * Unary callback that casts its argument to Long and passes it to owner.setFlag, with true for
 * kind 0 and false for any other kind, then returns UnitValue.INSTANCE; an argument that is not a
 * Long fails with ClassCastException.
 */
package unnamed;

public final class SetFlagCallback implements UnaryFunction {
    public final int kind;
    public final FlagController owner;

    public SetFlagCallback(FlagController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        FlagController owner = this.owner;
        Long v = (Long)obj;
        switch(kind) {
            case 0: {
                FlagControllerCompanion companion = FlagController.LOGGER;
                owner.setFlag(v, true);
                return unit;
            } 
            default: {
                FlagControllerCompanion companion = FlagController.LOGGER;
                owner.setFlag(v, false);
                return unit;
            }
        }
    }
}
