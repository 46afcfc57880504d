/*
 * Stand-in for the Google Mobile Ads next-gen SDK's ad load component (not served) as AdBannerView
 * reads it: loaderProvider gives the load's job (a CancelReason), null when nothing loads.
 */
package unnamed;

public final class AdLoadComponent {
    public final ComponentProvider loaderProvider;

    public AdLoadComponent(ComponentProvider loaderProvider) {
        this.loaderProvider = loaderProvider;
    }
}
