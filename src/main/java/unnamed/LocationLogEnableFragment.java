/*
 * Screen that turns on the location usage log. A click records the loc_log preference, requests a
 * backup and asks for location permissions with request code 100. Two paths then lead to the same
 * steps: the permission call returning true at once, or a later result for code 100 finding the
 * permissions granted. Those steps ask the background provider to restart its location request if
 * it is ready, then open the start fragment. Both paths must stay in step if either changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.KProperty;

import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider;
import com.lorsaza.gphone.uninstaller.loc.ui.FragmentSwitcher;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

public final class LocationLogEnableFragment extends MenuFragmentBase implements View.OnClickListener {
    /**
     * Property metadata passed to enableButton's getValue so the delegate can find the view.
     */
    public static final KProperty[] DELEGATED_PROPERTIES = {new PropertyReference(LocationLogEnableFragment.class, "m_btnEnable", "getM_btnEnable()Landroid/widget/Button;")};
    public static final String TAG = LocationLogEnableFragment.class.getName();
    /**
     * Bound to R.id.enable; it is only read in onViewCreated, after the layout is inflated.
     */
    public final ViewFinder enableButton = ArrayUtils.bindView(this, R.id.enable);

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = requireContext();
        String str = PrefWnd.EXTRA_COMPONENT_NAME;
        Diagnostics2.logEvent(context, "location log enabled");
        PrefWnd.setBooleanPref("loc_log", true);
        MyBackupAgent.notifyDataChanged(context);
        if (RuntimePermissionsWnd.launchPermissionRequest(this, 100, null, false, RuntimePermissionsWnd.getLocationPermissions())) {
            FragmentActivity activity = requireActivity();
            if (MyBpIpcProvider.isReady()) {
                IpcHandler.send(activity, MyBpIpcProvider.getUri(activity), "BpIpcRequestToRestartLocationRequest", null);
            }
            FragmentSwitcher.showFragment(activity);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Results for other request codes are ignored, and missing permissions leave the fragment
        // in place.
        if (i != 100) {
            return;
        }
        Context context = requireContext();
        if (LocationHelper.hasLocationPermission()) {
            FragmentActivity activity = requireActivity();
            if (MyBpIpcProvider.isReady()) {
                IpcHandler.send(activity, MyBpIpcProvider.getUri(activity), "BpIpcRequestToRestartLocationRequest", null);
            }
            FragmentSwitcher.showFragment(activity);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The enable button lives in this layout, so onViewCreated can attach its click listener.
        return layoutInflater.inflate(R.layout.location_usage_log_enable_frg, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        ((Button) this.enableButton.getValue(this, DELEGATED_PROPERTIES[0])).setOnClickListener(this);
    }
}
