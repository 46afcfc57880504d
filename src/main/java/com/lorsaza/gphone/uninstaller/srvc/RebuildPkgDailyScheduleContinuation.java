/*
 * Holds the suspended state of the companion's _Schedule coroutine, keeping the context and
 * companion across suspension along with the resumed result and label. When resumed, invokeSuspend
 * records the result, sets the label's top bit and calls the static _Schedule with its owner and
 * this continuation.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.content.Context;

import unnamed.ContinuationImpl;
import unnamed.DebugMetadata;
import unnamed.Continuation3;

@DebugMetadata(c = "com.lorsaza.gphone.uninstaller.srvc.RebuildPkgDailyWorker$Companion", f = "RebuildPkgDailyWorker.kt", l = 278, m = "_Schedule")
public final class RebuildPkgDailyScheduleContinuation extends ContinuationImpl {
  public Context context;
  public RebuildPkgDailyWorker.Companion companion;
  public Object result;
  public int label;

  public RebuildPkgDailyScheduleContinuation(RebuildPkgDailyWorker.Companion owner, Continuation3<? super RebuildPkgDailyScheduleContinuation> completion) {
    super((Continuation3) completion);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the top bit is set; the lower bits keep the step number reached before suspension.
    this.label |= Integer.MIN_VALUE;
    return RebuildPkgDailyWorker.Companion._Schedule(this.owner, (Context) null, this);
  }

  public final RebuildPkgDailyWorker.Companion owner;
}
