/*
 * A coroutine block that, when run, stores package stats and a success flag in the owner's holder
 * and then resumes a waiting continuation with that flag. create copies the captured values into a
 * new instance bound to a new completion, and invoke builds such an instance and runs it straight
 * away.
 */
package unnamed;

import android.content.pm.PackageStats;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PackageStatsResumer extends AritySuspendLambda implements Function2 {
   public final hjy continuation;
   public final PackageStatsObserver owner;
   public final PackageStats stats;
   public final boolean success;

   public PackageStatsResumer(PackageStatsObserver owner, PackageStats stats, boolean success, hjy continuation, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.stats = stats;
      this.success = success;
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      PackageStatsResumer resumer = (PackageStatsResumer)this.create((ContextProvider)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      resumer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PackageStatsObserver owner = this.owner;
      PackageStats stats = this.stats;
      boolean success = this.success;
      hjy continuation = this.continuation;
      return new PackageStatsResumer(owner, stats, success, continuation, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown here before anything is stored.
      ResultKt.throwOnFailure(result);
      NotificationHolder holder = this.owner.holder;
      PackageStats stats = this.stats;
      boolean success = this.success;
      // Storing happens before resuming, so the resumed code finds the stats already in the
      // holder.
      holder.store(stats, success);
      this.continuation.resumeWith(success);
      return Unit.INSTANCE;
   }
}
