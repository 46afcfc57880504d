/*
 * Wraps a ParsedMessage in a HandlerBase and adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingHandler extends HandlerBase {

	public DelegatingHandler(ParsedMessage uiJob) {
		super(uiJob);
	}
}
