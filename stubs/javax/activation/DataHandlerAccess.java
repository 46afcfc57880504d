/*
 * Not a stand-in for outside code: a door into javax.activation for the copy of
 * DataHandler.getInputStream (unnamed.ModeDispatcher kind 8), which rejects the package-private
 * ObjectDataContentHandler when it wraps no handler for the object's MIME type.
 */
package javax.activation;

public final class DataHandlerAccess {
    private DataHandlerAccess() {
    }

    public static boolean lacksObjectHandler(DataContentHandler handler) {
        return handler instanceof ObjectDataContentHandler && ((ObjectDataContentHandler) handler).getDCH() == null;
    }
}
