/*
 * Adds nothing; it forwards its ValueProvider2 to the p01 constructor.
 */
package unnamed;

import dramerex.p01;

public final class WrappedRequestBuilder extends p01 {
    public WrappedRequestBuilder(ValueProvider2 wrapper) {
        super(wrapper);
    }
}
