/*
 * Something whose held state can be dropped (a stream's buffer, a consent controller's form).
 */
package unnamed;

public interface Clearable {
    void clear();
}
