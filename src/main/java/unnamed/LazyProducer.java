/*
 * CategoryAppsListFrg's lazy initialisers: kind 0 builds its list adapter (AppsListAdapter), kind 1
 * its icon controller (a NoIconBitmapCache bound to the fragment, paused and resumed with it and
 * while the list flings).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyProducer implements Function0<Object> {
    public final CategoryAppsListFrg fragment;
    public final int kind;

    public LazyProducer(CategoryAppsListFrg fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new AppsListAdapter(fragment);
        }
        return new NoIconBitmapCache(fragment);
    }
}
