/*
 * A colour setting passed through the R8-merged restart lambdas (ComposeLambda6 kind 5's last argument; the
 * left-out CompositeLambda / PointerScopeLambda cast other roles to this name). No members are read.
 */
package unnamed;

public interface ColorSpec {
}
