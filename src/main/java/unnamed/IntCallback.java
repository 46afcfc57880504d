/*
 * Callback that receives one int result.
 */
package unnamed;

public interface IntCallback {
    void onResult(int ret);
}
