/*
 * Adapts two callback interfaces onto one coroutine `Continuation`. Each callback resumes the
 * continuation once with a result derived from the callback. An inactive continuation still gets
 * resumed, with a neutral value (null or false).
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class ResultCallbackAdapter implements ResultListener, CompletionListener {
	public final Continuation continuation;
	
	public ResultCallbackAdapter(Continuation continuation) {
		super();
		this.continuation = continuation;
	}
	
	/**
	 * Resumes with the result list only when the response code is 0. Any other code, or an
	 * inactive state, resumes with null. An exception thrown while resuming is reported, not
	 * rethrown to the caller.
	 */
	@Override
	public void onResult(QueryResult result, List results) {
		Continuation sub = continuation;
		try {
			if (sub.getState() instanceof InactiveState)
			 	sub.resumeWith(null);
			else{
				if (result.responseCode == 0){
					sub.resumeWith(results);
				} else {
					sub.resumeWith(null);
				}
			}
		} catch (Exception e){
			BaseApplication app = BaseApplication.INSTANCE;
			ErrorReporter.reportError("", e);
		}
	}
	

	/**
	 * Resumes with false when the continuation's context is no longer active. Otherwise it resumes
	 * with whether the task succeeded.
	 */
	@Override
	public void onComplete(PendingTask obj) {
		Continuation sub = continuation;
		if (!CollectionSuspender.isActive(sub.context)){
			sub.resumeWith(false);
		} else {
			if (obj.isSuccessful()){
				sub.resumeWith(true);
			} else {
				sub.resumeWith(false);
			}
		}
	}
}
