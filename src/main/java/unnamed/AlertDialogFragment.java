package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class AlertDialogFragment extends BaseDialogFragment {
    public static final int NO_STYLE = 0;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final Dialog createDialog(Bundle bundle) {
        androidx.fragment.app.FragmentActivity activity = getHostActivity();
        int bestSdkVersion = GmsAvailability.getPlayServicesStatus(activity);
        if (bestSdkVersion == 0) {
            return null;
        }
        return ErrorDialogFactory.INSTANCE.createErrorDialog(activity, bestSdkVersion, -1, null);
    }
}
