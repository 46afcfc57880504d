/*
 * Builds, once at class load, the shared "Phenotype.API" descriptor from a new AdHelper and an
 * ApiClientFactory.
 */
package unnamed;

public abstract class PhenotypeApiHolder {
    public static final BillingCallbackWrapper PHENOTYPE_API;
    static {
        AdHelper adHelper = new AdHelper();
        ApiClientFactory clientFactory = new ApiClientFactory((byte) 8);
        PHENOTYPE_API = new BillingCallbackWrapper("Phenotype.API", clientFactory, adHelper, (byte) 1);
    }
}
