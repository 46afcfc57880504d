/*
 * Tracks which focus handle should be active under this node. The constructor registers a focus
 * observer that calls back into onFocusStateChange. When observed reads change, a dispatch through
 * the tree finds the nearest handler. While the node is focused, the old handle is detached before
 * the new one is attached.
 */
package unnamed;

public final class FocusTargetNode extends DelegatingNodeBase implements ViewAware, ReadObserverNode {
    public FocusHandle focusedNode;
    public final FocusObserver focusObserver;

    public FocusTargetNode() {
        FocusObserver f = new FocusObserver(
                0, new MethodReferenceLambda(
                2,
                this,
                FocusTargetNode.class,
                "onFocusStateChange",
                "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V",
                0,
                (byte) 0
        ),
                9
        );
        attachObserver(f);
        focusObserver = f;
    }

    @Override
    public final void onObservedReadsChanged() {
        ListenerHolder focus = new ListenerHolder();
        FocusDispatch.dispatch(
                this,
                new ObservingLambda(focus, this, (byte) 22)
        );

        // Null when the dispatch found no handler; in that case focusedNode ends up null after the
        // previous handle is detached.
        FocusHandle nearestHandler = (FocusHandle) focus.value;
        // When the node is not focused, focusedNode keeps its value.
        if (focusObserver.getState().isFocused()) {
            FocusHandle prev = focusedNode;
            FocusHandle next = null;
            if (prev != null) {
                prev.detach();
            }
            if (nearestHandler != null) {
                nearestHandler.attach();
                next = nearestHandler;
            }
            focusedNode = next;
        }
    }
}
