/*
 * Reports whether the tab items in the state's flow are active. It reads the flow's current value
 * as a SharedElementStateHolder and then takes its items. Every mode byte runs the same steps. A null value
 * or null items gives false and not an exception.
 */
package unnamed;

public final class FlagLambda extends LambdaBase implements CloseBlock {
    public final byte mode;
    public final StateHolder state;

    public FlagLambda(StateHolder stateHolder, byte b) {
        super(0);
        this.mode = b;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        boolean z = false;
        StateHolder stateHolder = this.state;
        switch (b) {
            case 0:
                // The flow is cast to ProducerState to read its current value, so any other flow
                // type throws ClassCastException here.
                SharedElementStateHolder value = (SharedElementStateHolder) ((androidx.compose.runtime.MutableState) (Object) stateHolder.flow).getValue();
                if (value != null) {
                    SharedElementGroup items = value.getItems();
                    if (items != null) {
                        z = items.isActive();
                    }
                }
                return Boolean.valueOf(z);
            default:
                SharedElementStateHolder value2 = (SharedElementStateHolder) ((androidx.compose.runtime.MutableState) (Object) stateHolder.flow).getValue();
                if (value2 != null) {
                    SharedElementGroup items2 = value2.getItems();
                    if (items2 != null) {
                        z = items2.isActive();
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
