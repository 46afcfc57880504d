/*
 * One class stands in for nine small suspendable blocks, chosen by the kind byte and applied to
 * the target object. A caller runs invoke with a scope and a completion. invoke builds a fresh
 * copy through create, which carries over target and kind, and runs invokeSuspend on that copy
 * with the unit value. invokeSuspend first rethrows any failure carried in its result and then
 * does the block's work: it opens a page on a usage-log window, counts by category for a chart
 * fragment, clears a widget config, runs a Runnable, refreshes cursor live data or starts a
 * background task on an owner.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Job;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeBarChartFrg;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.UsageTimeLineChartFrg;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfMonthOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfWeekOfAppWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogWeeklyOfAppWnd;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class UsageLogSuspendLambda extends SuspendLambda implements BinaryInvoker {
  public final Object target;
  /**
   * Selects which block runs. Values 0 to 7 have their own cases, and any other value is handled
   * as 8, the CoroutineOwner case.
   */
  public final byte kind;
  public UsageLogSuspendLambda(
      final Object target, final Continuation completion, final byte kind) {
    super(2, completion);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Continuation create(final Object value, final Continuation completion) {
    switch (this.kind) {
      case 0: return new UsageLogSuspendLambda((UsageLogOfMonthOfAppWnd) this.target, completion, (byte) 0);
      case 1: return new UsageLogSuspendLambda((UsageLogOfWeekOfAppWnd) this.target, completion, (byte) 1);
      case 2: return new UsageLogSuspendLambda((UsageLogWeeklyOfAppWnd) this.target, completion, (byte) 2);
      case 3: return new UsageLogSuspendLambda((UsageTimeBarChartFrg) this.target, completion, (byte) 3);
      case 4: return new UsageLogSuspendLambda((UsageTimeLineChartFrg) this.target, completion, (byte) 4);
      case 5: return new UsageLogSuspendLambda((WidgetConfig) this.target, completion, (byte) 5);
      case 6: return new UsageLogSuspendLambda((Runnable) this.target, completion, (byte) 6);
      case 7: return new UsageLogSuspendLambda((CursorLiveData) this.target, completion, (byte) 7);
      // Any kind outside 0 to 7 lands here, and the copy is given kind 8.
      default: return new UsageLogSuspendLambda((CoroutineOwner) this.target, completion, (byte) 8);
    }
  }

  @Override
  public final Object invoke(final Object scope, final Object completion) {
    final Continuation continuation = (Continuation) completion;
    switch (this.kind) {
      case 0: {
        ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }
      case 1: {
        ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }
      case 2: {
        ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }
      case 3: return ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      case 4: return ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      case 5: {
        ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }
      case 6: {
        ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }
      case 7: return ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
      default: {
        ((UsageLogSuspendLambda) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      }
    }
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    switch (this.kind) {
      case 0: {
        // Each case calls throwOnFailure first, so a failed resume result is thrown before any
        // side effect on the target.
        ResultKt.throwOnFailure(result);
        ((UsageLogOfMonthOfAppWnd) this.target).showAd("/Ad/UsageLog/MonthOfApp");
        return Unit.INSTANCE;
      }
      case 1: {
        ResultKt.throwOnFailure(result);
        ((UsageLogOfWeekOfAppWnd) this.target).showAd("/Ad/UsageLog/WeekOfApp");
        return Unit.INSTANCE;
      }
      case 2: {
        ResultKt.throwOnFailure(result);
        ((UsageLogWeeklyOfAppWnd) this.target).showAd("/Ad/UsageLogWeekly/App");
        return Unit.INSTANCE;
      }
      case 3: {
        ResultKt.throwOnFailure(result);
        // The category count is computed from the fragment's context and handed back as the
        // block's result.
        return AppHelper.countByCategory(((UsageTimeBarChartFrg) this.target).getContext());
      }
      case 4: {
        ResultKt.throwOnFailure(result);
        return AppHelper.countByCategory(((UsageTimeLineChartFrg) this.target).getContext());
      }
      case 5: {
        ResultKt.throwOnFailure(result);
        WidgetConfig config = (WidgetConfig) this.target;
        final AppBase defaultBase = ObjectUtils.createDefault();
        final int backgroundColor = WidgetConfig.DEFAULT_BACKGROUND_COLOR;
        // Resets the config against a freshly created default base.
        config.clear(defaultBase);
        return Unit.INSTANCE;
      }
      case 6: {
        ResultKt.throwOnFailure(result);
        ((Runnable) this.target).run();
        return Unit.INSTANCE;
      }
      case 7: {
        ResultKt.throwOnFailure(result);
        return ((CursorLiveData) this.target).refresh(true);
      }
      default: {
        ResultKt.throwOnFailure(result);
        final CoroutineOwner owner = (CoroutineOwner) this.target;
        // The owner's current job is read so that a second launch is avoided while the first is
        // still active.
        final Job job = (Job) owner.job;
        // Start the background task only when none is running yet
        if (job == null || !job.isActive()) {
          // The new job is stored on the owner, so the next run sees it active and skips the
          // launch. The worker runs on the IO dispatcher in the owner's scope and starts the
          // queued loads (CoroutineOwner.refresh, which holds them back while paused).
          final Function2<Object, Object, Object> worker = (scope, continuation) -> {
            owner.refresh();
            return Unit.INSTANCE;
          };
          owner.job = BuildersKt.launch(owner.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, worker);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
