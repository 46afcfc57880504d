/*
 * Prices of Play billing products for the licence screen. A subscription shows the offer pickOffer
 * chooses (the base plan, the one without an offer id, or else the first offer); its price is the
 * one of that offer's first pricing phase. An in-app product has its one-time price. Prices are
 * in micros (1,000,000 = one unit of the currency); unknown prices are 0.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public abstract class PriceUtils {
    public static ProductDetails.SubscriptionOfferDetails pickOffer(List<ProductDetails.SubscriptionOfferDetails> offers) {
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offer.getOfferId() == null) {
                return offer;
            }
        }
        return offers.get(0);
    }

    public static long getPriceMicros(ProductDetails details) {
        if (details == null) {
            return 0L;
        }
        if ("inapp".equals(details.getProductType())) {
            ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
            return offer != null ? offer.getPriceAmountMicros() : 0L;
        }
        ProductDetails.SubscriptionOfferDetails offer = pickOffer(details.getSubscriptionOfferDetails());
        if (offer == null || offer.getPricingPhases().getPricingPhaseList().isEmpty()) {
            return 0L;
        }
        return offer.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
    }
}
