/*
 * Callable that forwards to one of two methods of its su2 source, chosen by the int given at
 * construction.
 */
package unnamed;

import dramerex.su2;

import java.util.concurrent.Callable;

public final class SwitchingCallable implements Callable {
    public final int switchingField;
    public final su2 adSource;

    public SwitchingCallable(su2 adSource, int i) {
        this.switchingField = i;
        this.adSource = adSource;
    }

    @Override
    public final Object call() {
        int i = this.switchingField;
        su2 adSource = this.adSource;
        // 0 selects d() and any other value selects a().
        switch (i) {
            case 0:
                return adSource.d();
            default:
                return adSource.a();
        }
    }
}
