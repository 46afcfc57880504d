/*
 * A screen with one button that turns on location logging. A click stores the loc_log preference,
 * notifies the backup agent, and asks for location permissions with request code 100. When that
 * call returns true, or when the result for code 100 finds the permission granted, the location
 * request is restarted. The restart goes through IPC where MyBpIpcProvider is supported, and
 * through LocationRestarter in every case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

public final class LocationLogFragment extends BaseFragment3 implements View.OnClickListener {
    public static final String logTag = LocationLogFragment.class.getName();

    public final ViewProperty enableButton = ViewFinder2.find(this, R.id.btn_enable);
    public static final ActivityWindowHelper locationPermissions = new ActivityWindowHelper();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131493709, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The delegate is read with the first entry of propertyDelegates, which names the
        // m_btnEnable property.
        ChartSeriesArray property = propertyDelegates[0];
        ((Button) enableButton.get(this, property)).setOnClickListener(this);
    }

    public static final ChartSeriesArray[] propertyDelegates = {new ViewPropertyRef(LocationLogFragment.class, "m_btnEnable", "getM_btnEnable()Landroid/widget/Button;")};

    @Override
    public final void onClick(View view) {
        Context context = 鼶();
        DebugLog.logInfo(context, "location log enabled");
        NativeSharedPreferencesHandler nativeHandler = PrefsAccess.nativeHandler;
        // The preference is written before any permission request, so logging stays enabled even
        // if the permission is refused.
        PrefsAccess.put(Boolean.TRUE, "loc_log");
        MyBackupAgent.notifyDataChanged(context);
        // A true result restarts the location request at once; otherwise the restart waits for
        // onActivityResult.
        if (RuntimePermissionsWnd.launchPermissionRequest(this, 100, null, false, RuntimePermissionsWnd.getLocationPermissions())) {
            androidx.fragment.app.glf activity = 鱠();
            if (MyBpIpcProvider.isSupported()) {
                IpcRequests.send(activity, MyBpIpcProvider.getUri(activity), "BpIpcRequestToRestartLocationRequest", null);
            }
            LocationRestarter.restart(activity);
        }
    }

    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
        // Only request code 100 is handled, and the permission is checked again instead of relying
        // on resultCode.
        if (i == 100) {
            Context requireContext = 鼶();
            if (ActivityWindowHelper.hasLocationPermission(requireContext)) {
                androidx.fragment.app.glf activity = 鱠();
                if (MyBpIpcProvider.isSupported()) {
                    IpcRequests.send(activity, MyBpIpcProvider.getUri(activity), "BpIpcRequestToRestartLocationRequest", null);
                }
                LocationRestarter.restart(activity);
            }
        }
    }
}
