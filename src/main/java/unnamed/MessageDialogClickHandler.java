/*
 * Dialog button listener whose branch is picked by a kind fixed at construction. Both tagged
 * branches first report the tag through MessageDialogFragment.sendResult, with code 1 on the
 * positive path and code 3 on the neutral one. They then pass the tag to the target fragment if it
 * implements the needed interface, and otherwise to the hosting activity if that does.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

/**
 * Button handler of MessageDialogFragment: kind 0 (positive) tells the PackageSelectionListener of
 * the dialog's tag, kind 1 (neutral) asks a PinSettingHost to clear the PIN setting of that tag,
 * and any other kind dismisses the dialog.
 */
public final class MessageDialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The dialog whose tag, target fragment and activity this handler reads.
     */
    public final MessageDialogFragment dialogLike;

    public MessageDialogClickHandler(MessageDialogFragment dialogOwner, int i) {
        this.kind = i;
        this.dialogLike = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        MessageDialogFragment owner = this.dialogLike;
        switch (kind) {
            case 0:
                {
                    String selected = owner.getTag();
                    // With no tag, nothing is applied or forwarded.
                    if (selected != null) {
                        // sendResult runs before the listener lookup, so it happens even when
                        // neither the target fragment nor the activity implements
                        // PackageSelectionListener.
                        MessageDialogFragment.sendResult(owner, selected, 1);
                        Fragment parentFragment = owner.getTargetFragment();
                        // The target fragment takes precedence over the activity.
                        if (parentFragment instanceof PackageSelectionListener) {
                            ((PackageSelectionListener) parentFragment).onPackageSelected(selected);
                        } else {
                            FragmentActivity parentActivity = owner.getActivity();
                            if (parentActivity instanceof PackageSelectionListener) {
                                ((PackageSelectionListener) parentActivity).onPackageSelected(selected);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    String selected = owner.getTag();
                    // Same null rule as the positive branch: an untagged dialog does nothing here.
                    if (selected != null) {
                        MessageDialogFragment.sendResult(owner, selected, 3);
                        Fragment parentFragment = owner.getTargetFragment();
                        // Same precedence as the positive branch: a target fragment that
                        // implements PinSettingHost wins, and the activity is not asked.
                        if (parentFragment instanceof PinSettingHost) {
                            ((PinSettingHost) parentFragment).clearPinSetting(selected);
                        } else {
                            FragmentActivity parentActivity = owner.getActivity();
                            if (parentActivity instanceof PinSettingHost) {
                                ((PinSettingHost) parentActivity).clearPinSetting(selected);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // The button index argument is ignored. dismissAllowingStateLoss avoids the
                    // exception a plain dismiss throws once the host's state has been saved.
                    owner.dismissAllowingStateLoss();
                    return;
                }
        }
    }
}
