/*
 * One two-argument function reference whose tag selects which unrelated behaviour invoke runs
 * against the bound receiver. Tags 0 and 1 react to a change in focus on a node: they acquire a
 * pin handle when focus is gained and release it when focus is lost, and tag 1 also notifies a
 * listener, launches a coroutine, invalidates semantics and emits focus interactions. Tags 2 and 3
 * suspend through awaitValue, tag 4 handles a drawer menu selection, and any other tag runs a
 * download coroutine in its own scope.
 */
package unnamed;

import android.view.MenuItem;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;

public final class MultiCaseFunction2 extends FunctionReference implements BinaryInvoker {
    /**
     * Fixed at construction; any value other than 0 to 4 falls through to the download case.
     */
    public final byte tag;

    public MultiCaseFunction2(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object obj = Unit.INSTANCE;
        switch (this.tag) {
            case 0: {
                BoolState boolState = (BoolState) p0;
                BoolState configChanged = (BoolState) p1;
                FocusTargetNode node = (FocusTargetNode) this.receiver;
                // Nothing happens while the node is detached, or when the old and new focus flags
                // match, so repeated callbacks with the same state are ignored.
                if (node.isAttached) {
                    boolean focused = configChanged.isFocused();
                    if (focused != boolState.isFocused()) {
                        // hold the handle while focused, release it when focus is lost
                        if (focused) {
                            ValueHolder holder = new ValueHolder();
                            // observeReads runs the lambda, which may store a handle in holder;
                            // holder.value stays null when no handle is found.
                            NodeObservation.observeReads(node, new ObservedReadLambda(holder, node, (byte) 22));
                            PinHandle handle = (PinHandle) holder.value;
                            PinHandle pinned = null;
                            if (handle != null) {
                                // The handle is acquired before it is stored, so pinnedHandle is
                                // always either null or an acquired handle, and the release in the
                                // other branch balances this acquire.
                                handle.acquire();
                                pinned = handle;
                            }
                            node.pinnedHandle = pinned;
                        } else {
                            PinHandle handle = node.pinnedHandle;
                            if (handle != null) {
                                handle.release();
                            }
                            node.pinnedHandle = null;
                        }
                    }
                }
                return obj;
            }
            case 1: {
                BoolState boolState = (BoolState) p0;
                BoolState configChanged = (BoolState) p1;
                ToggleNode node = (ToggleNode) this.receiver;
                if (node.isAttached) {
                    boolean focused = configChanged.isFocused();
                    if (focused != boolState.isFocused()) {
                        // The focus listener hears the new flag before any pinning, semantics or
                        // interaction work is done.
                        Function1 listener = node.onFocusChanged;
                        if (listener != null) {
                            listener.invoke(focused);
                        }
                        if (focused) {
                            CoroutineLaunch.launch(node.getCoroutineScope(), null, 4, new NodeSuspendLambda(node, null, (byte) 13), 1);
                            ValueHolder holder = new ValueHolder();
                            NodeObservation.observeReads(node, new ObservedReadLambda(holder, node, (byte) 24));
                            PinHandle handle = (PinHandle) holder.value;
                            if (handle != null) {
                                handle.acquire();
                            }
                            node.pinnedHandle = handle;
                            Extent coordinates = node.coordinates;
                            if (coordinates != null && coordinates.isAttached()) {
                                // On gaining focus the observer is notified only when coordinates
                                // exist and are attached; on losing focus it is always notified.
                                node.notifyObserver();
                            }
                        } else {
                            PinHandle handle = node.pinnedHandle;
                            if (handle != null) {
                                handle.release();
                            }
                            node.pinnedHandle = null;
                            node.notifyObserver();
                        }
                        NodeInvalidation.invalidateSemantics(node);
                        InteractionChannel source = node.interactionSource;
                        if (source != null) {
                            FocusEvent focus = node.focusInteraction;
                            // Any focus interaction still open is ended before a new one starts,
                            // so this node never leaves two focus interactions open on the source;
                            // losing focus ends the open one, if any.
                            if (focused) {
                                if (focus != null) {
                                    node.emitInteraction(source, new FocusEndEvent(focus));
                                    node.focusInteraction = null;
                                }
                                FocusEvent started = new FocusEvent();
                                node.emitInteraction(source, started);
                                node.focusInteraction = started;
                            } else if (focus != null) {
                                node.emitInteraction(source, new FocusEndEvent(focus));
                                node.focusInteraction = null;
                            }
                        }
                    }
                }
                return obj;
            }
            case 2: {
                Function1 block = (Function1) p0;
                Continuation $completion = (Continuation) p1;
                // Tags 2 and 3 behave identically and return awaitValue's result unchanged, which
                // may be the suspension marker.
                return Coroutines.awaitValue((SuspendableSource) this.receiver, block, $completion);
            }
            case 3: {
                Function1 block = (Function1) p0;
                Continuation $completion = (Continuation) p1;
                return Coroutines.awaitValue((SuspendableSource) this.receiver, block, $completion);
            }
            case 4: {
                ((Number) p0).intValue();
                MenuItem item = (MenuItem) p1;
                DrawerBaseWnd wnd = (DrawerBaseWnd) this.receiver;
                DrawerPanel drawer = wnd.getDrawer();
                if (drawer != null) {
                    drawer.close(false);
                }
                // The drawer closes at once, and the item's action is posted 500 ms later; a null
                // item or an already checked checkable item posts nothing, while an unchecked or
                // non-checkable item posts the action.
                if (item != null && (!item.isCheckable() || !item.isChecked())) {
                    wnd.getUiHandler().postDelayed(new MenuItemRunnable(wnd, item, (byte) 7), 500L);
                }
                return obj;
            }
            default: {
                FlowSource flow = (FlowSource) p0;
                Continuation $completion = (Continuation) p1;
                Object object = CoroutineScopeKt.runScoped(new DownloadStartCoroutine((FeatureChecker) this.receiver, flow, null), $completion);
                // COROUTINE_SUSPENDED is passed up so the caller suspends; any other result is
                // replaced by Unit.
                return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : obj;
            }
        }
    }
}
