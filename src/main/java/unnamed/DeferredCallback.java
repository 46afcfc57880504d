/*
 * Callback that runs BaseGgFrgActivityHelper.dispatchPending on render only while
 * AppHelper.isJobActive(provider) holds, and always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DeferredCallback implements FactoryProvider {
    public final ContextProvider provider;
    public final BaseGgFrgActivityHelper render;

    public DeferredCallback(ContextProvider provider, BaseGgFrgActivityHelper render) {
        this.provider = provider;
        this.render = render;
    }

    @Override
    public final Object invoke() {
        if (AppHelper.isJobActive(provider)) {
            BaseGgFrgActivityHelper.dispatchPending(render);
        }

        return UnitValue.INSTANCE;
    }
}
