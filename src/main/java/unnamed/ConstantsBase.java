/*
 * The base of the single-choice picker dialogs (DefaultValues extends it; DialogClickHandler3 kind 7 answers
 * their item clicks): the argument keys, the key the chosen index is kept under, and the listener told the
 * choice (the target fragment, else the host activity, when it is a ChoiceListener).
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public abstract class ConstantsBase extends DialogFragment {
    public static final String ARG_FIRST = "first";
    public static final String ARG_SECOND = "second";
    public static final String KEY_SELECTION = "selection";

    /** Told the index of the item picked. */
    public interface ChoiceListener {
        void onSelected(int which);
    }

    /** The fragment that hears the choice, with the request code it is told under. */
    @SuppressWarnings("deprecation")
    public void setTarget(int requestCode, Fragment target) {
        setTargetFragment(target, requestCode);
    }

    /** The target fragment when it listens; else, with includeActivity, the host activity when it does; else null. */
    @SuppressWarnings("deprecation")
    public ChoiceListener getListener(boolean includeActivity) {
        Fragment target = getTargetFragment();
        if (target instanceof ChoiceListener) {
            return (ChoiceListener) target;
        }
        if (includeActivity && getActivity() instanceof ChoiceListener) {
            return (ChoiceListener) getActivity();
        }
        return null;
    }
}
