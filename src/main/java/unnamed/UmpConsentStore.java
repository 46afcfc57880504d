/*
 * Stores an Android context and two HashMaps that start empty. It also defines a shared
 * ConsentKeySet built from a count and a list of consent key names. The code shown only constructs
 * the store.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class UmpConsentStore {

    public static final ConsentKeySet CONSENT_KEYS = ConsentKeySet.of(
            5, "UMP_CoMoAdStoragePurposeConsentStatus",
            "UMP_CoMoAdUserDataPurposeConsentStatus",
            "UMP_CoMoAdPersonalizationPurposeConsentStatus",
            "UMP_CoMoAnalyticsStoragePurposeConsentStatus",
            "IABTCF_gdprApplies");

    public final HashMap prefs = new HashMap();
    public final HashMap cache = new HashMap();
    public final Context context;

    public UmpConsentStore(Context context) {
        super();
        this.context = context;
    }
}
