/*
 * Answers ad-consent questions from two sources. One is the IAB TCF strings that a consent
 * platform stores in the default SharedPreferences. The other is the UMP ConsentInformation,
 * obtained lazily through consentInformationLazy. The ad-eligibility checks first ask
 * isGdprApplies and only then call hasVendorAndPurposeConsent, which reads four TCF strings and
 * tests single positions with isConsentGranted. isConsentObtained and isPrivacyOptionsRequired
 * read the shared ConsentInformation through its public API.
 * formatFormError turns a UMP FormError into a log line.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NetworkUtil {
    public static final Lazy consentInformationLazy;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        consentInformationLazy = LazyKt.lazy(new ConsentInfoProvider());
    }

    /**
     * Needs only purpose 1 in the consent string, plus the consent or legitimate-interest check on
     * ids 2, 7, 9 and 10; outside GDPR it always returns true.
     */
    public static final boolean canShowNonPersonalizedAds(Context context) {
        if (isGdprApplies(context)) {
            return NetworkUtil.hasVendorAndPurposeConsent(context, Collections.singletonList(1), java.util.Arrays.asList(new Integer[]{2, 7, 9, 10}));
        }
        return true;
    }

    /**
     * Stricter than canShowNonPersonalizedAds: purposes 1, 3 and 4 must all be consented, with the
     * same second list; outside GDPR it always returns true.
     */
    public static final boolean canShowPersonalizedAds(Context context) {
        if (isGdprApplies(context)) {
            return NetworkUtil.hasVendorAndPurposeConsent(context, java.util.Arrays.asList(new Integer[]{1, 3, 4}), java.util.Arrays.asList(new Integer[]{2, 7, 9, 10}));
        }
        return true;
    }

    public static ConsentInformation getConsentInformation() {
        return (ConsentInformation) consentInformationLazy.getValue();
    }

    /**
     * Every id in purposeIds must be '1' in the purpose consent string. After that the result is
     * false unless vendor consent is granted. If it is, each id in vendorIds is looked up in the
     * purpose strings and passes when it is set with legitimate interest for both purpose and
     * vendor, or set in the purpose consent string. Missing or null strings become empty, so every
     * lookup on them fails. Example: purpose consents "1011" with purposeIds [1, 3] pass, while
     * [2] returns false.
     */
    public static boolean hasVendorAndPurposeConsent(Context context, List purposeIds, List vendorIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String str = "";
        String purposeConsent = prefs.getString("IABTCF_PurposeConsents", "");
        if (purposeConsent == null) {
            purposeConsent = "";
        }
        String purposeLegitInt = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        if (purposeLegitInt == null) {
            purposeLegitInt = "";
        }
        String vendorConsent = prefs.getString("IABTCF_VendorConsents", "");
        if (vendorConsent == null) {
            vendorConsent = "";
        }
        String vendorLegitInt = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        if (vendorLegitInt != null) {
            str = vendorLegitInt;
        }
        // Bit 755 of the vendor consent and legitimate-interest strings.
        boolean vendorConsentGranted = isConsentGranted(755, vendorConsent);
        boolean vendorLegitIntGranted = isConsentGranted(755, str);
        if (!(purposeIds instanceof Collection) || !purposeIds.isEmpty()) {
            Iterator iterator = purposeIds.iterator();
            while (iterator.hasNext()) {
                int intValue = ((Number) iterator.next()).intValue();
                if (!isConsentGranted(intValue, purposeConsent)) {
                    return false;
                }
            }
        }
        if (vendorConsentGranted) {
            if (!(vendorIds instanceof Collection) || !vendorIds.isEmpty()) {
                Iterator iterator2 = vendorIds.iterator();
                while (iterator2.hasNext()) {
                    int intValue2 = ((Number) iterator2.next()).intValue();
                    // Inside this branch vendorConsentGranted is already true, so the second half
                    // reduces to the purpose-consent bit alone.
                    if (!(isConsentGranted(intValue2, purposeLegitInt) && vendorLegitIntGranted
                            || isConsentGranted(intValue2, purposeConsent) && vendorConsentGranted)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Positions are 1-based: i is compared with the length and char i-1 is read. For "0101", i = 2
     * gives true, and i = 5 gives false because the string is too short.
     */
    public static boolean isConsentGranted(final int i, String str) {
        if (str.length() >= i && str.charAt(i - 1) == '1') {
            return true;
        }
        return false;
    }

    /**
     * Consent allows requesting ads when the UMP status is NOT_REQUIRED (1) or OBTAINED (3).
     */
    public static boolean isConsentObtained() {
        int consentStatus = getConsentInformation().getConsentStatus();
        // Only statuses 1 and 3 allow requesting ads.
        return consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
                || consentStatus == ConsentInformation.ConsentStatus.OBTAINED;
    }

    /**
     * Codes 1 to 4 map to names and anything else to UNKNOWN; code 3 yields "Error
     * INVALID_OPERATION(3), " followed by the error's message.
     */
    public static String formatFormError(FormError error) {
        int errorCode = error.getErrorCode();
        return "Error " + (errorCode != 1
                ? errorCode != 2 ? errorCode != 3 ? errorCode != 4 ? "UNKNOWN" : "TIME_OUT" : "INVALID_OPERATION" : "INTERNET_ERROR"
                : "INTERNAL_ERROR") + "(" + error.getErrorCode() + "), " + error.getMessage();
    }

    /**
     * Any stored value other than 1, including a missing key, counts as GDPR not applying.
     */
    public static final boolean isGdprApplies(Context context) {
        return 1 == PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0);
    }

    /**
     * Reads the requirement status from the same lazy ConsentInformation; only REQUIRED gives
     * true.
     */
    public static final boolean isPrivacyOptionsRequired() {
        return NetworkUtil.getConsentInformation().getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Gives the UMP consent information of the app (created on first use). */
    public static final class ConsentInfoProvider implements FactoryProvider<ConsentInformation> {
        @Override
        public ConsentInformation invoke() {
            return UserMessagingPlatform.getConsentInformation(BaseApplication.instance);
        }
    }

    /** Whether the device has a connected network (MiscUtils.isNetworkConnected on the app context). */
    public static boolean isOnline() {
        return MiscUtils.isNetworkConnected(CoroutineUtils.getAppContext());
    }

    /** isOnline under the name AppOpenAdManager calls. */
    public static boolean isConnected() {
        return isOnline();
    }

    public static boolean isAvailable() {
        return isOnline();
    }

    /** Whether the device has a connected network (the form MainWndBase's retry step calls with its window). */
    public static boolean isConnected(android.content.Context context) {
        return MiscUtils.isNetworkConnected(context);
    }

    /**
     * Whether background data is restricted for this app (Data Saver on and the app not exempted),
     * so network work should wait.
     */
    public static boolean isRestricted(android.content.Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return cm != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                && cm.getRestrictBackgroundStatus() == android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
