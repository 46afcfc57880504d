/*
 * Stand-in for the closeable resource a library produceState holder keeps (CleanupTask kind 6 closes it when
 * the composable leaves).
 */
package unnamed;

public interface ResourceHandle {
    void close();
}
