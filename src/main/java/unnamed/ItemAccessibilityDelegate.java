/*
 * Routes every accessibility callback for item views through a per-view table. When delegates
 * holds an entry for the view, the call goes to that delegate; otherwise it goes to the base
 * behaviour or straight to platformDelegate. Action handling and node-info setup also consult the
 * RecyclerView held by recyclerViewHolder. When its 躗() check is true or it has no layout manager,
 * they bypass the per-view delegates. Because delegates is a WeakHashMap, an entry does not keep
 * its view alive and disappears once the view is collected.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class ItemAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerViewDelegate recyclerViewHolder;
    /**
     * Uses raw types and is keyed by view. Every lookup casts the value to
     * AccessibilityDelegateBase, so any other stored value fails at the first callback for that
     * view.
     */
    public final WeakHashMap delegates;

    public ItemAccessibilityDelegate(RecyclerViewDelegate holder) {
        this.recyclerViewHolder = holder;
        this.delegates = new WeakHashMap();
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(view, event);
        } else {
            super.onInitializeAccessibilityEvent(view, event);
        }
    }

    @Override
    public final DelegatingHolder2 getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(view);
        }
        return super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // Both locals read the same field. When 躗() is true or no layout manager is set, the
        // action goes to the base behaviour and per-view delegates are never asked.
        RecyclerViewDelegate holder = this.recyclerViewHolder;
        RecyclerView recyclerView = holder.recyclerView;
        RecyclerView recyclerView2 = holder.recyclerView;
        if (recyclerView.躗() || recyclerView2.getLayoutManager() == null) {
            return super.performAccessibilityAction(view, action, arguments);
        }

        // A true result from the delegate, or from the base when no delegate is registered, ends
        // the call with true.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            if (delegate.performAccessibilityAction(view, action, arguments)) {
                return true;
            }
        } else {
            if (super.performAccessibilityAction(view, action, arguments)) {
                return true;
            }
        }

        ItemRecycler layoutState = recyclerView2.getLayoutManager().碁.纑;
        return false;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        AccessibilityNodeInfo nodeInfo = info.info;
        RecyclerViewDelegate holder = this.recyclerViewHolder;
        RecyclerView recyclerView = holder.recyclerView;
        RecyclerView recyclerView2 = holder.recyclerView;
        // When the check passes, the layout manager fills info through 臠 before any per-view
        // delegate runs, so the delegate sees, and can extend, what the layout manager wrote.
        if (!recyclerView.躗() && recyclerView2.getLayoutManager() != null) {
            recyclerView2.getLayoutManager().臠(view, info);
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                return;
            }
        }
        // Reached when the check fails or no delegate is registered. In the second case the
        // platform delegate still runs after the layout manager, on the unwrapped
        // AccessibilityNodeInfo.
        platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
    }

    @Override
    public final void sendAccessibilityEvent(View view, int eventType) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, eventType);
        } else {
            super.sendAccessibilityEvent(view, eventType);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent event) {
        // Looks up the parent viewGroup, not the child view that raised the event.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(viewGroup);
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(viewGroup, view, event);
        }
        return platformDelegate.onRequestSendAccessibilityEvent(viewGroup, view, event);
    }

    @Override
    public final void onDispatchAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.onDispatchAccessibilityEvent(view, event);
        } else {
            super.onDispatchAccessibilityEvent(view, event);
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(view, event);
        }
        return platformDelegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(view, event);
        } else {
            super.onPopulateAccessibilityEvent(view, event);
        }
    }
}
