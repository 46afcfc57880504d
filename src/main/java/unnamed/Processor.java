/*
 * Single-method contract that takes a Task and returns an untyped result.
 */
package unnamed;

public interface Processor {
    Object process(Task task);
}
