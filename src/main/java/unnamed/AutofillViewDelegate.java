/*
 * Connects a view's semantics nodes to the platform autofill framework. When the focused node pair
 * changes, onPairChanged tells autofillCallback that the old node exited and the new node entered,
 * passing the new node's bounds read from rectProvider's packed buffer. dispatchAutofillValues
 * works in the other direction: it turns the values the framework supplies into calls on each
 * node's set-text and set-value actions. The constructor needs the owner view to already have an
 * autofill id.
 */
package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

public final class AutofillViewDelegate extends BaseDelegate implements DelegateListener, BiCallback {
    public final AutofillHelper autofillCallback;

    public final InvalidatableView ownerView;

    public final BoundsTracker rectProvider;

    public final AutofillId autofillId;
    public final NodeUpdater semanticsTree;
    public final Rect boundsRect;
    public final String tag;
    public final IntSet changeTracker;
    public boolean isRegistered;

    public AutofillViewDelegate(AutofillHelper autofillHelper, NodeUpdater nodeUpdater, InvalidatableView ownerView, BoundsTracker boundsTracker, String tag) {
        super();
        this.autofillCallback = autofillHelper;
        this.semanticsTree = nodeUpdater;
        this.ownerView = ownerView;
        this.rectProvider = boundsTracker;
        this.tag = tag;
        this.boundsRect = new Rect();
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, which marks the owner view for autofill.
        ownerView.setImportantForAutofill(1);
        var autofillInfo = ViewAutofillCompat.getAutofillInfo(ownerView);
        AutofillId autofillId = null;
        if (autofillInfo != null) {
            autofillId = (AutofillId) autofillInfo.id;
        }
        // Construction fails when the view has no autofill id, because every notification depends
        // on it.
        if (autofillId == null) {
            throw BitUtils.illegalState("Required value was null.");
        }
        this.autofillId = autofillId;
        this.changeTracker = new IntSet();
    }

    @Override
    public final void onPairChanged(NodeRef nodeRef, NodeRef nodeRef2) {
        // Either argument may be null; only nodes that still exist and are autofillable lead to a
        // notification.
        if (nodeRef != null) {
            var findNode = NodeLookup.findNode(nodeRef);
            if (findNode != null) {
                var flagState = findNode.getFlagState();
                if (flagState != null && FlagUtils.isAutofillable(flagState)) {
                    autofillCallback.notifyViewExited(ownerView, findNode.id);
                }
            }
        }
        if (nodeRef2 != null) {
            var findNode = NodeLookup.findNode(nodeRef2);
            if (findNode != null) {
                var flagState2 = findNode.getFlagState();
                if (flagState2 != null && FlagUtils.isAutofillable(flagState2)) {
                    int nodeId = findNode.id;
                    BoundsTracker tracker = rectProvider;
                    NodeChain safeNode = (NodeChain) tracker.nodeMap.get(nodeId);
                    // A node missing from the tracker, or of the excluded kind, gets no enter
                    // notification.
                    if (safeNode != null && safeNode.kind != -4) {
                        // Each rect is stored as two packed longs: (left, top) and (right, bottom)
                        int index = tracker.indexOf(safeNode);
                        long[] rects = (long[]) tracker.rectBuffer.values;
                        long topLeft = rects[index];
                        long bottomRight = rects[index + 1];
                        // The high 32 bits hold the first coordinate and the low 32 bits the
                        // second; for example, topLeft 0x0000000A00000014 gives left 10 and top
                        // 20.
                        autofillCallback.notifyViewEntered(ownerView, nodeId, new Rect((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight));
                    }
                }
            }
        }
    }

    public final void dispatchAutofillValues(SparseArray sparseArray) {
        int size = sparseArray.size();
        for (int i2 = 0; i2 < size; i2++) {
            int keyAt = sparseArray.keyAt(i2);
            // Keys are node ids in semanticsTree.nodes; ids not found there are skipped.
            AutofillValue autofillValue = AutofillValueCompat.toAutofillValue(sparseArray.get(keyAt));
            NodeChain findNode = (NodeChain) semanticsTree.nodes.get(keyAt);
            if (findNode == null) {
                continue;
            }

            var flagState = findNode.getFlagState();
            if (flagState == null) {
                continue;
            }

            CacheMapBuilder config = flagState.config;
            var actionHolder = (ActionHolder) config.get(SemanticsKeys.SET_TEXT);
            if (actionHolder != null) {
                var function1 = (ActionCallback) actionHolder.action;
                if (function1 != null) {
                    // A node with a set-text action expects a text value;
                    // AutofillValue.getTextValue throws for other kinds of value.
                    function1.invoke(new AnnotatedText(autofillValue.getTextValue().toString()));
                }
            }

            // A node that has both actions receives both calls, with set-text first.
            var actionHolder2 = (ActionHolder) config.get(SemanticsKeys.SET_VALUE);
            if (actionHolder2 != null) {
                var callback = (ActionCallback) actionHolder2.action;
                if (callback != null) {
                    callback.invoke(new AutofillValueWrapper(autofillValue));
                }
            }
        }
    }
}
