/*
 * Base of the fluent future wrappers (Guava's FluentFuture base): an AbstractFuture whose
 * subclasses may forward every future operation to another ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class WrapperSupport extends AbstractFuture {
}
