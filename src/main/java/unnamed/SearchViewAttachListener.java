/*
 * Waits for a SearchView to be attached to a window and then runs one window action once, picked
 * by kind: kind 0 hides the keyboard (inset type 8), kind 1 focuses the target view and shows it
 * through an insets helper. The helper class is chosen by API level: one for 35 and up, one for 30
 * and up, one for 26 and up, and a legacy one below 26.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

public final class SearchViewAttachListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final SearchView attachedView;
    public final SearchView targetView;
    public final FragmentActivity activity;

    /**
     * Builds a kind 1 listener; the two constructors differ only in parameter order, and that
     * order alone selects the kind.
     */
    public SearchViewAttachListener(SearchView searchView, SearchView searchView2, FragmentActivity activity) {
        this.kind = (byte) 1;
        this.attachedView = searchView;
        this.activity = activity;
        this.targetView = searchView2;
    }

    public SearchViewAttachListener(SearchView searchView, FragmentActivity activity, SearchView searchView2) {
        this.kind = (byte) 0;
        this.attachedView = searchView;
        this.activity = activity;
        this.targetView = searchView2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        byte b = this.kind;
        InputContentHolder inputContentHolder;
        switch (b) {
            case 0:
                // The listener removes itself before acting, so the action runs at most once per
                // registration even if the view is attached again later.
                this.attachedView.removeOnAttachStateChangeListener(this);
                Activity activity = this.activity;
                Window window = activity.getWindow();
                inputContentHolder = new InputContentHolder(this.targetView);
                int sdkInt = Build.VERSION.SDK_INT;
                (sdkInt >= 35 ? new ApiInsets35(window, inputContentHolder) : sdkInt >= 30 ? new WindowInsetsHelper(window, inputContentHolder) : sdkInt >= 26 ? new ApiInsets26(window, inputContentHolder) : new ApiInsetsLegacy(window, inputContentHolder)).hide(8);
                return;
            default:
                this.attachedView.removeOnAttachStateChangeListener(this);
                View view2 = this.targetView;
                // show is called only when focus was actually granted; if requestFocus returns
                // false nothing else happens.
                if (view2.requestFocus()) {
                    Activity activity2 = this.activity;
                    Window window2 = activity2.getWindow();
                    InputContentHolder inputContentHolder2 = new InputContentHolder(view2);
                    int sdkInt2 = Build.VERSION.SDK_INT;
                    (sdkInt2 >= 35 ? new ApiInsets35(window2, inputContentHolder2) : sdkInt2 >= 30 ? new WindowInsetsHelper(window2, inputContentHolder2) : sdkInt2 >= 26 ? new ApiInsets26(window2, inputContentHolder2) : new ApiInsetsLegacy(window2, inputContentHolder2)).show();
                }
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        byte b = this.kind;
    }

    private void onAttachAction(View view) {
    }

    private void onAttachAltAction(View view) {
    }
}
