/*
 * Stand-in for the library-private receiver of TaskSuspendLambda kind 22: a suspend block that binds its
 * one captured value and returns Unit.
 */
package unnamed;

public interface DataBinder {
    void bind(Object value);
}
