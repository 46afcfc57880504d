/*
 * One Runnable type whose kind selects the action on sink: rethrow a failure, wait on a future,
 * refresh, push a timestamp into state, or evict a cache. Kind 1 hands a failure to kind 0 on the
 * main thread, so an ExecutionException from the future ends up thrown there.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import com.google.android.gms.measurement.internal.zzfy;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.android.gms.measurement.internal.zzic;

public final class AsyncTaskRunnable implements Runnable
{

	public final byte kind;
	public final Object sink;

	public AsyncTaskRunnable(Object sink, byte kind)
	{
		this.kind = kind;
		this.sink = sink;
	}

	public void run()
	{
		switch (kind)
		{
			case 0:
				ExecutionException ex = (ExecutionException) sink;
				// Wraps only the cause, so the thrown exception shows the original failure.
				throw new RuntimeException(ex.getCause());

			case 1:
				ListenableFuture futur = (ListenableFuture) sink;
				try
				{
					EventQueries.getFutureResult(futur);
				}
				catch (ExecutionException e)
				{
					AsyncTaskRunnable task = new AsyncTaskRunnable(e, (byte) 0);
					// Double-checked lazy creation of one shared main-looper handler; the second
					// null check stops two threads from each creating one.
					if (LazyMainHandler.handler == null)
						synchronized (LazyMainHandler.lock)
						{
							if (LazyMainHandler.handler == null)
								LazyMainHandler.handler = new Handler(Looper.getMainLooper());
						}
					LazyMainHandler.handler.post(task);
					return;
				}
				break;

			case 2:
				AbstractFuture future = (AbstractFuture) sink;
				try
				{
					// Kinds 2 and 4 only wait for the result and discard any exception.
					EventQueries.getFutureResult(future);
				}
				catch (Exception ex3)
				{
				}
				break;

			case 3:
				Refreshable refreshable = (Refreshable) sink;
				refreshable.refresh();
				break;

			case 4:
				AbstractFuture future2 = (AbstractFuture) sink;
				try
				{
					EventQueries.getFutureResult(future2);
				}
				catch (Exception ex2)
				{
					if (Log.isLoggable("StorageInfoHandler", Log.DEBUG));
				}
				break;

			case 5:
				DispatchReceiver dispatchReceiver = (DispatchReceiver) sink;
				zzic holder = (zzic) dispatchReceiver.target;
				Long latest = (Long) zzfy.zzC.zzb(null);
				holder.zzx().zzh(latest);
				break;

			default:
				ViewCache2 pool = (ViewCache2) sink;
				Iterator iterator = pool.entries.values().iterator();
				while (iterator.hasNext())
				{
					CacheEvictable entry = (CacheEvictable) iterator.next();
					// Removing through the iterator avoids a ConcurrentModificationException while
					// each entry is evicted.
					entry.evict(4);
					iterator.remove();
				}
		}
	}
}
