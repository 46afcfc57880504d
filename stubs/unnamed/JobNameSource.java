/*
 * Stand-in for the library-private source of the job name that TypedWrapper.process queries by.
 */
package unnamed;

public interface JobNameSource {
    String getName();
}
