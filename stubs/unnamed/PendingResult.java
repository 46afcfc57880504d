/*
 * Stand-in for the UMP SDK's consent-info update result. UMP is not served: consent is not required.
 */
package unnamed;

public final class PendingResult {
    public static final int NOT_REQUIRED = 1;
    public final int consentStatus;
    public final boolean formAvailable;

    public PendingResult(int consentStatus, boolean formAvailable) {
        this.consentStatus = consentStatus;
        this.formAvailable = formAvailable;
    }
}
