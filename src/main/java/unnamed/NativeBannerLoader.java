/*
 * Loads one ad into a caller's ViewGroup along one of two paths. With adType 1, loadAd places and
 * starts a supplied blAdMobNativeBannerAdView. With adType 0, it creates an AdBannerView, works
 * out its size and any collapsible extras, and starts an AdLoadRequest. Both paths pass a new oz0
 * bound to this loader. showNext removes the head of queue.items and turns it into one of those
 * loadAd calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;

import java.util.ArrayList;
import java.util.UUID;

public final class NativeBannerLoader {
    public final AdQueue queue;
    /**
     * A load that reaches one of the paths sets one of currentBannerView and currentContainer and
     * clears the other to null.
     */
    public blAdMobNativeBannerAdView currentBannerView;
    public AdBannerView currentContainer;
    public ViewGroup container;
    public int retryCount;

    public NativeBannerLoader() {
        queue = new AdQueue((byte) 3);
        retryCount = 0;
    }

    public final void loadAd(
            final Context context,
            final ViewGroup viewGroup,
            final String adUnitId,
            final int adType,
            final boolean isBannerLarge,
            final boolean showCloseButton,
            final blAdMobNativeBannerAdView view,
            final int x,
            final int y) {

        // Stored before the try, so it is updated even when adType is neither 0 nor 1 or when the
        // load throws.
        container = viewGroup;
        final Bundle bundle = new Bundle();
        // Any Throwable thrown while laying out or starting the load is caught and dropped, so
        // this method never passes an exception to its caller.
        try {
            if (adType == 1) {
                // A null view makes adType 1 do nothing apart from updating container.
                if (view != null) {
                    currentBannerView = view;
                    currentContainer = null;
                    view.setVisibility(View.GONE);
                    // Width is match-parent (-1) only when x is -1 and wrap-content (-2)
                    // otherwise. Height always wraps, and rule 13 with -1 centres the view in the
                    // RelativeLayout parent.
                    final ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(x == -1 ? -1 : -2, -2);
                    final int ruleCenterInParent[] = {13, -1};
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(ruleCenterInParent[0], ruleCenterInParent[1]);
                    viewGroup.addView(view, layoutParams);
                    view.LoadAd(context, adUnitId, x, y, new oz0(context, this));
                }
            } else if (adType == 0) {
                final AdBannerView adBannerView = new AdBannerView(context);
                currentContainer = adBannerView;
                currentBannerView = null;
                dvs adSizeResolved = null;
                int adaptiveAnchorPosition = 0;
                if (isBannerLarge) {
                    final Point point = new Point();
                    DisplayUtils2.getScreenSize(context, point);
                    // Screen pixels are converted to dp first, so the 850 threshold below is
                    // compared in dp.
                    final int dpWidth = DisplayUtils2.pxToDpInt(point.x);
                    final int dpHeight = DisplayUtils2.pxToDpInt(point.y);
                    final Point adaptiveSize = new Point(dpWidth, dpHeight);
                    final int adaptiveWidth = adaptiveSize.x;
                    dvs defaultAnchored = dvs.覾;
                    // A dp height of 850 or more picks the large anchored size, and anything
                    // shorter picks the inline size, which is then capped. On a 400 by 800 dp
                    // screen, the inline size is requested for width 400; if its 碁 is 120, it is
                    // replaced by new dvs(鷫, 100).
                    final boolean isTabletSize = adaptiveSize.y >= 850;
                    if (isTabletSize) {
                        dvs largeAnchor = AdUtils.getLargeAnchoredBannerSize(context, adaptiveWidth, 0);
                        adSizeResolved = largeAnchor;
                    } else {
                        final dvs inlineSize = AdUtils.getInlineBannerSize(context, adaptiveWidth, 0);
                        adSizeResolved = inlineSize;
                    }
                    if (!isTabletSize) {
                        final dvs currentInstance = adSizeResolved;
                        final int maxHeight = 100;
                        if (currentInstance.碁 > maxHeight) {
                            final dvs cappedSize = new dvs(adSizeResolved.鷫, maxHeight);
                            adSizeResolved = cappedSize;
                        }
                    }
                    if (showCloseButton && context instanceof Activity) {
                        final View contentView = BlurCompatActivity.findContentView((Activity) context);
                        if (contentView != null) {
                            final int contentOnScreen[] = new int[2];
                            contentView.getLocationInWindow(contentOnScreen);
                                final int contentTop = contentOnScreen[1];
                                final int contentHeight = contentView.getHeight();
                                final int contentBottom = contentTop + contentHeight;
                                final int adOnScreen[] = new int[2];
                                adOnScreen[0] = 0;
                                adOnScreen[1] = 0;
                                viewGroup.getLocationInWindow(adOnScreen);
                                final int adTop = adOnScreen[1];
                                final int adHeight = viewGroup.getHeight();
                                // Zero heights, as before layout, skip anchoring, so no
                                // collapsible extras are sent.
                                if (contentHeight > 0 && adHeight > 0) {
                                    final float margin = 16.0F;
                                    // The ad's top must lie inside the content and leave room for
                                    // its height minus a 16 dp margin. Then a top in the upper two
                                    // fifths of the content gives anchor 1, and a top in the lower
                                    // two fifths gives anchor 2. With contentTop 0, contentHeight
                                    // 1000, adHeight 100 and 16 dp as 48 px, the bound is 948 and
                                    // the threshold is 400. An adTop of 300 gives top, 700 gives
                                    // bottom, and 500 gives no anchor.
                                    if (adTop >= contentTop && adTop <= contentBottom - (adHeight - DisplayUtils2.dpToPxInt(margin))) {
                                        final int threshold = (contentHeight * 2) / 5;
                                        final int anchorSecondary = 2;
                                        final int anchorFirst = 1;
                                        if (adTop <= contentTop + threshold) {
                                            final int anchorPosition = anchorFirst;
                                            adaptiveAnchorPosition = anchorPosition;
                                        } else if (adTop >= contentBottom - threshold) {
                                            final int anchorPosition = anchorSecondary;
                                            adaptiveAnchorPosition = anchorPosition;
                                        }
                                    }
                                }
                            }
                    }
                    if (adaptiveAnchorPosition != 0) {
                        final int anchorFirst = 1;
                        final String zone;
                        if (adaptiveAnchorPosition == anchorFirst) {
                            zone = "top";
                        } else {
                            zone = "bottom";
                        }
                        final String collapsibleKey = "collapsible";
                        bundle.putString(collapsibleKey, zone);
                        final String collapsibleRequestId = UUID.randomUUID().toString();
                        final String collapsibleRequestKey = "collapsible_request_id";
                        bundle.putString(collapsibleRequestKey, collapsibleRequestId);
                    }
                } else {
                    // Without isBannerLarge, the fixed size dvs.覾 is used and no extras are built.
                    adSizeResolved = dvs.覾;
                }
                final ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                final int ruleCenterInParent[] = {13, -1};
                ((RelativeLayout.LayoutParams) layoutParams).addRule(ruleCenterInParent[0], ruleCenterInParent[1]);
                viewGroup.addView(adBannerView, layoutParams);
                final AdLoadRequest req = new AdLoadRequest(adUnitId, adSizeResolved);
                // Extras are attached only when the collapsible keys were put, since the bundle is
                // otherwise empty.
                if (!bundle.isEmpty()) {
                    req.setExtras(bundle);
                }
                adBannerView.loadAd(req.build(), new oz0(context, this));
            }
        } catch (final Throwable ignored) {
        }
    }

    public final void showNext(final Context context, final ViewGroup viewGroup) {
        final AdItem nextItem;
        // Takes items first in, first out from index 0; an empty queue makes the call do nothing.
        final int listSize = ((ArrayList) queue.items).size();
        nextItem = (listSize == 0) ? null : ((AdItem) ((ArrayList) queue.items).remove(0));
        if (nextItem == null) {
        } else {
            final boolean isInterstitial = nextItem instanceof InterstitialItem;
            final boolean isAppOpen = nextItem instanceof AppOpenItem;
            // Interstitial and app-open items both go down the adType 0 AdBannerView path, with
            // their adaptive flag as isBannerLarge. Only app-open items turn on the collapsible
            // check.
            if (isInterstitial || isAppOpen) {
                final int adTypeInterstitial = 0;
                loadAd(context, viewGroup, nextItem.adUnitId, adTypeInterstitial, nextItem.adaptive, isAppOpen, null, 0, 0);
            } else if (nextItem instanceof BannerItem) {
                final BannerItem banner = (BannerItem) nextItem;
                final int adTypeBanner = 1;
                final int placeholderWidth = -1;
                final boolean showCloseButton = false;
                loadAd(context, viewGroup, banner.adUnitId, adTypeBanner, banner.adaptive, showCloseButton, banner.nativeView, placeholderWidth, banner.adStyle);
            }
        }
    }
}
