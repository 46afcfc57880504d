package com.lorsaza.gphone.uninstaller.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.lorsaza.gphone.uninstaller.pref.ProgressPrefDialog;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppPrefs;
import unnamed.MenuTask;
import unnamed.PrefFragment;

@RunWith(RobolectricTestRunner.class)
public class SliderPrefTest {
    /** The older settings' most-used-apps page: the "Number of apps" slider dialog stores the chosen count. */
    @Test
    public void mostUsedAppsCountSliderIsStored() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuTask(caller, 6).run(); // the drawer's "Most used apps" settings row
        PrefWnd wnd = Robolectric.buildActivity(PrefWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrefFragment page = wnd.prefController.getPrefFragment();
        Preference pref = page.findPreference("mua_noty_max_apps");
        pref.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressPrefDialog dlg = (ProgressPrefDialog) page.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        assertEquals(8 - 3, dlg.seekBar.getProgress());
        dlg.seekBar.setProgress(12 - 3);
        assertEquals("12", dlg.outputText.getText().toString());
        ((AlertDialog) dlg.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, AppPrefs.getPrefs().getInt("mua_noty_max_apps", 8));
    }
}
