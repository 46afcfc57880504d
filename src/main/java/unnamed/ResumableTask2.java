/*
 * Continuation that can report whether it is active, be cancelled with a cause, or be resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public interface ResumableTask2 extends Continuation
{
	boolean isActive();

	boolean cancelWith(Throwable cause);

	void completeWith(Object value);

	void resumeWith2(Object value, Function3 onCancellation);

	BracketedText tryResume(Object value, Function3 onCancellation);
}
