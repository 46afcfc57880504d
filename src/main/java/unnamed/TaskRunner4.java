/*
 * Loads a SettingsResponse on an executor and hands out results from a single pending future.
 * getOrStartFuture keeps that future under the object's lock and starts a new file store read when
 * there is none, or when the last one started but did not succeed. getCachedResult returns a
 * result that has already succeeded without waiting. Otherwise it waits up to five seconds through
 * awaitResult and returns null on timeout, failure or interrupt. loadAsync runs WriteStoreCallable
 * with the old settings and composes CacheUpdateContinuation onto it.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskRunner4 {
  public static final HashMap CACHE = new HashMap();
  public static final ModeExecutor SAME_THREAD = new ModeExecutor((byte) 2);

  public final Executor executor;
  public final FileStore fetcher;
  public AsyncResultImpl pendingFuture;

  public TaskRunner4(Executor executor, FileStore fetcher) {
    this.executor = executor;
    this.fetcher = fetcher;
    this.pendingFuture = null;
  }

  /**
   * Blocks for at most five seconds, with one listener attached for success, failure and
   * completion on a same-thread executor. A timeout throws TimeoutException, a failed future
   * throws ExecutionException wrapping its error, and otherwise the result is returned.
   */
  public static Object awaitResult(AsyncResult future) throws InterruptedException, ExecutionException, TimeoutException {
    AuthCallStep latch = new AuthCallStep((byte) 11);

    ModeExecutor sameThread = SAME_THREAD;
    future.addSuccessListener(sameThread, latch);
    future.addFailureListener(sameThread, latch);
    future.addCompleteListener(sameThread, latch);

    CountDownLatch payload = (CountDownLatch) latch.payload;

    boolean awaited = payload.await(5, TimeUnit.SECONDS);
    if (!awaited) {
      throw new TimeoutException("Task await timed out.");
    } else if (!future.isSuccessful()) {
      throw new ExecutionException(future.getError());
    } else {
      return future.getResult();
    }
  }

  public final SettingsResponse getCachedResult() {
    // Only this fast path holds the lock; the wait below runs outside it, so a slow read does not
    // keep this object locked.
    synchronized (this) {
      AsyncResultImpl vr = this.pendingFuture;

      if ((vr != null) && vr.isSuccessful()) {
        return (SettingsResponse) this.pendingFuture.getResult();
      }
    }

    try {
      return (SettingsResponse) awaitResult(this.getOrStartFuture());
    } catch (InterruptedException | ExecutionException | TimeoutException e) {
      return null;
    }
  }

  public final synchronized AsyncResult getOrStartFuture() {
    AsyncResultImpl vr = this.pendingFuture;
    // After a read that started and failed, the next call replaces pendingFuture with a fresh
    // read; any other existing future is returned as is and shared by all callers.
    if ((vr == null) || (vr.isStarted() && !this.pendingFuture.isSuccessful())) {
      Executor executor = this.executor;
      FileStore fetcher = this.fetcher;
      ReadStoreCallable action = new ReadStoreCallable(fetcher, (byte) 0);
      this.pendingFuture = CompletableHelper.supplyAsync(action, executor);
    }

    return this.pendingFuture;
  }

  public final AsyncResultImpl loadAsync(SettingsResponse oldSettings) {
    WriteStoreCallable supplier = new WriteStoreCallable(this, oldSettings, (byte) 0);
    Executor executor = this.executor;

    AsyncResultImpl future = CompletableHelper.supplyAsync(supplier, executor);

    CacheUpdateContinuation action = new CacheUpdateContinuation(this, oldSettings, (byte) 3);

    // The continuation receives this runner and the old settings and runs on the same executor
    // after the first step completes.
    return future.thenCompose(executor, action);
  }
}
