/*
 * Overrides 虪 to pick the dialog fragment for a DialogPreference. Under a Material 3 theme,
 * edit-text, list and multi-select preferences get the app's own dialogs; other preferences, and
 * all preferences under other themes, go to DateTimeConverter.createPreferenceDialog. A null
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
import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.lorsaza.gphone.uninstaller.R;
import com.google.android.material.resources.MaterialAttributes;

import java.util.LinkedHashMap;

public abstract class PreferenceDialogHost extends PreferenceFragmentCompat {
    public static final LinkedHashMap dialogFragments;

    static {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        dialogFragments = linkedHashMap;
    }

    @Override
    public final void 虪(DialogPreference dialogPreference) {
        Fragment parent;
        for (parent = this; parent != null; parent = parent.ك) {
        }
        // A fragment already present under the dialog tag stops a second dialog from opening.
        if (భ().驒("androidx.preference.PreferenceFragment.DIALOG") != null) return;
        Fragment fragment;
        Context requireContext = 鸕();
        int[] themeAttrs = ThemeUtils.THEME_ATTRS;
        // The isMaterial3Theme attribute is read from the current theme, with false as the
        // default.
        if (MaterialAttributes.鐼(requireContext.getTheme(), R.attr.isMaterial3Theme, false)) {
            if (dialogPreference instanceof EditTextPreference) {
                fragment = new EditTextPrefDialog();
            } else if (dialogPreference instanceof ListPreference) {
                fragment = new ListPrefDialog();
            } else if (dialogPreference instanceof MultiSelectListPreference) {
                fragment = new MultiSelectPrefDialog();
            } else {
                // Other preference types under a Material 3 theme take the same converter path as
                // non-Material themes.
                fragment = DateTimeConverter.createPreferenceDialog(dialogPreference);
            }
        } else {
            fragment = DateTimeConverter.createPreferenceDialog(dialogPreference);
        }
        if (fragment == null) {
            super.虪(dialogPreference);
            return;
        }
        // The preference's ァ value becomes the "key" argument.
        String preferenceKey = dialogPreference.ァ;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key", preferenceKey);
            fragment.驨(bundle);
            fragment.讅(0, this);
            FragmentManager manager = భ();
            // DialogFragments are shown through 鑵; other fragments are added in a transaction
            // under the same tag, so the check above finds either kind.
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.鑵(manager, "androidx.preference.PreferenceFragment.DIALOG");
            } else {
                FragmentTransaction transaction = manager.驤();
                transaction.靋(0, fragment, "androidx.preference.PreferenceFragment.DIALOG", 1);
                transaction.鐼();
            }
        } catch (Exception ignored) {}
    }
}
