/*
 * Stands in for the subscription-update options of the copy of BillingFlowParams.Builder that
 * BillingPurchaseTask fills before the launch (enabled: the default update params are wanted). The
 * real builder that AdAndBillingCallbacks.buildBillingFlowParams now uses sets them itself.
 */
package unnamed;

public final class FlowOptions {
    public boolean enabled;
}
