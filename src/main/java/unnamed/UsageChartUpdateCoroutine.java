/*
 * Kotlin suspend lambda that configures a MiniCategoryUsageChartView in a single step with no
 * suspension points. invoke builds a fresh copy through create with the given continuation, runs
 * its invokeSuspend directly, and returns Unit. invokeSuspend sets the extra top space, mode,
 * alignment and view type, and hands over the categories and usages. It then rebuilds sortedKeys
 * to hold only the config's corner index, and only when keyBits contains it.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class UsageChartUpdateCoroutine extends SuspendLambda implements BinaryInvoker
{
    public final MiniCategoryUsageChartView chartView;
    public final int chartType;
    public final ComponentHolder2 snapshot;
    public final List categories;
    public final ArrayList categoryUsages;

    public UsageChartUpdateCoroutine(
            MiniCategoryUsageChartView chartView,
            int chartType,
            ComponentHolder2 snapshot,
            List categories,
            ArrayList categoryUsages,
            Continuation resumableContinuation
    )
    {
        // An arity of 2 matches the lambda's scope and continuation parameters.
        super(2, resumableContinuation);
        this.chartView = chartView;
        this.chartType = chartType;
        this.snapshot = snapshot;
        this.categories = categories;
        this.categoryUsages = categoryUsages;
    }

    @Override
    public final Continuation create(
            Object obj, Continuation resumableContinuation
    )
    {
        // create copies all captured state into a new instance, so each invocation runs with its
        // own continuation.
        List categories = this.categories;
        ArrayList categoryUsages = this.categoryUsages;
        return new UsageChartUpdateCoroutine(
                this.chartView,
                this.chartType,
                this.snapshot,
                categories,
                categoryUsages,
                resumableContinuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        CoroutineScope analyticsProvider = (CoroutineScope) obj;
        UsageChartUpdateCoroutine usageChartUpdateCoroutine = (UsageChartUpdateCoroutine) this.create(analyticsProvider, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        usageChartUpdateCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows if the resumed result carries a failure, before any chart state is touched.
        ResultKt.throwOnFailure(result);
        float dpToPx = DisplayUtils2.dpToPx(4.0f);

        MiniCategoryUsageChartView chartView = this.chartView;
        chartView.extraTop = dpToPx;
        int chartType = this.chartType;
        // chartType 1 maps to mode 2, 2 maps to mode 3, and any other value maps to mode 1; for
        // example, chartType 0 gives mode 1.
        chartView.setMode((chartType != 1) ? ((chartType != 2) ? 1 : 3) : 2);
        chartView.isRightAligned = false;
        ComponentHolder2 snapshot = this.snapshot;
        chartView.viewType = ((WidgetConfig) snapshot.extra).visibilityType;
        chartView.setData(this.categories, this.categoryUsages);

        WidgetConfig extra = (WidgetConfig) snapshot.extra;
        final int index = extra.cornerIndex;

        // sortedKeys is cleared in place, so afterwards it holds at most one entry. For example, a
        // cornerIndex of 2 is added when keyBits contains 2; otherwise the list stays empty.
        ArrayList arrayList = chartView.sortedKeys;
        arrayList.clear();

        if (chartView.keyBits.contains(index))
        {
            arrayList.add(Integer.valueOf(index));
        }

        return Unit.INSTANCE;
    }
}
