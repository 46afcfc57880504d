/*
 * Sets a preference's summary about personalized ads from the consent state.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.R;

public abstract class PersonalAdsPrefs {
    /**
     * Outside GDPR the summary is always the yes message. Inside GDPR, missing consent gives an
     * empty summary, and obtained consent picks the yes or no message by canShowPersonalizedAds.
     */
    public static void bindAdsSummary(Preference rPrf) {
        Context ctx = rPrf.getContext();
        // consent questions apply where GDPR applies
        boolean vip = NetworkUtil.isGdprApplies(ctx);
        if (vip) {
            if (NetworkUtil.isConsentObtained()) {
                if (NetworkUtil.canShowPersonalizedAds(ctx)) {
                    rPrf.setSummary(R.string.bab_person_ads_yes_msg);
                } else {
                    rPrf.setSummary(R.string.bab_person_ads_no_msg);
                }
            } else {
                rPrf.setSummary("");
            }
        } else {
            rPrf.setSummary(R.string.bab_person_ads_yes_msg);
        }
    }
}
