/*
 * Stands in for Guava's AbstractFuture under the name ComposeUiHelper's atomic helper gives it where it
 * swaps the listener and waiter stacks (the fields are FutureBase's).
 */
package unnamed;

public abstract class FutureCore extends FutureBase {
}
