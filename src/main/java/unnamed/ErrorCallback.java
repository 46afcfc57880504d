/*
 * A BaseHandler subtype whose single added method, onError, receives a Throwable.
 */
package unnamed;

public interface ErrorCallback extends BaseHandler {
    void onError(Throwable th);
}
