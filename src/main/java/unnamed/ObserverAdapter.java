/*
 * A LiveData Observer that hands every value to a callback: a Function1 (invoke) or another
 * Observer (onChanged). kind records the user (4 CategoryAppsListFrg, 5 DailyCategoryUsageCard,
 * 13 DayUsageFragment, 24 CardOne, 0 CoroutineAction); the forwarding is the same for all.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final Object callback;
    public final int kind;

    public ObserverAdapter(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (callback instanceof Function1) {
            ((Function1) callback).invoke(value);
        } else if (callback instanceof Observer) {
            ((Observer) callback).onChanged(value);
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
