/*
 * Wraps a Play Billing Purchase together with the product id it was bought under, and renders
 * readable strings for it. The constructor builds a synthetic order id only when the raw JSON has
 * none. getOrderId prefers that synthetic id and otherwise reads the raw field on each call,
 * returning "nil" when no id exists. Equality depends only on the wrapped Purchase.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class Purchase2 {
    public final String orderId;
    public final String productId;
    public final Purchase purchase;

    public Purchase2(String productId, Purchase purchase) {
        this.productId = productId;
        this.purchase = purchase;
        String orderIdRaw = purchase.getOrderId();
        boolean isEmpty = TextUtils.isEmpty(orderIdRaw);
        String result = null;
        // Only a purchase without an order id gets a generated one; a real id is read on demand.
        if (isEmpty) {
            long purchaseTime = purchase.getPurchaseTime();
            // kk is hour 1–24, so a purchaseTime of 0 formats in UTC as 1970-0101-2400-00000,
            // giving PMT.1970-0101-2400-00000. The fixed US locale and UTC zone make the id the
            // same on every device.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMdd-kkmm-ssSSS", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            StringBuilder sb = new StringBuilder();
            sb.append("PMT.");
            sb.append(format.format(Long.valueOf(purchaseTime)));
            result = sb.toString();
        }
        this.orderId = result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Purchase2)) {
            return false;
        }
        // productId is not compared, so two wrappers with different product ids over equal
        // purchases are equal.
        Purchase other = ((Purchase2) o).purchase;
        return this.purchase.equals(other);
    }

    public final String getFirstProductId() {
        String firstProductId = Trace2.getFirstProductId(this.purchase);
        // A purchase with no first product id yields the literal "nil" rather than null.
        return firstProductId == null ? "nil" : firstProductId;
    }

    /** The product id (the licence screen's name for it). */
    public final String getSku() {
        return this.productId;
    }

    public final String getOrderId() {
        String str = this.orderId;
        if (str != null) {
            return str;
        }
        String orderId = this.purchase.getOrderId();
        boolean isEmpty = TextUtils.isEmpty(orderId);
        String result = null;
        if (!isEmpty) {
            String orderIdNonEmpty = TextUtils.isEmpty(orderId) ? null : orderId;
            if (orderIdNonEmpty != null) {
                result = orderIdNonEmpty;
            }
        }
        // An empty or missing raw id ends here as "nil", never null.
        return result == null ? "nil" : result;
    }

    public final boolean isPurchased() {
        // State 1 is the value toString labels PURCHASED; pending (2) and unspecified (0) return
        // false.
        return this.purchase.getPurchaseState() == 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Purchase purchase = this.purchase;
        int state = purchase.getPurchaseState();
        String stateString;
        if (state == 0) {
            stateString = "UNSPECIFIED_STATE";
        } else if (state == 1) {
            stateString = "PURCHASED";
        } else if (state != 2) {
            stateString = StringUtils2.concatWithInt(state, "UNKNOWN(", ")");
        } else {
            stateString = "PENDING";
        }
        sb.append(stateString);
        sb.append("(");
        sb.append(this.productId);
        sb.append(") ");
        BaseApplication baseApp = BaseApplication.instance;
        sb.append(DateUtils.formatDateTime(CoroutineUtils.getAppContext(), purchase.getPurchaseTime(), 524309));
        sb.append(" ");
        String rawJson = purchase.getOriginalJson();
        // A null raw JSON string is printed as {}, so the output always ends with an object.
        if (rawJson == null) {
            rawJson = "{}";
        }
        sb.append(rawJson);
        return sb.toString();
    }

    /** The purchase's time as the stored-purchase ordering reads it (info.getValue()). */
    public final PurchaseTime info = new PurchaseTime();

    /** The title the stored-purchase ordering falls back to on equal times: the product id. */
    public final String getTitle() {
        return getFirstProductId();
    }

    public final class PurchaseTime {
        /** The purchase time in milliseconds. */
        public long getValue() {
            return purchase.getPurchaseTime();
        }
    }
}
