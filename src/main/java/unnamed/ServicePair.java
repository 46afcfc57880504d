/*
 * Immutable holder that pairs a ConditionalBase with the producer scope of its constraint flow, both set once at
 * construction.
 */
package unnamed;

public final class ServicePair {

	public final ConditionalBase first;

	public final kotlinx.coroutines.channels.ProducerScope second;

	public ServicePair(ConditionalBase first, kotlinx.coroutines.channels.ProducerScope second) {
		this.first = first;
		this.second = second;
	}
}
