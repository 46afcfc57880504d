/*
 * The background block PackageSizeCalculator.calculate launches: reads every package of the given
 * reader (kind 0: LegacySizeCalculator, kind 1: StorageStatsSizeCalculator) on the dispatcher it
 * was launched with, then ends the run so the waiting caller goes on.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SizeCalcTask implements Function2<Object, Object, Object> {
    public final PackageSizeReader calculator;
    /** Number of packages in the run. */
    public final int total;
    public final Continuation completion;
    public final int kind;

    public SizeCalcTask(PackageSizeReader calculator, int total, Continuation completion, int kind) {
        this.calculator = calculator;
        this.total = total;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        calculator.readAll();
        return Unit.INSTANCE;
    }
}
