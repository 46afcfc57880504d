/*
 * Lazy initializers of AppListBaseFrg's page objects, by kind: 0 the list adapter
 * (createAdapter(activity, listCallbacks, page)), 1 the row swipe helper getSearchHelper returns
 * (SwipeDismissTouchListener), 2 the pinch detector onTouch feeds (TimedScaleDetector over a
 * ScaleListener bound to the page).
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class LazyLambda implements Function0<Object> {
    public final AppListBaseFrg page;
    public final int kind;

    public LazyLambda(AppListBaseFrg page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return page.createAdapter((AppCompatActivity) page.requireActivity(), page.listCallbacks, page);
            case 1:
                return new SwipeDismissTouchListener();
            default:
                return new TimedScaleDetector(page.requireActivity(), new ScaleListener(page, kind));
        }
    }
}
