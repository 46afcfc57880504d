/*
 * Serializes two fixed JSON arrays of consent keys and passes each one as the default to the
 * inherited a, together with a flag name and hm.o, then casts whatever comes back to String.
 * getConsentSignals lists keys with their value types. getFullConsentCheckMap pairs each key with
 * a consent_value_match string and a consent_value_type of 1.
 */
package unnamed;

import dramerex.dx;
import dramerex.hm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ConsentSignalsProvider extends hm
{
	/**
	 * The same key fills both "bk" and "sk", and "type" receives dataType.a.
	 */
	public static JsonObject createConsentEntry(String key, dx dataType)
	{
		JsonObject entry = new JsonObject();
		entry.ァ("bk", key);
		entry.ァ("sk", key);
		entry.靃(dataType.a, "type");
		return entry;
	}

	public final String getFullConsentCheckMap()
	{
		JsonArray consentMapArray = new JsonArray();
		dx stringType = dx.STRING;
		JsonObject cookieConsent = new JsonObject();
		// The cookie entry pairs gad_has_consent_for_cookies with "0", and the next pairs
		// IABTCF_gdprApplies with "1"; both use value type 1.
		cookieConsent.ァ("consent_key", "gad_has_consent_for_cookies");
		cookieConsent.ァ("consent_value_match", "0");
		Integer valueType = 1;
		cookieConsent.靃(valueType, "consent_value_type");
		consentMapArray.灒(cookieConsent);

		JsonObject gdprConsent = new JsonObject();
		gdprConsent.ァ("consent_key", "IABTCF_gdprApplies");
		gdprConsent.ァ("consent_value_match", "1");
		gdprConsent.靃(valueType, "consent_value_type");
		consentMapArray.灒(gdprConsent);

		return (String)a("gads:full_consent_check_map", consentMapArray.toString(), hm.o);
	}

	public final String getConsentSignals()
	{
		JsonArray array = new JsonArray();
		dx stringType = dx.STRING;
		// Nineteen entries are added in this fixed order, which the serialized array keeps; only
		// IABConsent_CMPPresent uses BOOLEAN.
		array.灒(createConsentEntry("IABTCF_AddtlConsent", stringType));
		array.灒(createConsentEntry("IABConsent_CMPPresent", dx.BOOLEAN));
		dx numberType = dx.NUMBER;
		array.灒(createConsentEntry("IABTCF_CmpSdkID", numberType));
		array.灒(createConsentEntry("IABConsent_ConsentString", stringType));
		array.灒(createConsentEntry("IABTCF_gdprApplies", numberType));
		array.灒(createConsentEntry("IABGPP_HDR_GppString", stringType));
		array.灒(createConsentEntry("IABGPP_GppSID", stringType));
		array.灒(createConsentEntry("gad_has_consent_for_cookies", numberType));
		array.灒(createConsentEntry("IABConsent_ParsedPurposeConsents", stringType));
		array.灒(createConsentEntry("personalized_ad_status", stringType));
		array.灒(createConsentEntry("IABTCF_PolicyVersion", numberType));
		array.灒(createConsentEntry("IABUSPrivacy_String", stringType));
		array.灒(createConsentEntry("IABTCF_PurposeConsents", stringType));
		array.灒(createConsentEntry("gad_rdp", numberType));
		array.灒(createConsentEntry("IABConsent_SubjectToGDPR", stringType));
		array.灒(createConsentEntry("IABTCF_TCString", stringType));
		array.灒(createConsentEntry("UPTC_UptcString", stringType));
		array.灒(createConsentEntry("IABConsent_ParsedVendorConsents", stringType));
		array.灒(createConsentEntry("UMP_eids", stringType));

		return (String)a("gads:sp:json_string", array.toString(), hm.o);
	}

	public ConsentSignalsProvider(SdkContext sdkContext)
	{
		super(sdkContext);
	}
}
