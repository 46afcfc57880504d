/*
 * Runnable that opens one of two dialogs for a weakly held target, doing nothing once the target
 * is collected. Type 0 treats the target as a fragment and shows a time picker for the overuse
 * highlight time, passing bounds 60 and 14400. Any other type treats the target as a DashboardWnd
 * and shows an EqsDialog unless a fragment tagged "eqs" already exists.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.lang.ref.WeakReference;

public final class WeakTaskRunnable implements Runnable {
	public final int type;
	public final WeakReference targetRef;

	public WeakTaskRunnable(WeakReference ref, int id) {
		type = id;
		targetRef = ref;
	}

	@Override
	public final void run() {
		int id = type;
		Object r = targetRef.get();
		switch (id) {
		case 0:
			onHighlightOverusageTime(r);
			break;
		default:
			onEquilibriumHint(r);
			break;
		}
	}

    private static void onHighlightOverusageTime(Object obj) {
        Fragment fragment = (Fragment) obj;
        if (null != fragment) {
            // requireContext throws if the fragment is not attached, so a detached fragment never
            // reaches the dialog code.
            fragment.requireContext();
            long sec = PrefWnd.getHighlightUsageTimeMillis();
            FragmentManager fm = fragment.getChildFragmentManager();
            String tag = "tag_highlight_overuse_time_dlg";
            TimePickerDlg dlg = TimePickerDlg.createIfAbsent(fm, tag, sec,
                    60, 14400);
            if (null != dlg) {
                AppUtils.showDialogSafely(fragment, dlg, fm, tag);
            }
        }
    }

    private void onEquilibriumHint(Object obj) {
		FragmentActivity context = (DashboardWnd) obj;
	    if (null != context) {
	    	FragmentManager manager = context.getSupportFragmentManager();
	    	String tag = "eqs";
			if (null == manager.findFragmentByTag(tag)) {
		    	AppUtils.showDialogSafely(context,
		    			new EqsDialog(), manager, tag);
			}
	    }
    }
}
