/*
 * Resumes an awaiting continuation when the tracked job completes, using the job's final state
 * rather than the cause argument: a CoroutineException resumes with a Failure of its cause, and
 * any other state resumes with its unwrapped value.
 */
package unnamed;

public final class ResumeOnCompletion extends Callback
{
	public final AwaitContinuation2 continuation;

	public ResumeOnCompletion(AwaitContinuation2 continuation)
	{
		this.continuation = continuation;
	}

	@Override
	public final boolean isSkipped()
	{
		return false;
	}

	@Override
	public final void completeWithResult(Throwable cause)
	{
		Tracker job = tracker;
		if (job == null)
		{
			job = null;
		}

		Object fate = job.getState();
		if (fate instanceof CoroutineException)
		{
			continuation.resumeWith(new Failure(((CoroutineException)fate).cause));
		}
		else
		{
			continuation.resumeWith(SdkUtils.unwrapValue(fate));
		}
	}
}
