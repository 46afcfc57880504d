package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;

public final class AlertDialogFragment extends BaseDialogFragment {
    public static final int NO_STYLE = 0;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * The Play services error dialog for the current status (shown by PlayServicesObserver when
     * Play services are unavailable); with no error there is nothing to explain, and the plain
     * dialog of the base is used.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        int bestSdkVersion = GmsAvailability.getPlayServicesStatus(activity);
        if (bestSdkVersion == 0) {
            return super.onCreateDialog(bundle);
        }
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, bestSdkVersion, -1, null);
        return dialog != null ? dialog : super.onCreateDialog(bundle);
    }
}
