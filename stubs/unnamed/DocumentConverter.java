/*
 * Stand-in for androidx.appsearch.app.DocumentClassFactory (AppSearch is not served from Maven
 * Central here): the generated per-@Document converter class WebMessageBridge's copy of
 * DocumentClassFactoryRegistry looks up by name ("$$__AppSearch__..."). No member is called.
 */
package unnamed;

public interface DocumentConverter {
}
