/*
 * Immutable record of a kind, a priority, params and two callbacks, exposed through SizedResult.
 * invoke passes the target of the head ChainElement in the scope's node to onFailure. When
 * settings are enabled and the head has a lookahead, that lookahead's target is passed instead.
 */
package unnamed;

import java.util.Map;

public final class KeyedCallback implements SizedResult
{
	public final ScopeHolder scope;
	public final int priority;
	public final ArgCallback onSuccess;
	public final ArgCallback onFailure;
	public final LayoutSettings settings;
	public final int kind;
	public final Map params;

	public KeyedCallback(
		int kind,
		int priority,
		Map params,
		ArgCallback onSuccess,
		LayoutSettings settings,
		ScopeHolder scope,
		ArgCallback onFailure )
	{
		this.kind = kind;
		this.priority = priority;
		this.params = params;
		this.onSuccess = onSuccess;
		this.settings = settings;
		this.scope = scope;
		this.onFailure = onFailure;
	}

	@Override
	public final int getPriority() {
		return priority;
	}

	@Override
	public final void invoke() {
		final NodeEntry node = scope.node;
		if ( settings.isEnabled() )
		{
			// The chain head must be a ChainElement, or this cast throws ClassCastException.
			final KeyframeStore block = ( (ChainElement)node.chain.head ).lookahead;
			if ( block != null )
			{
				// Returns early so the callback runs only once.
				onFailure.invoke( block.target );
				return;
			}
		}
		onFailure.invoke( ( (ChainElement)node.chain.head ).target );
	}

	@Override
	public final ArgCallback getFailureCallback() {
		return onSuccess;
	}

	@Override
	public final Map getParams() {
		return params;
	}

	@Override
	public final int getKind() {
		return kind;
	}
}
