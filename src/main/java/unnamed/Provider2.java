/*
 * Supplies a ListenableFuture (the "Handle") through its single provide() method.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface Provider2 {
    ListenableFuture provide();
}
