/*
 * Wraps an iz1 delegate, held unchanged, as an AdapterContract.
 */
package unnamed;

import dramerex.iz1;

public final class SdkAdapter implements AdapterContract {
    public final iz1 delegate;

    public SdkAdapter(iz1 delegate) {
        this.delegate = delegate;
    }
}
