/*
 * Node element that carries a callback into a NodeState: createState builds a fresh state and
 * configure updates an existing one, both setting the same callback and flags. Equality compares
 * the callbacks by reference, and hashing uses the callback's hashCode.
 */
package unnamed;

final class SubscriptionAdapter extends NodeElement2 {
	public final Function1 callback;

	public SubscriptionAdapter(Function1 callback) {
		this.callback = callback;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SubscriptionAdapter)) {
			return false;
		} else {
			Function1 otherCallback = ((SubscriptionAdapter) other).callback;
			return this.callback == otherCallback;
		}
	}

	@Override
	public final int hashCode() {
		return this.callback.hashCode();
	}

	@Override
	public final void configure(DiffResult result) {
		NodeState state = (NodeState) result;
		state.callback = this.callback;
		// Must equal the flags value in createState so that a reconfigured state matches a freshly
		// created one.
		state.flags = -9223372034707292160L;
	}

	@Override
	public final DiffResult createState() {
		NodeState node = new NodeState();
		node.callback = this.callback;
		node.flags = -9223372034707292160L;
		return node;
	}
}
