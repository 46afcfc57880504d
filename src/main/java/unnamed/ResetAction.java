/*
 * Close block that sets its ResetState's active flag to false when invoked and returns the shared
 * unit value; both switch branches do the same, so every kind behaves alike.
 */
package unnamed;

public final class ResetAction implements CloseBlock {
    public final byte kind;
    public final ResetState state;

    public ResetAction(ResetState state, byte kind) {
        super();
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        byte currentKind = kind;
        UnitValue unit = UnitValue.instance;
        ResetState target = state;
        switch (currentKind) {
            case 0:
                target.active = false;
                return unit;
            default:
                target.active = false;
                return unit;
        }

    }
}
