/*
 * Acts as a one-argument callback over a ModifierChain and a next function, with behaviour chosen
 * by kind. Kind 0 stores a ValueHolder in the chain's producer and then passes it on to next,
 * skipping whichever of the two is null. Any other kind adds next to the chain's handlers and
 * returns a ChainFunction (kind 8) over the same pair.
 */
package unnamed;

public final class ValueSetter implements Function1 {
    public final byte kind;
    public final ModifierChain state;
    public final Function1 next;

    public ValueSetter(ModifierChain chain, Function1 callback, byte type) {
        kind = type;
        this.state = chain;
        this.next = callback;
    }

    @Override
    public final Object invoke(Object value) {
        byte type = kind;
        Function1 callback = this.next;
        ModifierChain chain = this.state;
        Object result;
        switch (type) {
            case 0: {
                // A value that is not a ValueHolder throws ClassCastException here.
                value = (ValueHolder) value;
                if (chain != null) {
                    ((androidx.compose.runtime.MutableState) (Object) chain.producer).setValue((ValueHolder) value);
                }

                if (callback != null) {
                    callback.invoke(value);
                }

                result = Unit.INSTANCE;
                break;
            }
            default: {
                // This path needs a non-null chain, and it adds next even when next is null.
                chain.handlers.add(callback);
                result = new ChainFunction(chain, callback, (byte) 8);
                break;
            }
        }

        return result;
    }
}
