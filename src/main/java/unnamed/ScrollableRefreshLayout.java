/*
 * Pull-to-refresh layout that stays out of a nested child's gestures. Once a child asks not to be
 * intercepted, touches are no longer taken for the refresh until the gesture ends. Whether a pull
 * may start depends on how far the owner fragment's list container is scrolled.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScrollableRefreshLayout extends SwipeRefreshLayout {
    public final LazyFragmentBase owner;
    public boolean intercepting;

    public ScrollableRefreshLayout(LazyFragmentBase owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Multi-touch events are never intercepted; with one pointer, a down, up or cancel resets
        // the flag so each new gesture starts out interceptable again.
        if (event.getPointerCount() == 1) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.intercepting = false;
            }
            if (!intercepting) {
                return super.onInterceptTouchEvent(event);
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // Remembers the child's request for the rest of the gesture and still passes it up so that
        // outer parents keep out of the gesture as well.
        this.intercepting = disallow;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        LazyFragmentBase owner = this.owner;
        // ensureContentView is called before listContainer is read; when the container is not
        // visible the method returns false, so a pull to refresh is allowed.
        owner.ensureContentView();
        View view = owner.listContainer;
        if (view.getVisibility() == View.VISIBLE) {
            return view.canScrollVertically(-1);
        }
        return false;
    }
}
