/*
 * Stand-in for the Google Mobile Ads next-gen SDK's internal task type (not served) that Dispatcher2
 * implements: a Runnable the SDK schedules.
 */
package unnamed;

public interface Task4 extends Runnable {
}
