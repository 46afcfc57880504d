/*
 * Stand-in for the library-private holder of the active session's info (TypedWrapper.createSession).
 */
package unnamed;

public interface ActiveSessionHolder {
    Object get();
}
