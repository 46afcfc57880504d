/*
 * Wraps the current stateHolder in a fresh BoundStateHandle and attaches it to a BindingData,
 * reusing the passed-in object when it is one.
 */
package unnamed;

public final class ViewModelStateBinder extends dhu implements ValueMapper {
    public BoundState stateHolder;

    @Override
    public final Object mapValue(ggm option, Object expr) {
        BindingData bindingData;
        if (expr instanceof BindingData) {
            bindingData = (BindingData) expr;
        } else {
            bindingData = null;
        }
        // Any input that is not a BindingData, including null, gets a new BindingData, so the
        // result is never null; option is not read.
        if (bindingData == null) {
            bindingData = new BindingData();
        }
        // This overwrites any earlier handle, so the returned data always holds the stateHolder
        // present at the time of the call.
        bindingData.handle = new BoundStateHandle(this.stateHolder);
        return bindingData;
    }
}
