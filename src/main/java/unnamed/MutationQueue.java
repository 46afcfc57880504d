/*
 * Keeps at most one active Mutation. A new mutation replaces the current one unless its priority
 * is lower, and the replaced mutation's gate is cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationQueue {
	
	public final AtomicReference<Mutation> current = new AtomicReference<Mutation>(null);
	public final CoroutineJob gate = new CoroutineJob();
	public final void submit(Mutation mutation) {
		while (true) {
			Mutation previous = current.get();
			// A lower priority throws before any swap, so the current mutation is left running; an
			// equal priority replaces it.
			if (previous != null && mutation.priority.compareTo(previous.priority) < 0) {
				throw new CancellationException("Current mutation had a higher priority");
			}
			// Retry the swap as long as no other mutation replaced the previous one
			do {
				if (current.compareAndSet(previous, mutation)) {
					if (previous != null) {
						// Cancelled only after a successful swap, so only the mutation that was
						// actually displaced is interrupted.
						previous.gate.cancel(new MutationInterrupted("Mutation interrupted", (byte) 0));
					}
					return;
				}
			} while (current.get() == previous);
		}
	}
}
