/*
 * Sends a long value back to a host window through the fragment result API, keyed by this class's
 * name. The host registers a listener with setResultListener and opens the screen with show.
 * startWithArgs then posts a bundle under the same key, so both sides must keep using
 * DashboardNav's class name.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentResultListener;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class DashboardNav extends DatePickerHandler {

    public DashboardNav() {
        super(new ProxyBillingResultHandler(0));
    }

    public DashboardNav(ProxyBillingResultHandler handler) {
        super(handler);
    }

    /**
     * The host's own fragment manager is used, with a null bundle and 0L passed alongside
     * packageNameId.
     */
    public static final void show(blBaseGgFrgWnd host, long packageNameId) {
        PolicyUtils.showDatePicker(host, host.getSupportFragmentManager(), null, packageNameId, 0L, new DashboardNav());
    }

    /**
     * The host is also the lifecycle owner, so the fragment manager drops this listener when the
     * host is destroyed.
     */
    public static final void setResultListener(blBaseGgFrgWnd host, FragmentResultListener listener) {
        host.getSupportFragmentManager().setFragmentResultListener(DashboardNav.class.getName(), host, listener);
    }

    @Override
    public final void startWithArgs(Bundle cameFrom, long packageNameId) {
        // The incoming bundle goes under "ca" and the long under "t", and listeners must read
        // those two keys.
        Bundle result = BundleKt.bundleOf(new kotlin.Pair("ca", cameFrom), new kotlin.Pair("t", packageNameId));
        getParentFragmentManager().setFragmentResult(DashboardNav.class.getName(), result);
    }

    public static final int FLAG_NONE = 0;
    /** Read (as a class-init access) by the date-result listeners of the log windows (ResolvedFlags 16/24). */
    public static final int selectedPage = 0;
}
