/*
 * Stands in for the next-gen ads SDK's obfuscated em2: the SDK's application context; a(context, name, attributes, config) starts a root span.
 */
package dramerex;

public class em2 {
    public static n43 a(em2 context, jr0 name, unnamed.EmptyResult attributes, c53 config) {
        return new n43();
    }
}
