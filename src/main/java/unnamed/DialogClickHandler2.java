package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

/**
 * Kind 0 passes the selected package to a listener, kind 1 clears a PIN setting, and any other
 * kind dismisses the dialog.
 */
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogOwner dialogLike;

    public DialogClickHandler2(DialogOwner dialogOwner, int i) {
        this.kind = i;
        this.dialogLike = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        DialogOwner owner = this.dialogLike;
        switch (kind) {
            case 0:
                {
                    String selected = owner.selected;
                    // With no selection, nothing is applied or forwarded.
                    if (selected != null) {
                        int requestCode = DialogOwner.REQUEST_CODE;
                        DialogActionHelper.applyAction(owner, selected, 1);
                        Fragment parentFragment = owner.findFragment(true);
                        // The parent fragment takes precedence over the activity. If it implements
                        // both interfaces, only onPackageSelected is called.
                        if (parentFragment instanceof PackageSelectionListener) {
                            ((PackageSelectionListener) parentFragment).onPackageSelected(selected);
                        } else if (parentFragment instanceof PackageActionListener) {
                            ((PackageActionListener) parentFragment).onPackageAction(selected);
                        } else {
                            // Falls back to the host activity only when the parent fragment
                            // implements neither listener.
                            FragmentActivity parentActivity = owner.鼘();
                            if (parentActivity instanceof PackageSelectionListener) {
                                ((PackageSelectionListener) parentActivity).onPackageSelected(selected);
                            } else if (parentActivity instanceof PackageActionListener) {
                                ((PackageActionListener) parentActivity).onPackageAction(selected);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    String selected = owner.selected;
                    if (selected != null) {
                        int requestCode = DialogOwner.REQUEST_CODE;
                        DialogActionHelper.applyAction(owner, selected, 3);
                        Fragment parentFragment = owner.findFragment(true);
                        // The cast to PrefWnd means a PinSettingHost that is not a PrefWnd throws
                        // ClassCastException.
                        if (parentFragment instanceof PinSettingHost) {
                            ((PrefWnd) (PinSettingHost) parentFragment).clearPinSetting(selected);
                        } else {
                            FragmentActivity parentActivity = owner.鼘();
                            if (parentActivity instanceof PinSettingHost) {
                                ((PrefWnd) (PinSettingHost) parentActivity).clearPinSetting(selected);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    int requestCode = DialogOwner.REQUEST_CODE;
                    owner.dismissDialog();
                    return;
                }
        }
    }
}
