/*
 * Overrides 虪 to pick the dialog fragment for a DialogPreference. Under a Material 3 theme,
 * edit-text, list and multi-select preferences get the app's own dialogs; other preferences, and
 * all preferences under other themes, go to the dialog registered for their class in dialogFragments. A null
 * result falls back to the superclass. A chosen fragment gets the preference key under "key", has
 * 讅 called with 0 and this fragment, and is shown under a fixed tag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

import java.util.LinkedHashMap;
import androidx.preference.DialogPreference;

public abstract class PreferenceDialogHost extends PreferenceFragmentCompat {
    public static final LinkedHashMap dialogFragments;

    static {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        dialogFragments = linkedHashMap;
    }

    /**
     * The dialog registered in dialogFragments for the preference's class (custom DialogPreferences
     * register theirs when their class loads), or null when none is.
     */
    public static Fragment createPreferenceDialog(Preference preference) {
        Object type = dialogFragments.get(preference.getClass());
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            return (Fragment) ((Class) type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // A fragment already present under the dialog tag stops a second dialog from opening.
        if (getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) return;
        Fragment fragment;
        Context requireContext = requireContext();
        int[] themeAttrs = ThemeUtils.THEME_ATTRS;
        // The isMaterial3Theme attribute is read from the current theme, with false as the
        // default.
        if (MaterialAttributes.resolveBoolean(requireContext.getTheme(), R.attr.isMaterial3Theme, false)) {
            if (preference instanceof EditTextPreference) {
                fragment = new EditTextPrefDialog();
            } else if (preference instanceof ListPreference) {
                fragment = new ListPrefDialog();
            } else if (preference instanceof MultiSelectListPreference) {
                fragment = new MultiSelectPrefDialog();
            } else {
                // Other preference types under a Material 3 theme take the same converter path as
                // non-Material themes.
                fragment = createPreferenceDialog(preference);
            }
        } else {
            fragment = createPreferenceDialog(preference);
        }
        if (fragment == null) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        // The preference's ァ value becomes the "key" argument.
        String preferenceKey = preference.getKey();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key", preferenceKey);
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, 0);
            FragmentManager manager = getParentFragmentManager();
            // DialogFragments are shown through 鑵; other fragments are added in a transaction
            // under the same tag, so the check above finds either kind.
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.show(manager, "androidx.preference.PreferenceFragment.DIALOG");
            } else {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(fragment, "androidx.preference.PreferenceFragment.DIALOG");
                transaction.commit();
            }
        } catch (Exception ignored) {}
    }
}
