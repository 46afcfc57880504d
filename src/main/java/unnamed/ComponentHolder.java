/*
 * Holds a callback adapter and a presenter, both built with this holder, plus a listener that
 * starts out null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComponentHolder {
    public final CallbackAdapter callbackAdapter;
    public Function0 listener;
    public final Presenter presenter;

    /** BubbleMenuView's drag-handle role: owner = the menu view, extra = its 400 ms press task. */
    public Object owner;
    public Object extra;

    /** The drag-handle holder (BubbleMenuView): no adapter or presenter. */
    public ComponentHolder() {
        this.callbackAdapter = null;
        this.presenter = null;
    }

    public ComponentHolder(PresenterHost host) {
        this.callbackAdapter = new CallbackAdapter(this, (byte)0);
        this.presenter = new Presenter(this, host);
    }
}
