/*
 * The scope LambdaDispatcher2 kind 2 is invoked in (cast, never read).
 */
package unnamed;

public interface RequestScope {
}
