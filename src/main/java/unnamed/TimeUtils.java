/*
 * Day helpers of the date pickers: normalize turns a local time into the picker's selection value
 * (the UTC midnight of that calendar date, ExceptionMapper.convertTime).
 */
package unnamed;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long normalize(long localMillis) {
        return ExceptionMapper.convertTime(localMillis);
    }

    // Billing helpers of the R8-merged callbacks (TaggedHolder): Trace2.isOk under the callers' name.
    public static boolean isOk(com.android.billingclient.api.BillingResult result) {
        return Trace2.isOk(result);
    }

    // A purchase's product id: the first of its products (a purchase of one product, as the app sells).
    public static String getProductId(com.android.billingclient.api.Purchase purchase) {
        java.util.List<String> products = purchase.getProducts();
        return products.isEmpty() ? null : products.get(0);
    }

    // Trace2.createBillingResult under the callers' name.
    public static com.android.billingclient.api.BillingResult createResult(android.content.Context context, int code, String message) {
        return Trace2.createBillingResult(context, code, message);
    }

    // The bar layers' name for DateUtil.roundToHalfHour (the half-hour slot a bar time is keyed by).
    public static long roundUpToHalfHour(long ms) {
        return DateUtil.roundToHalfHour(ms);
    }
}
