/*
 * Stand-in for the UMP SDK's internal consent-form loader as TaggedRunnable kind 17 calls it:
 * request(onLoaded, onFailed). The UMP SDK is not served (stubs/com/google/android/ump): no form ever
 * loads, so a request always fails.
 */
package unnamed;

public final class ConsentForm {
    public void request(FileLocator onLoaded, Object onFailed) {
        if (onFailed instanceof Runnable) {
            ((Runnable) onFailed).run();
        }
    }
}
