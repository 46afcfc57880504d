/*
 * Stand-in for the storage backend interface of Google's mobile data download file library
 * (com.google.android.libraries.mobiledatadownload.file.spi.Backend, not on Maven Central) as the
 * copied SynchronousFileStorage constructor (TypedWrapper type 25) reads it: each backend serves
 * one URI scheme, named by getName(); two backends under one name are refused.
 */
package unnamed;

public interface Backend {
    /** The URI scheme this backend serves, e.g. "file". */
    String getName();
}
