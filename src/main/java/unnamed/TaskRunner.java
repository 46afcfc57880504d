/*
 * Runs one of three layout steps, picked by kind, against the LayoutPass it was built with, and
 * returns kc0.鷫 in every case. Kind 0 clears the pass's root using its measure constraints; kind 1
 * resets and re-commits pass state for every node of the chain; any other kind places the root
 * through a placement scope. The loops of kind 1 depend on their order: each pass's mode is saved
 * before being reset, and that saved value is later compared with each node's offset to decide
 * which nodes are prepared and committed again.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaskRunner implements Function0, Runnable {
    public final byte kind;
    public final LayoutPass pass;

    // The Runnable role (new TaskRunner(runKind, owner)): 2 = app info for the list's selected apps,
    // 13 = a SerialExecutor's runNext (runs the next queued task). Other kinds: add them in run().
    public int runKind;
    public Object owner;

    // The static role (TaskRunner.instance.submit(task), PackageStatsCollector kind 2): a shared background executor.
    public static final java.util.concurrent.ExecutorService instance = java.util.concurrent.Executors.newCachedThreadPool();

    public TaskRunner(int runKind, Object owner) {
        this.kind = (byte) -1;
        this.pass = null;
        this.runKind = runKind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.runKind) {
            case 2:
                ((AppListBaseFrg) this.owner).queueSelectedApps(2, false);
                return;
            case 13: {
                SerialExecutor executor = (SerialExecutor) this.owner;
                Runnable next;
                synchronized (executor.tasks) {
                    next = executor.tasks.pollFirst();
                }
                if (next != null) {
                    next.run();
                }
                return;
            }
            case 26: {
                // AppLogLoader.showLog posts this on the log fragment's scroll view 300 ms after the
                // log text is set: the log is shown scrolled to its end (the newest lines).
                android.view.View root = this.owner instanceof androidx.fragment.app.Fragment
                        ? ((androidx.fragment.app.Fragment) this.owner).getView() : (android.view.View) this.owner;
                android.widget.ScrollView scroll = findScrollView(root);
                if (scroll != null) {
                    scroll.fullScroll(android.view.View.FOCUS_DOWN);
                }
                return;
            }
            default:
                throw new IllegalStateException("TaskRunner: unknown run kind " + this.runKind);
        }
    }

    // The first ScrollView in the view tree of root (root itself included), or null.
    private static android.widget.ScrollView findScrollView(android.view.View root) {
        if (root instanceof android.widget.ScrollView) {
            return (android.widget.ScrollView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.ScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public TaskRunner(LayoutPass layoutPass2, byte b) {
        this.kind = b;
        this.pass = layoutPass2;
    }

    @Override
    public final Object invoke() {
        ItemList itemList = null;
        byte b = this.kind;
        Unit unit2 = Unit.INSTANCE;
        LayoutPass layoutPass = this.pass;
        switch (b) {
            case 0:
                layoutPass.disposable.getRoot().clearAll(layoutPass.measureConstraints);
                return unit2;
            case 1:
                LayoutState layoutState = layoutPass.disposable;
                layoutState.animationProgress = 0;
                NodeChain nodeChain = layoutState.chain;
                NodeList nodes = nodeChain.getNodes();
                Object[] objArr = nodes.items;
                int i = nodes.size;
                for (int i2 = 0; i2 < i; i2++) {
                    LayoutPass layoutPass2 = ((NodeChain) objArr[i2]).layoutState.pass;
                    // Saves the current mode into orientationOfFill before resetting it to
                    // Integer.MAX_VALUE; the getOffset comparison further down relies on this
                    // saved value.
                    layoutPass2.orientationOfFill = layoutPass2.mode;
                    layoutPass2.mode = Integer.MAX_VALUE;
                    layoutPass2.isWidthAwareTick = false;
                    // Only a pass at stage 2 advances to 3; passes at any other stage keep their
                    // stage.
                    if (layoutPass2.currentLayoutPass == 2) {
                        layoutPass2.currentLayoutPass = 3;
                    }
                }
                NodeList nodes2 = nodeChain.getNodes();
                Object[] objArr2 = nodes2.items;
                int i3 = nodes2.size;
                // Clears every node's changed flag so that the final loop copies into committed
                // only what the steps in between set.
                for (int i4 = 0; i4 < i3; i4++) {
                    ((NodeChain) objArr2[i4]).layoutState.pass.measureState.changed = false;
                }
                Collection children = nodeChain.getChildren();
                int size = children.size();
                for (int i5 = 0; i5 < size; i5++) {
                    NodeChain nodeChain2 = (NodeChain) ((IndexedList) children).get(i5);
                    // itemList is created on the first dirty child, so it stays null when none is
                    // dirty. Once recorded, each child's flag is overwritten with the root's dirty
                    // flag.
                    if (((hxp) nodeChain2.layoutInfo.node).dirty) {
                        if (itemList == null) {
                            itemList = new ItemList();
                        }
                        itemList.add(nodeChain2);
                    }
                    ((hxp) nodeChain2.layoutInfo.node).dirty = layoutPass.getRoot().dirty;
                }
                // The owner is cleared while every child's dirty flag mirrors the root's; the next
                // loop then puts back each child's earlier flag from itemList.
                layoutPass.getRoot().getOwner().clear();
                Collection children2 = nodeChain.getChildren();
                int size2 = children2.size();
                for (int i6 = 0; i6 < size2; i6++) {
                    NodeChain nodeChain3 = (NodeChain) ((IndexedList) children2).get(i6);
                    boolean z = false;
                    // A child is dirty again only if it was recorded above: with children A dirty
                    // and B clean, A ends true and B false whatever the root's flag was.
                    if (itemList != null ? itemList.contains(nodeChain3) : false) {
                        z = true;
                    }
                    ((hxp) nodeChain3.layoutInfo.node).dirty = z;
                }
                NodeList nodes3 = nodeChain.getNodes();
                Object[] objArr3 = nodes3.items;
                int i7 = nodes3.size;
                for (int i8 = 0; i8 < i7; i8++) {
                    NodeChain nodeChain4 = (NodeChain) objArr3[i8];
                    LayoutState layoutState2 = nodeChain4.layoutState;
                    // A node is reprocessed only when its offset no longer equals the saved mode;
                    // prepare and finish run on the outer chain for each such node.
                    if (layoutState2.pass.orientationOfFill != nodeChain4.getOffset()) {
                        nodeChain.prepare();
                        nodeChain.finish();
                        // An offset still at Integer.MAX_VALUE means the mode was not set again
                        // after the reset; such a node commits its pass, first clearing the
                        // owner's dirty flag if its state is detached or has a parent node.
                        if (nodeChain4.getOffset() == Integer.MAX_VALUE) {
                            if (layoutState2.detached || ProviderUtils.hasParentNode(nodeChain4)) {
                                layoutState2.owner.setDirty(false);
                            }
                            layoutState2.pass.commit();
                        }
                    }
                }
                NodeList nodes4 = nodeChain.getNodes();
                Object[] objArr4 = nodes4.items;
                int i9 = nodes4.size;
                for (int i10 = 0; i10 < i9; i10++) {
                    ChangeTracker changeTracker = ((NodeChain) objArr4[i10]).layoutState.pass.measureState;
                    changeTracker.committed = changeTracker.changed;
                }
                return unit2;
            default:
                LayoutState layoutState3 = layoutPass.disposable;
                SourceRef sourceRef = layoutState3.getRoot().scope;
                // The root's own scope is used when present; otherwise the placement scope comes
                // from the view that ViewRegistry finds for the chain.
                Placement placementScope = sourceRef != null ? sourceRef.placementScope : ((InvalidatableView) ViewRegistry.find(layoutState3.chain)).getPlacementScope();
                Function1 placeOuterBlock = layoutPass.scaleState;
                // Both branches attach the root and place it at a LongValue built from visibility
                // and the root size, using initialX; they differ only in the last argument.
                if (placeOuterBlock == null) {
                    MeasuredPlaceable root = layoutState3.getRoot();
                    long positionOnScreen = layoutPass.visibility;
                    float println = layoutPass.initialX;
                    placementScope.attach(root);
                    root.place(LongValue.of(positionOnScreen, root.size), println, null);
                } else {
                    MeasuredPlaceable root2 = layoutState3.getRoot();
                    long positionOnScreen2 = layoutPass.visibility;
                    float println2 = layoutPass.initialX;
                    placementScope.attach(root2);
                    root2.place(LongValue.of(positionOnScreen2, root2.size), println2, placeOuterBlock);
                }
                return unit2;
        }
    }
}
