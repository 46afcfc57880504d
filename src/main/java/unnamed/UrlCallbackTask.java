/*
 * Delivers a final network request callback: kind 0 calls onCanceled, and any other kind calls
 * onSucceeded.
 */
package unnamed;

import org.chromium.net.UrlResponseInfo;

public final class UrlCallbackTask implements Runnable
{

	public final byte kind;
	public final UrlRequestController controller;
	public final UrlResponseInfo responseInfo;

	public UrlCallbackTask(UrlRequestController controller, UrlResponseInfo responseInfo, byte kind)
	{
		this.kind = kind;
		this.controller = controller;
		this.responseInfo = responseInfo;
	}

	public void run()
	{
		UrlRequestState requestState;
		switch (kind)
		{
			case 0:
				requestState = controller.requestState;

				try
				{
					controller.callback.onCanceled(requestState, responseInfo);
				}
				catch (Exception ex)
				{
					// A throwing callback only marks the request failed, so finish and the count
					// decrement below still run.
					requestState.failed = true;
				}

				controller.finish();
				// Decrements the counter of active requests only after finish, once per delivered
				// callback.
				requestState.counters.activeCount.decrementAndGet();
				break;
			default:
				requestState = controller.requestState;

				try
				{
					controller.callback.onSucceeded(requestState, responseInfo);
				}
				catch (Exception ex)
				{
					requestState.failed = true;
				}

				controller.finish();
				requestState.counters.activeCount.decrementAndGet();
		}

	}
}
