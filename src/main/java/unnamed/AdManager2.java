/*
 * Decides whether a banner may show and in which container. canShowAds needs the gate unblocked,
 * both gate flags clear and more than five app uses. showAds picks the top or bottom container,
 * choosing at random when both exist, and hides the other. showAdInContainer makes the chosen
 * container visible and, on the first call made with consent, creates bannerHolder and starts
 * loading. It loads directly, or through a post to a HandlerBridge activity. Because bannerHolder
 * is set only once, later calls only change visibility.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.MutableObjectLongMap;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

public final class AdManager2 extends AdManager
{
    public static final MutableObjectLongMap adSlotIds;
    static {
        MutableObjectLongMap map = new MutableObjectLongMap(6);
        adSlotIds = map;
    }

    public AdManager2()
    {
        bannerHolder = null;
        containerView = null;
    }

    /**
     * Each container is checked for null separately, so layouts that have only one of them still
     * work.
     */
    public static void hideAds(blBaseGgFrgWnd wnd)
    {
        {
            ViewGroup adContainer = wnd.findViewById(R.id.ad_container_top);
            if (null != adContainer)
            {
                adContainer.setVisibility(View.GONE);
            }
        }
        {
            ViewGroup adContainerTop = wnd.findViewById(R.id.ad_container);
            if (null != adContainerTop)
            {
                adContainerTop.setVisibility(View.GONE);
            }
        }
    }

    public static boolean canShowAds(Context content)
    {
        final AdGate gate = AdGate.INSTANCE;
        // For example, a use count of 5 returns false and 6 returns true, provided the gate
        // conditions also pass.
        return !gate.isBlocked(content) && !gate.blockedFlag.get() && !gate.optOutFlag.get()
                && PrefWnd.getAppUseCount() > 5;
    }

    public final void showAds(android.app.Activity wnd, String adTag)
    {
        ViewGroup adContainer3 = wnd.findViewById(R.id.ad_container_top);
        ViewGroup adContainer4 = wnd.findViewById(R.id.ad_container);
        if (adContainer4 == null && adContainer3 == null)
        {
            return;
        }
        if (canShowAds(wnd))
        {
            boolean isTop;
            // When only one container exists it is used, and isTop records which one was picked.
            if (adContainer4 == null)
            {
                adContainer4 = adContainer3;
                isTop = true;
            }
            else if (adContainer3 == null)
            {
                isTop = false;
            }
            else
            {
                // When both exist a random choice picks one, and the other is hidden.
                isTop = AppBase.random.nextBoolean();
                if (isTop)
                {
                    adContainer4.setVisibility(View.GONE);
                    adContainer4 = adContainer3;
                }
                else
                {
                    adContainer3.setVisibility(View.GONE);
                }
            }
            boolean isDashboard = wnd instanceof DashboardWnd;
            showAdInContainer(wnd, adContainer4, isDashboard, isTop, adTag);
            return;
        }
        // When ads are not allowed, every container that exists is hidden.
        if (adContainer4 != null)
        {
            adContainer4.setVisibility(View.GONE);
        }
        if (adContainer3 != null)
        {
            adContainer3.setVisibility(View.GONE);
        }
    }

    public final void showAdInContainer(final Activity anchor, View container, boolean isDashboard,
                                   boolean isTop, String adTag)
    {
        // Rechecks the gate, because this method can be called without going through showAds.
        if (!canShowAds(anchor))
        {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Once a banner handle exists, a later call only makes the container visible and starts no
        // new request.
        if (bannerHolder != null)
        {
            return;
        }
        // The container must be a blAdMobContainerView, or this cast throws.
        final blAdMobContainerView typedContainer = (blAdMobContainerView)container;
        final TaskOptions opts = new TaskOptions(this, adTag, isDashboard, isTop);

        // Without consent, bannerHolder stays null, so a later call can start the load.
        if (bannerHolder == null && NetworkUtil.isConsentObtained())
        {
            AppInit.init();
            bannerHolder = new BannerHolder();
            containerView = typedContainer;
            if (!(anchor instanceof HandlerBridge))
            {
                loadAds(new TaggedHolder(this, opts, anchor, 18));
            }
            else
            {
                final ActivityAdRunnable adRunnable = new ActivityAdRunnable(anchor, opts, this);
                // If the activity is already gone, nothing is posted, although bannerHolder and
                // containerView are already set.
                final Activity liveActivity = (Activity)adRunnable.activityRef.get();
                if (liveActivity != null)
                {
                    // only the first scheduled load is delayed
                    long delay;
                    // firstRun is static, so the delay applies only to the first post across all
                    // instances.
                    if (ActivityAdRunnable.firstRun)
                    {
                        ActivityAdRunnable.firstRun = false;
                        delay = 350L;
                    }
                    else
                    {
                        delay = 0L;
                    }
                    ((HandlerBridge)liveActivity).PostDelayed(adRunnable, delay);
                }
            }
        }
    }
}
