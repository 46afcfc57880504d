/*
 * Callback that takes a Long id and calls setEnabled on the model, passing true when kind is 0 and
 * false for any other kind, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class FlagSetter implements ValueEmitter {
    public final byte kind;
    public final CoarseLocModel model;

    public FlagSetter(CoarseLocModel model, byte kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        Long id = (Long) obj;
        // Kind 0 enables; every other byte value, negatives included, disables.
        switch (this.kind) {
            case 0:
                z = true;
                CoarseLocModel coarseLocModel = this.model;
                LogKey logKey = CoarseLocModel.LOG_KEY;
                coarseLocModel.setEnabled(id, z);
                break;
            default:
                z = false;
                CoarseLocModel coarseLocModel2 = this.model;
                LogKey logKey2 = CoarseLocModel.LOG_KEY;
                coarseLocModel2.setEnabled(id, z);
                break;
        }
        return Unit.INSTANCE;
    }
}
