/*
 * Marker super-interface of the handler types R8 merged here (ErrorCallback, AdRequestHandler,
 * DefaultHandlerHolder); it declares nothing of its own.
 */
package unnamed;

public interface BaseHandler {
}
