/*
 * Resets a Clearable (ActivityWindowHelper's reset role).
 */
package unnamed;

public interface ClearHandler {
    void reset(Clearable stream);
}
