/*
 * Stand-in for the library holder whose listener CleanupTask kind 10 drops when the composable leaves.
 */
package unnamed;

public class MutableHolder {
    public Object listener;
}
