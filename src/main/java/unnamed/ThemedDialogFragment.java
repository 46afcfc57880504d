/*
 * Gives a static way to close the fragment registered under BaseFragment5.TAG, from either an
 * activity or a fragment host. On creation, a boolean theme lookup chooses one of two theme
 * values, which is then passed to applyTheme.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

// Fragment that picks its theme from a theme attribute.
public class ThemedDialogFragment extends BaseFragment5 {
    public static final int RESULT_NONE = 0;

    /**
     * Any host that is neither a FragmentActivity nor a Fragment makes this a no-op.
     */
    public static final void dismissDialogFragment(Object host) {
        FragmentActivity act = null;
        Fragment f = null;
        if((host instanceof FragmentActivity)) {
            act = ((FragmentActivity)host);
        }
        else if((host instanceof Fragment)) {
            f = ((Fragment)host);
        }
        else {
            return;
        }

        FragmentManager mgr = null;
        if(act != null) {
            mgr = act.getSupportFragmentManager();
        }
        // Uses the fragment's parent manager only when no activity manager was obtained.
        if(mgr == null) {
            mgr = f.getParentFragmentManager();
        }

        BaseFragment5 target = (BaseFragment5) mgr.findFragmentByTag(BaseFragment5.TAG);
        if(target != null) {
            act = target.getHostActivity();
            // Closes only when the target has no host activity, or isWndInvalid reports false for
            // it. Exceptions from closeDialog are swallowed.
            if(act == null || !ActivityStateUtil.isWndInvalid(act)) {
                try {
                    target.closeDialog(true, false);
                }
                catch(Exception _e) {
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context context = this.requireContext();
        int[] runningAttrs = ThemeAttrs.ids;
        // If the lookup resolves to true, the second theme value replaces the first. Otherwise,
        // including when the attribute cannot be resolved and the default false applies, the first
        // is kept.
        boolean attrSet = ThemeUtils.resolveBoolean(2130969382, context, false);
        int themeRes = 2131952487;
        if(attrSet) {
            themeRes = 2131952532;
        }
        this.applyTheme(themeRes, savedInstanceState);
    }
}
