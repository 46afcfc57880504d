/*
 * Stand-in for the library-private factory that holds the application (TypedWrapper.createSession
 * reads only its application field).
 */
package unnamed;

public class BundleReaderFactory {
    public Object application;

    public BundleReaderFactory(Object application) {
        this.application = application;
    }
}
