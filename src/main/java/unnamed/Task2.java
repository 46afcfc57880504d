package unnamed;

/**
 * Has a single method, so it can be implemented by a lambda.
 */
public interface Task2 {
    /**
     * Runs the task.
     */
    void run();
}
