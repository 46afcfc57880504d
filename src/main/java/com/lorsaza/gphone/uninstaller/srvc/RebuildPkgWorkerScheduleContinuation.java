/*
 * Holds the suspended state of the RebuildPkgWorker companion's _Schedule coroutine, keeping the
 * WorkManagerImpl and context alive between its suspension points. On resumption, invokeSuspend
 * saves the result, sets the label's top bit and calls the static _Schedule again with its owner
 * and this continuation.
 */
package com.lorsaza.gphone.uninstaller.srvc;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

import unnamed.ContinuationImpl;
import unnamed.DebugMetadata;
import unnamed.Continuation3;

@DebugMetadata(c = "com.lorsaza.gphone.uninstaller.srvc.RebuildPkgWorker$Companion", f = "RebuildPkgDailyWorker.kt", l = {227, 278}, m = "_Schedule")
public final class RebuildPkgWorkerScheduleContinuation extends ContinuationImpl {
  public WorkManagerImpl workManager;
  public Context context;
  public Object result;
  public int label;

  public RebuildPkgWorkerScheduleContinuation(RebuildPkgWorker.Companion owner, Continuation3<? super RebuildPkgWorkerScheduleContinuation> completion) {
    super((Continuation3) completion);

    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting Integer.MIN_VALUE changes only the top bit, so the lower bits still name the
    // suspension point to continue from.
    this.label |= Integer.MIN_VALUE;
    return RebuildPkgWorker.Companion._Schedule(this.owner, (Context) null, this);
  }

  public final RebuildPkgWorker.Companion owner;
}
