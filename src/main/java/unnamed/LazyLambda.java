/*
 * Lazy initializers of the app-list pages' objects (AppListBaseFrg's and AppListFragment's), by
 * kind: 0 the list adapter (the page's createAdapter(activity, its list callbacks, page)), 1 the
 * row swipe helper getSearchHelper returns (SwipeDismissTouchListener), 2 the pinch detector onTouch
 * feeds (over a ScaleListener bound to the page: TimedScaleDetector for AppListBaseFrg,
 * DebouncedScaleDetector for AppListFragment).
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
            case 1:
                return new SwipeDismissTouchListener();
            default:
                ScaleListener scale = new ScaleListener(page, kind);
                return page instanceof AppListFragment ? new DebouncedScaleDetector(activity, scale) : new TimedScaleDetector(activity, scale);
        }
    }
}
