/*
 * Lazy initializers of the app-list pages' objects (AppListBaseFrg's and AppListFragment's), by
 * kind: 0 the list adapter (the page's createAdapter(activity, its list callbacks, page)), 1 the
 * row swipe helper getSearchHelper returns (SwipeDismissTouchListener), 2 the pinch detector onTouch
 * feeds (over a ScaleListener bound to the page: TimedScaleDetector for AppListBaseFrg,
 * DebouncedScaleDetector for AppListFragment).
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.R;

import kotlin.jvm.functions.Function0;

public final class LazyLambda implements Function0<Object> {
    /** An AppListBaseFrg or an AppListFragment. */
    public final Fragment page;
    public final int kind;

    public LazyLambda(Fragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AppCompatActivity activity = (AppCompatActivity) page.requireActivity();
        switch (kind) {
            case 0:
                if (page instanceof AppListFragment) {
                    AppListFragment list = (AppListFragment) page;
                    return list.createAdapter(activity, list.listener, list);
                }
                AppListBaseFrg base = (AppListBaseFrg) page;
                return base.createAdapter(activity, base.listCallbacks, base);
            case 1: {
                // The row swipe helper: the page's grid, the row views it moves (the front slides,
                // the back fades in, the strike line grows) and, once a swipe or a row's X has
                // run, the rows toggled in (or out of) the adapter's marked rows.
                final SwipeDismissTouchListener swipe = new SwipeDismissTouchListener();
                final ViewConfiguration config = ViewConfiguration.get(activity);
                swipe.touchSlop = config.getScaledTouchSlop();
                swipe.minFlingVelocity = config.getScaledMinimumFlingVelocity() * 16;
                swipe.maxFlingVelocity = config.getScaledMaximumFlingVelocity();
                swipe.animationDuration = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
                swipe.position = AbsListView.INVALID_POSITION;
                swipe.hitRect = new Rect();
                swipe.location = new int[2];
                swipe.interpolator = new AccelerateInterpolator();
                swipe.listView = page instanceof AppListFragment ? ((AppListFragment) page).gridView : ((AppListBaseFrg) page).gridView;
                swipe.scaleViewId = R.id.v_row_strike;
                swipe.translateViewId = R.id.v_row_front;
                swipe.alphaViewId = R.id.v_row_back;
                swipe.dismissCallback = (listView, positions) -> {
                    final AppListAdapter6 adapter = ((AppListHost) page).getAdapter();
                    for (int position : positions) {
                        if (!adapter.displayState.remove(position)) {
                            adapter.displayState.add(position);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (page instanceof AppListFragment) {
                        ((AppListFragment) page).updateSelectionUi(adapter.displayState.getSize());
                    } else {
                        ((AppListBaseFrg) page).updateSelectionCount(adapter.displayState.getSize());
                    }
                };
                return swipe;
            }
            default:
                ScaleListener scale = new ScaleListener(page, kind);
                return page instanceof AppListFragment ? new DebouncedScaleDetector(activity, scale) : new TimedScaleDetector(activity, scale);
        }
    }
}
