/*
 * Accessibility delegate whose behaviour is chosen by a type byte fixed at construction. Every
 * type first lets the wrapped platform delegate fill the node info and then adjusts it. Type 0
 * detaches the node from its parent when the view is not important for accessibility, types 1 and
 * 3 clear the parent, type 2 marks the node as not scrollable, type 4 describes a NestedScrollView
 * as a ScrollView with scroll actions, and any other type hides the node from the user. Only type
 * 4 changes event and action handling; all other types fall through to the base class.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Selects the branch in each callback; values outside 0 to 4 take the default branch.
     */
    public final byte type;

    public NestedScrollAccessibilityDelegate(byte p1) {
        type = p1;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View p1, NodeInfoWrapper p2) {
        final byte tmp;
        final View.AccessibilityDelegate d;
        tmp = type;
        // The platform delegate held by the base class does the standard filling before each
        // branch edits the result.
        d = this.delegate;
        AccessibilityNodeInfo i1;
        switch (tmp) {
            case 0: {
                i1 = p2.info;
                d.onInitializeAccessibilityNodeInfo(p1, i1);
                final WeakHashMap views = ViewCompatState.views;
                // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS and 2 is
                // IMPORTANT_FOR_ACCESSIBILITY_NO; in both cases the node gets no parent, and
                // parentId is set to -1 to match.
                if (p1.getImportantForAccessibility() == 4
                        || p1.getImportantForAccessibility() == 2) {
                    p2.parentId = -1;
                    i1.setParent((View)null);
                }
                return;
            }
            case 1: {
                d.onInitializeAccessibilityNodeInfo(p1, p2.info);
                p2.setParent(null);
                return;
            }
            case 2: {
                d.onInitializeAccessibilityNodeInfo(p1, p2.info);
                p2.setScrollable(false);
                return;
            }
            case 3: {
                d.onInitializeAccessibilityNodeInfo(p1, p2.info);
                p2.setParent(null);
                return;
            }
            case 4: {
                d.onInitializeAccessibilityNodeInfo(p1, p2.info);
                final NestedScrollView nestedScrollView1 = (NestedScrollView)p1;
                p2.setClassName(ScrollView.class.getName());
                // A disabled view, or one with nothing to scroll, gets no scroll actions.
                if (nestedScrollView1.isEnabled() != false) {
                    final int scrollRange = nestedScrollView1.getScrollRange();
                    if (scrollRange > 0) {
                        p2.setScrollable(true);
                        // Up and backward are offered only when the view is scrolled below its top,
                        // and down and forward only when it is short of the end; at scrollY 0 with
                        // range 500, only down and forward are added.
                        if (nestedScrollView1.getScrollY() > 0) {
                            p2.addAction(NodeAction.SCROLL_UP);
                            p2.info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
                        }
                        if (nestedScrollView1.getScrollY() < scrollRange) {
                            p2.addAction(NodeAction.SCROLL_DOWN);
                            p2.info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
                        }
                    }
                }
                return;
            }
            default: {
                i1 = p2.info;
                d.onInitializeAccessibilityNodeInfo(p1, i1);
                i1.setVisibleToUser(false);
                return;
            }
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View p1, AccessibilityEvent p2) {
        switch (type) {
            case 4: {
                super.onInitializeAccessibilityEvent(p1, p2);
                NestedScrollView nestedScrollView1 = (NestedScrollView)p1;
                // The event reports the same ScrollView class name as the node info, and its max Y
                // is the scroll range.
                p2.setClassName(ScrollView.class.getName());
                p2.setScrollable(nestedScrollView1.getScrollRange() > 0);
                p2.setScrollX(nestedScrollView1.getScrollX());
                p2.setScrollY(nestedScrollView1.getScrollY());
                p2.setMaxScrollX(nestedScrollView1.getScrollX());
                p2.setMaxScrollY(nestedScrollView1.getScrollRange());
                break;
            }
            default: {
                super.onInitializeAccessibilityEvent(p1, p2);
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View p1, int p2, Bundle p3) {
        final byte tmp = type;
        switch (tmp) {
            case 4: {
                // The base delegate gets the first chance, and if it handles the action no scroll
                // happens.
                if (super.performAccessibilityAction(p1, p2, p3)) {
                    return true;
                }
                final NestedScrollView nestedScrollView1 = (NestedScrollView)p1;
                if (!nestedScrollView1.isEnabled()) {
                    return false;
                }
                // The page size starts as the view height but switches to the on-screen visible
                // height when the view is untransformed and has a visible area, so a clipped view
                // scrolls by what is actually shown.
                int i1 = nestedScrollView1.getHeight();
                final Rect r = new Rect();
                if (nestedScrollView1.getMatrix().isIdentity() && nestedScrollView1.getGlobalVisibleRect(r)) {
                    i1 = r.height();
                }
                // 4096 and 8192 are ACTION_SCROLL_FORWARD and ACTION_SCROLL_BACKWARD, and each is
                // treated the same as the platform's scroll-down or scroll-up id.
                if (p2 == 4096 || p2 == android.R.id.accessibilityActionScrollDown) {
                    // Scrolls by one viewport minus padding, clamped at the range. With height
                    // 800, padding 50 top and bottom, scrollY 0 and range 1000, the target is 700;
                    // the next scroll gives min(1400, 1000) = 1000.
                    final int viewport = i1 - nestedScrollView1.getPaddingBottom() - nestedScrollView1.getPaddingTop();
                    final int min = Math.min(nestedScrollView1.getScrollY() + viewport, nestedScrollView1.getScrollRange());
                    // Already at the end, nothing moves and false is returned.
                    if (min != nestedScrollView1.getScrollY()) {
                        // Passes the X delta that brings scrollX to zero, then true, then the Y
                        // delta to the target.
                        nestedScrollView1.أ(0 - nestedScrollView1.getScrollX(), true, min - nestedScrollView1.getScrollY());
                        return true;
                    }
                    return false;
                }
                if (p2 == 8192 || p2 == android.R.id.accessibilityActionScrollUp) {
                    final int viewport = i1 - nestedScrollView1.getPaddingBottom() - nestedScrollView1.getPaddingTop();
                    // Moves up by one viewport, clamped at 0.
                    final int max = Math.max(nestedScrollView1.getScrollY() - viewport, 0);
                    if (max != nestedScrollView1.getScrollY()) {
                        nestedScrollView1.أ(0 - nestedScrollView1.getScrollX(), true, max - nestedScrollView1.getScrollY());
                        return true;
                    }
                    return false;
                }
                // Any other action is left unhandled once the base delegate has declined it.
                return false;
            }
            default: {
                return super.performAccessibilityAction(p1, p2, p3);
            }
        }
    }
}
