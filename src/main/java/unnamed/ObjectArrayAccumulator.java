/*
 * An action that emits, in order, every element of the object array held in value slot 0.
 */
package unnamed;

public final class ObjectArrayAccumulator extends Action {

    public static final ObjectArrayAccumulator INSTANCE = new ObjectArrayAccumulator(0, 1, 1);

    public ObjectArrayAccumulator(int ints, int objects, int slots) {
        super(ints, objects, slots);
    }

    @Override
    public final void apply(NodeContext ctx, Emitter emitter, ActionParams params, StateHolder6 state, PageSource source) {
        Object[] inputsValue = (Object[]) ctx.getValue(0);
        // An empty array emits nothing.
        for (Object input : inputsValue) {
            emitter.emit(input);
        }
    }
}
