/*
 * Stand-in for the transport runtime's work scheduler that the copied ScheduledWorker factory receives.
 */
package unnamed;

public interface Schedule {
}
