/*
 * Reads price details from a billing JSON object: the currency code, the formatted price and the
 * amount in micros, where 1990000 micros means 1.99. A missing key gives an empty string or 0.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonAppEntry {

    public final String currencyCode;
    public final String formattedPrice;
    public final long priceMicros;

    public JsonAppEntry(JSONObject json) {
        json.optString("billingPeriod");
        currencyCode = json.optString("priceCurrencyCode");
        formattedPrice = json.optString("formattedPrice");
        priceMicros = json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }
}
