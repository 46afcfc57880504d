/*
 * AppSelectionFragment's lazy initialisers: kind 0 builds its list adapter (AppSelectionAdapter),
 * kind 1 its IconLoader (paused and resumed with the fragment, and while the list flings).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueLambda implements Function0<Object> {
    public final AppSelectionFragment fragment;
    public final int kind;

    public LazyValueLambda(AppSelectionFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new AppSelectionAdapter(fragment);
        }
        return new IconLoader(fragment);
    }
}
