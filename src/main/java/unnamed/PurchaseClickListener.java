/*
 * Click handler of the purchase buttons and prompts. On the licence screen (LicWnd) mode 0 buys
 * the quarterly and mode 1 the yearly subscription (as Q1SubsClickListener / Y1SubsClickListener).
 * In the purchase prompt (PurchaseDialogFragment) the yes/no labels are swapped at random: "yes"
 * opens the licence screen and tells the host step flow the prompt led on (onDialogOpened), "no"
 * tells it the prompt was closed (onDialogClosed). Built for an activity (code 7, the settings'
 * upgrade dialog), the click opens the licence screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.Q1SubsClickListener;
import com.lorsaza.gphone.uninstaller.wnd.Y1SubsClickListener;

public final class PurchaseClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object target;
    public final boolean swapped;
    public final int kind;

    public PurchaseClickListener(LicWnd wnd, byte mode) {
        this.target = wnd;
        this.swapped = false;
        this.kind = mode;
    }

    public PurchaseClickListener(PurchaseDialogFragment dialog, boolean swapped, int button) {
        this.target = dialog;
        this.swapped = swapped;
        this.kind = button;
    }

    public PurchaseClickListener(Activity activity, int code) {
        this.target = activity;
        this.swapped = false;
        this.kind = code;
    }

    @Override
    public void onClick(View v) {
        LicWnd wnd = (LicWnd) target;
        if (kind == 0) {
            new Q1SubsClickListener(wnd).onClick(v);
        } else {
            new Y1SubsClickListener(wnd).onClick(v);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof Activity) {
            LicWnd.launch((Activity) target);
            return;
        }
        PurchaseDialogFragment fragment = (PurchaseDialogFragment) target;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The positive button (1) shows "yes" unless swapped; the negative one (0) only when swapped.
        boolean yes = (kind == 1) != swapped;
        String type = PurchaseDialogFragment.class.getName();
        if (yes) {
            LicWnd.launch(activity);
            if (activity instanceof StepCallback) {
                ((StepCallback) activity).onDialogOpened(type);
            }
        } else if (activity instanceof StepCallback) {
            ((StepCallback) activity).onDialogClosed(type);
        }
    }
}
