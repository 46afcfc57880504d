/*
 * Immutable holder that pairs a ConditionalBase with a CancellableDelegate, both set once at
 * construction.
 */
package unnamed;

public final class ServicePair {

	public final ConditionalBase first;

	public final CancellableDelegate second;

	public ServicePair(ConditionalBase first, CancellableDelegate second) {
		this.first = first;
		this.second = second;
	}
}
