/*
 * The app list's ad tab (WndPagerAdapter page id 4, added once AdManager2.canShowAds allows ads): a
 * native ad page. Loading, binding and release are AdFragmentBase's; when no ad is delivered, the
 * page shows its own offer of the full version (FallbackAd, opening the licence window).
 */
package unnamed;

public final class NativeAdPageFragment extends AdFragmentBase {

    /** A delivered ad needs nothing beyond the binding AdFragmentBase has done. */
    @Override
    public void bindAd() {
    }

    @Override
    public FallbackAd createFallbackAd() {
        return new FallbackAd(requireActivity());
    }
}
