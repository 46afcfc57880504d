/*
 * Stand-in for a Google Mobile Ads next-gen SDK internal type (not served) that the copied
 * AdResponseCallback interface names in its signatures. The SDK is not in this build, so none exists.
 */
package unnamed;

public final class AdRequestState {
    private AdRequestState() {
    }
}
