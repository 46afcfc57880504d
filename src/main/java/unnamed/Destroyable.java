/*
 * Something that releases its resources when destroyed: the delegate TypedHolder2 hands its own
 * destroy() to (getDelegate).
 */
package unnamed;

public interface Destroyable {
    void destroy();
}
