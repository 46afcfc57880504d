/*
 * Lazy source of the application object (PrefsWidget's DataStore delegate is read from it);
 * the kind is the R8 lambda number of its one role here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AppSupplier implements Function0<BaseApplication> {
    public final int kind;

    public AppSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public BaseApplication invoke() {
        return BaseApplication.instance;
    }
}
