/*
 * Holds a callback adapter and a presenter, both built with this holder, plus a listener that
 * starts out null.
 */
package unnamed;

import android.content.Context;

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

    /** The UMP SDK's per-app component role (AdLoaderUtils' consent-form copies): its providers. */
    public Object trackerProvider, formStoreProvider, consentInfoProvider, configSource, settingsProvider, componentFactory, executor, contextProvider;
    private static ComponentHolder umpComponent;

    /** The app's UMP component: UMP is not served, so it has no consent information and no pending form. */
    public static synchronized ComponentHolder of(Context context) {
        if (umpComponent == null) {
            final ComponentHolder component = new ComponentHolder();
            final RequestTracker tracker = new RequestTracker();
            final ConsentFormStore store = new ConsentFormStore();
            final Context app = context.getApplicationContext();
            component.trackerProvider = (ValueSource) () -> tracker;
            component.formStoreProvider = (ValueSource) () -> store;
            component.consentInfoProvider = (ValueSource) () -> null;
            component.contextProvider = (ValueSource) () -> app;
            component.executor = store.executor;
            umpComponent = component;
        }
        return umpComponent;
    }

    /** Runs the listener (the back action the holder was given), if any. */
    void onBack() {
        if (listener != null) {
            listener.invoke();
        }
    }

    /** The back callback of this holder (activity's OnBackPressedCallback): a back press runs the listener. */
    public static final class CallbackAdapter extends androidx.activity.OnBackPressedCallback {
        private final ComponentHolder holder;

        public CallbackAdapter(ComponentHolder holder, byte kind) {
            super(true);
            this.holder = holder;
        }

        @Override
        public void handleOnBackPressed() {
            holder.onBack();
        }
    }

    /** The info the holder's navigation handler is registered with (androidx.navigationevent). */
    public abstract static class PresenterHost extends androidx.navigationevent.NavigationEventInfo {
    }

    /** The holder's navigation-event handler: a completed back gesture runs the listener. */
    public static final class Presenter extends androidx.navigationevent.NavigationEventHandler<PresenterHost> {
        private final ComponentHolder holder;

        public Presenter(ComponentHolder holder, PresenterHost host) {
            super(host, true);
            this.holder = holder;
        }

        @Override
        protected void onBackCompleted() {
            holder.onBack();
        }
    }
}
