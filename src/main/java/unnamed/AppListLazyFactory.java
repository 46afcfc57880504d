/*
 * Lazy initializers of AppListFragment's page objects, by kind (AppListBaseFrg's are LazyLambda):
 * 0 the list adapter (createAdapter(activity, listener, page)), 1 the row swipe helper getSearchHelper
 * returns (SwipeDismissTouchListener), 2 the pinch detector onTouch feeds (DebouncedScaleDetector over a
 * ScaleListener bound to the page).
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class AppListLazyFactory implements Function0<Object> {
    public final AppListFragment page;
    public final byte kind;

    public AppListLazyFactory(AppListFragment page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return page.createAdapter((AppCompatActivity) page.requireActivity(), page.listener, page);
            case 1:
                return new SwipeDismissTouchListener();
            default:
                return new DebouncedScaleDetector(page.requireActivity(), new ScaleListener(page, kind));
        }
    }
}
