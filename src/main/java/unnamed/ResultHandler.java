/*
 * One-argument callback that forwards its input to a ResultSink in a way chosen by switchingField,
 * and always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ResultHandler implements Function1 {
    public final byte switchingField;
    public final ResultSink handler;

    public ResultHandler(ResultSink handler, byte switchingField) {
        this.switchingField = switchingField;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object touch) {
        Unit unit;
        PointerInputChange change;
        switch (this.switchingField) {
            case 0:
                // Case 0 expects a FloatEqualityUtils and dispatches its value with
                // AdHelper.CONST_TYPE_26.
                FloatEqualityUtils event = (FloatEqualityUtils) touch;
                unit = Unit.INSTANCE;
                this.handler.dispatch(event.value, AdHelper.CONST_TYPE_26);
                break;
            default:
                // Any other case converts the pointer change into a result, hands that result to
                // the sink and only then consumes the change.
                change = (PointerInputChange) touch;
                this.handler.accept(ReceiverCoroutineLauncher.toResult(change, false));
                change.consume();
                unit = Unit.INSTANCE;
        }

        return unit;
    }
}
