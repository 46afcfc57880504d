/*
 * Builds a snackbar-style message bar and works out how long it stays. make climbs the view
 * hierarchy to find a host container, inflates one of two content layouts depending on whether two
 * theme attributes resolve, then sets the message text and stores the requested duration.
 * getDuration adjusts that duration through the AccessibilityManager.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarCompat extends BaseTransientBottomBar<SnackbarCompat> {

    public final AccessibilityManager accessibilityManager;

    /**
     * Read by getDuration; while it is false, touch exploration does not change the timeout.
     */
    public boolean touchExplorationEnabled;
    /** The bar's identity in the snackbar manager (BaseTransientBottomBar's managerCallback role; key = this bar). */
    public final Token actionKey = new Token();
    { actionKey.key = this; }

    public SnackbarCompat(Context paramContext, ViewGroup paramViewGroup, SnackbarContentLayout paramSnackbarContentLayout, SnackbarContentLayout paramSnackbarContentLayout1) {
        super(paramContext, paramViewGroup, paramSnackbarContentLayout, paramSnackbarContentLayout1);
        accessibilityManager = (AccessibilityManager) paramViewGroup.getContext().getSystemService("accessibility");
    }

    /**
     * Theme attributes read in make; both must resolve to a resource id for the alternative layout
     * to be inflated.
     */
    public static final int[] ATTRS = new int[] { 2130970031, 2130970034 };

    /**
     * The bar's swipe-dismiss step (its SwipeDismissBehavior listener's onDismiss, WebMessageBridge.hideView):
     * the dismiss is reported with the given event (0 = swipe).
     */
    public final void dispatchDismissEvent(int event) {
        dispatchDismiss(event);
    }

    public final int getDuration() {
        int i = super.getDuration();
        // A duration of -2 is returned unchanged. From API 29 on, the system's recommended timeout
        // is used, with an extra content flag when touchExplorationEnabled is set. Below 29, an
        // enabled touch-exploration service together with this flag turns the duration into -2.
        if (i != -2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                return this.accessibilityManager.getRecommendedTimeoutMillis(i, (touchExplorationEnabled ? 4 : 0) | 0x3);
            if (touchExplorationEnabled && accessibilityManager.isTouchExplorationEnabled())
                return -2;
        }
        return i;
    }

    public static SnackbarCompat make(View view, CharSequence charSequence, int i) {
        ViewGroup viewGroup = null;
        // The climb stops at the first CoordinatorLayout or at a FrameLayout whose id is 16908290.
        // Any other FrameLayout is remembered and the climb goes on, so if neither stop is reached
        // the outermost such FrameLayout is used.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == 16908290) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                viewGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    view = (View) viewParent;
                } else {
                    view = null;
                }
                continue;
            }
            break;
        }
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // getResourceId gives -1 for a missing attribute, and the TypedArray is recycled
            // before the two ids are tested.
            TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
            int j = typedArray.getResourceId(0, -1);
            int k = typedArray.getResourceId(1, -1);

            typedArray.recycle();
            if (j != -1 && k != -1) {
                SnackbarContentLayout actionSnackbarContentLayout =
                        (SnackbarContentLayout) layoutInflater.inflate(2131493765, viewGroup, false);
                SnackbarCompat snackbar = new SnackbarCompat(context, viewGroup, actionSnackbarContentLayout, actionSnackbarContentLayout);
                ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(charSequence);
                snackbar.setDuration(i);
                return snackbar;
            }
            SnackbarContentLayout snackbarContentLayout =
                    (SnackbarContentLayout) layoutInflater.inflate(2131493285, viewGroup, false);
            SnackbarCompat snackbar = new SnackbarCompat(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(charSequence);
            snackbar.setDuration(i);
            return snackbar;
        }
        // With no candidate container the method logs a warning and returns null, so callers must
        // check the result.
        Logger3.warn("No suitable parent found from the given view. Please provide a valid view.");
        return null;
    }
}
