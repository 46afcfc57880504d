/*
 * Continuation that can report whether it is active, be cancelled with a cause, or be resumed.
 */
package unnamed;

public interface ResumableTask2 extends Continuation3
{
	boolean isActive();

	boolean cancelWith(Throwable cause);

	void completeWith(Object value);

	void resumeWith2(Object value, SuspendFunction3 onCancellation);

	BracketedText tryResume(Object value, SuspendFunction3 onCancellation);
}
