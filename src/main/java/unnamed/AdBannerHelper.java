/*
 * Reacts to banner ad loading for one holder, which it reaches through a weak reference so the
 * helper does not keep the holder or context alive. handleLoadFailure removes and destroys
 * whatever ad views the holder has in its container and resets its state to 0. While the holder's
 * period list is non-empty, it then asks the holder to load again, unless the error code is
 * APP_ID_MISSING. refreshAdLayout removes a placeholder text view, finds the ad view among the
 * container's children, makes it visible and unfocusable, and records state 1 or 0. Both methods
 * share the holder's state and periodList.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;
import com.lorsaza.gphone.uninstaller.R;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.lang.ref.WeakReference;

public abstract class AdBannerHelper {
   /**
    * Only holderRef is read here; both instance methods do nothing once it has been cleared.
    */
   public final WeakReference contextRef;
   public final WeakReference holderRef;

   public AdBannerHelper(Context context, AdBannerHolder adBannerHolder) {
      this.contextRef = new WeakReference(context);
      this.holderRef = new WeakReference(adBannerHolder);
   }

   public final void handleLoadFailure(LoadAdError loadAdError) {
      AdBannerHolder adBannerHolder = (AdBannerHolder) this.holderRef.get();
      if (adBannerHolder != null) {
         TimePeriodList timePeriodList = adBannerHolder.periodList;
         // State is reset before teardown, so the holder reads as having no ad even if the cleanup
         // below throws.
         adBannerHolder.state = 0;
         ViewGroup adContainer = adBannerHolder.adContainer;
         if (adContainer != null) {
            try {
               AdView adView = adBannerHolder.adView;
               if (adView != null) {
                  adContainer.removeView(adView);
                  AdView adView2 = adBannerHolder.adView;
                  // The loaded ad is taken off the view first, so it is destroyed only after the
                  // view itself has been cleared.
                  Ad ad = adView2.灚;
                  adView2.灚 = null;
                  adView2.removeAllViews();
                  adView2.欞();
                  adView2.孌();
                  if (ad != null) {
                     ad.destroy();
                  }
                  adBannerHolder.adView = null;
               }
               blAdMobNativeBannerAdView blAdMobNativeBannerAdView = adBannerHolder.nativeAdView;
               if (blAdMobNativeBannerAdView != null) {
                  adBannerHolder.adContainer.removeView(blAdMobNativeBannerAdView);
                  adBannerHolder.nativeAdView.Destroy();
                  adBannerHolder.nativeAdView = null;
               }
            } catch (Throwable th) {
            }
            // Any exception during teardown is swallowed so this retry step still runs. An empty
            // period list means no reload; APP_ID_MISSING empties the list instead, so later
            // failures stop retrying too.
            if (timePeriodList.periods.size() > 0) {
               if (loadAdError.欞 != LoadAdError.ErrorCode.APP_ID_MISSING) {
                  ViewGroup adContainer2 = adBannerHolder.adContainer;
                  // Reloads into the same container, using the container's own context rather than
                  // contextRef.
                  adBannerHolder.load(adContainer2.getContext(), adContainer2);
               } else {
                  timePeriodList.periods.clear();
               }
            }
         }
      }
   }

   public final void refreshAdLayout() {
      AdBannerHolder adBannerHolder = (AdBannerHolder) this.holderRef.get();
      if (adBannerHolder == null) {
         return;
      }
      ViewGroup adContainer = adBannerHolder.adContainer;
      int i = 0;
      if (adContainer != null) {
         // Only the first child with the placeholder id is removed; the loop stops right after
         // removeViewAt, so it never indexes into the shrunk child list.
         int childCount = adContainer.getChildCount();
         int i2 = 0;
         while (true) {
            if (i2 < childCount) {
               View childAt = adContainer.getChildAt(i2);
               if (childAt != null && childAt.getId() == R.id.bl_my_banner_text_ad) {
                  adContainer.removeViewAt(i2);
                  break;
               }
               i2++;
            } else {
               break;
            }
         }
      }
      ViewGroup adContainer2 = null;
      if (adContainer != null) {
         // Matches by class name, either exactly AdView or any class name ending in
         // blAdMobNativeBannerAdView; only ViewGroup children are tested and the first match wins.
         String name = AdView.class.getName();
         int childCount2 = adContainer.getChildCount();
         for (int i3 = 0; i3 < childCount2; i3++) {
            View childAt2 = adContainer.getChildAt(i3);
            if (childAt2 instanceof ViewGroup) {
               String name2 = childAt2.getClass().getName();
               if (name2.equals(name) || name2.endsWith("blAdMobNativeBannerAdView")) {
                  adContainer2 = (ViewGroup) childAt2;
                  break;
               }
            }
         }
      }
      // State becomes 1 only when an ad view was found and has at least one child, otherwise 0.
      // Either way the period list is cleared, so a later handleLoadFailure will not reload.
      if (adContainer2 != null && adContainer2.getChildCount() != 0) {
         disableFocusRecursive(adContainer2);
         View view = adBannerHolder.adView;
         if (view != null) {
            view.setVisibility(0);
         }
         blAdMobNativeBannerAdView blAdMobNativeBannerAdView = adBannerHolder.nativeAdView;
         if (blAdMobNativeBannerAdView != null) {
            blAdMobNativeBannerAdView.setVisibility(0);
            disableFocusRecursive(adBannerHolder.nativeAdView);
         }
         i = 1;
      }
      adBannerHolder.state = i;
      adBannerHolder.periodList.periods.clear();
   }

   /**
    * Clears focusability on the group and on every descendant, recursing into nested groups; null
    * is ignored. For example, a banner holding a layout with two buttons ends with all four views
    * unfocusable.
    */
   public static void disableFocusRecursive(ViewGroup viewGroup) {
      if (viewGroup != null) {
         viewGroup.setFocusable(false);
         int childCount = viewGroup.getChildCount();
         for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt != null) {
               if (childAt instanceof ViewGroup) {
                  disableFocusRecursive((ViewGroup) childAt);
               } else {
                  childAt.setFocusable(false);
               }
            }
         }
      }
   }
}
