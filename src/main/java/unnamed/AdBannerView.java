/*
 * Hosts a banner ad inside a frame and starts banner loads through the SDK component. loadAd first
 * hands any earlier load job to launchRefresh. It then builds a banner load component from the
 * request and submits a task that reports back through the callback. Finally it stores the
 * component's job in loadJob for the next call. Until bannerAd is set, updateMinSize sizes the
 * empty frame from adSize.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that hosts a banner ad.
 */
public final class AdBannerView extends FrameLayout {
    public static final int NO_SIZE;

    /**
     * Once this is non-null, updateMinSize drops both minimum dimensions to zero.
     */
    public LoadedBannerAd bannerAd;

    /**
     * Replaced on every loadAd; launchRefresh reads the earlier value before it is overwritten.
     */
    public CancelReason loadJob;

    public AdSize2 adSize;

    static {
        NO_SIZE = 0;
    }

    public AdBannerView(Context p0) {
        super(p0);
    }

    public final LoadedBannerAd getBannerAd() {
        return this.bannerAd;
    }

    public final void loadAd(ConfigurableNode request, AdLoadCallback callback) {
        // Must run before loadJob is reassigned below, or the earlier job would never be handed
        // on.
        launchRefresh();

        dramerex.am listener = new dramerex.am(callback, this);
        dramerex.cm1 loader = (dramerex.cm1) ((dramerex.vf0) dramerex.zz0.a()).q3.get();
        dramerex.vf0 sdkComponent = (dramerex.vf0) dramerex.zz0.a();
        dramerex.ii0 builder = new dramerex.ii0(sdkComponent.c, (byte) 1);
        builder.d = dramerex.j53.BANNER;
        builder.c = request;
        builder.h = request;
        builder.a((BaseNode) request);
        builder.a(request);
        builder.b(false);
        AdLoadComponent component = ((dramerex.ii0) builder.a()).a_3();
        loader.a(new dramerex.qo(component, listener, this, null, (byte) 0));
        // Read only after the task has been submitted, so the next loadAd sees this load's job.
        loadJob = (CancelReason) component.loaderProvider.get();
    }

    public final void updateMinSize() {
        AdSize2 size = this.adSize;
        if (this.bannerAd != null) {
            setMinimumHeight(0);
            setMinimumWidth(0);
        } else if (size == null) {
            setMinimumHeight(0);
            setMinimumWidth(0);
        } else {
            // Converts dp to pixels and rounds up, so a 50 dp height at density 2.75 (137.5 px)
            // becomes 138 px.
            int minHeight = (int) Math.ceil(
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, size.height, getContext().getResources().getDisplayMetrics()));
            setMinimumHeight(minHeight);
            setMinimumWidth((int)Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, size.width, getContext().getResources().getDisplayMetrics())));
        }
        requestLayout();
    }

    public final void launchRefresh() {
        CancelReason job = this.loadJob;
        if (job != null) {
            // Launched on a scope taken from the SDK component, so the caller does not wait for
            // it; does nothing before the first load.
            CoroutineLauncher.launch((kotlinx.coroutines.CoroutineScope) ((dramerex.vf0) dramerex.zz0.a()).u.get(), null, 0,
                    new AsyncBlock(job, null, (byte) 9), 3);
        }
    }
}
