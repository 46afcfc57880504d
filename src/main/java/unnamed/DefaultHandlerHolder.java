/*
 * Exposes one shared instance of a BaseHandler implementation that adds no members of its own.
 */
package unnamed;

public final class DefaultHandlerHolder implements BaseHandler {
   public static final DefaultHandlerHolder INSTANCE = new DefaultHandlerHolder();
}
