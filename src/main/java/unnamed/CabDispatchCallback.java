/*
 * On failure, tries to dispatch the request again through the pool using a call found for the
 * original. If that call is missing or rejected, it dispatches code 2 and looks up and tries once
 * more. When that also fails, it delivers a result built from the request and token. canRetry
 * always declines retries.
 */
package unnamed;

public final class CabDispatchCallback extends Callback {
	public final Tracker pool;
	public final DispatchRequest request;
	public final CallNode call;
	public final Object token;

	public CabDispatchCallback(Tracker pool, DispatchRequest request, CallNode call, Object token) {
		this.pool = pool;
		this.request = request;
		this.call = call;
		this.token = token;
	}

	@Override
	public final boolean canRetry() {
		return false;
	}

	@Override
	public final void onFailure(Throwable t) {
		CallNode call = this.call;
		CallNode fallbackData = Tracker.findCall(call);
		Tracker pool = this.pool;
		DispatchRequest request = this.request;
		Object token = this.token;
		if (fallbackData == null || !pool.tryDispatch(request, fallbackData, token)) {
			request.dispatcher.dispatch(new IndexedCode(2), 2);
			CallNode secondaryData = Tracker.findCall(call);
			if (secondaryData == null || !pool.tryDispatch(request, secondaryData, token)) {
				pool.deliver(pool.buildResult(request, token));
			}
		}
	}
}
