/*
 * Holds the suspended state of the companion's DoRebuildPkgWork coroutine: the saved context, the
 * latest resumed result and the label. On resumption, invokeSuspend stores the result, sets the
 * label's top bit and calls DoRebuildPkgWork again, passing this continuation in.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.content.Context;

import unnamed.ContinuationImpl;
import unnamed.DebugMetadata;
import unnamed.Continuation3;

@DebugMetadata(c = "com.lorsaza.gphone.uninstaller.srvc.RebuildPkgDailyWorker$Companion", f = "RebuildPkgDailyWorker.kt", l = 123, m = "DoRebuildPkgWork$AppUsage_freeRelease")
public final class DoRebuildPkgWorkContinuation extends ContinuationImpl {
  public Object result;
  public Context context;
  public int label;

  public DoRebuildPkgWorkContinuation(RebuildPkgDailyWorker.Companion owner, Continuation3<? super DoRebuildPkgWorkContinuation> completion) {
    super((Continuation3) completion);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Integer.MIN_VALUE sets only the top bit, so the step number held in the lower bits is kept.
    this.label |= Integer.MIN_VALUE;
    return this.owner.DoRebuildPkgWork((Context) null, this, false);
  }

  public final RebuildPkgDailyWorker.Companion owner;
}
