/*
 * Instantiates an adapter by class name through its no-argument constructor and wraps it according
 * to the requested mode and ad format. It returns null when the class cannot be loaded or created,
 * or when no wrapper fits.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

public final class AdapterLoader {
    /**
     * Bits of counter override the other arguments: bit 2 forces isBanner to false, bit 8 forces
     * the format to UNKNOWN, and bit 4 must be set for the mediation path. For example, counter 6
     * clears isBanner and allows mediation while keeping the given format.
     */
    public static AdapterWrapper createAdapter(AdapterLoader loader, String adapterClass, boolean isBanner, dramerex.j53 adFormat, int counter) {
        if ((counter & 2) != 0) {
            isBanner = false;
        }
        boolean mediationDisabled = (counter & 4) == 0;
        if ((counter & 8) != 0) {
            adFormat = dramerex.j53.UNKNOWN;
        }
        loader.getClass();
        try {
            Object newInstance = Class.forName(adapterClass).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            if (isBanner) {
                if (newInstance instanceof RtbAdapter) {
                    return new dramerex.u83((RtbAdapter) newInstance);
                }
            } else {
                // The mediation wrapper requires the interface that matches the format, so an
                // UNKNOWN format never takes this branch and can still reach the CustomAdapter
                // check.
                if ((newInstance instanceof MediationAdapterBase)
                        && ((adFormat == dramerex.j53.BANNER && newInstance instanceof MediationBannerAdapter)
                        || (adFormat == dramerex.j53.INTERSTITIAL && newInstance instanceof MediationInterstitialAdapter)
                        || (adFormat == dramerex.j53.NATIVE && newInstance instanceof MediationNativeAdapter))
                        && !mediationDisabled) {
                    return new dramerex.rc2((MediationAdapterBase) newInstance);
                }
                if (newInstance instanceof CustomAdapter) {
                    return new dramerex.qv1((CustomAdapter) newInstance);
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
