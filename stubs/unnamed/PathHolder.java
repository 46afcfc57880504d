/*
 * Stand-in for the library-private draw node whose path LambdaDispatcher2 kind 9 fills with a brush
 * after the content (a drawWithContent block); the path is read on every draw.
 */
package unnamed;

public final class PathHolder {
    public Path2 path;
}
