/*
 * Stand-in for javax.activation's DataContentHandlerFactory as the copied DataHandler code in
 * ConfigLoader.getCache asks it: the app registers no content handlers, so create finds none for
 * any MIME type and the data source's own stream is used.
 */
package unnamed;

public class ContentHandlerRegistry {
    private static final ContentHandlerRegistry DEFAULT = new ContentHandlerRegistry();

    public static ContentHandlerRegistry get() {
        return DEFAULT;
    }

    public ExportCodec create(String mimeType) {
        return null;
    }
}
