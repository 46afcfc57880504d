/*
 * Single-method contract that takes a Task and returns an untyped result.
 */
package unnamed;

public interface Processor {
    Object process(com.google.android.gms.tasks.Task task) throws Exception;
}
