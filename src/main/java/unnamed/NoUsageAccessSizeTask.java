/*
 * The background block PackageSizeCalculator.calculate launches on API 26 and up when usage
 * access is not granted: other apps' storage stats can't be queried then, so every package is
 * passed as not read (their sizes stay -1), and the run ends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NoUsageAccessSizeTask implements Function2<Object, Object, Object> {
    public final PackageSizeReader calculator;
    public final int total;
    public final Continuation completion;

    public NoUsageAccessSizeTask(PackageSizeReader calculator, int total, Continuation completion) {
        this.calculator = calculator;
        this.total = total;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        calculator.markAllUnread();
        return Unit.INSTANCE;
    }
}
