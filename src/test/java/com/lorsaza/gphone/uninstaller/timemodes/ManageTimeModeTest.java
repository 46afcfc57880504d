package com.lorsaza.gphone.uninstaller.timemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.EditModeNameDlgFrg;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.android.controller.ActivityController;

import unnamed.LicenseState;
import unnamed.TimeModeConfig;
import unnamed.WeekdayMapper;

@RunWith(RobolectricTestRunner.class)
public class ManageTimeModeTest {
    private static void name(ManageUserTimeModeWnd wnd, String name) {
        DialogFragment dlg = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(EditModeNameDlgFrg.TAG);
        ((EditText) dlg.getDialog().findViewById(R.id.edit)).setText(name);
        ((AlertDialog) dlg.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With PRO, the edit window adds a time mode under the typed name, renames it from its row and stores it on leaving. */
    @Test
    public void createAndRenameTimeMode() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        ManageUserTimeModeWnd view = Robolectric.buildActivity(ManageUserTimeModeWnd.class, new Intent(app, ManageUserTimeModeWnd.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LicenseState.INSTANCE.proFlag.set(true);
        MenuItem edit0 = shadowOf(view).getOptionsMenu().findItem(R.id.menu_melt);
        assertEquals("Edit", edit0.getTitle().toString());
        view.onOptionsItemSelected(edit0);
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(true, edit.getBooleanExtra("e", false));
        ActivityController<ManageUserTimeModeWnd> controller = Robolectric.buildActivity(ManageUserTimeModeWnd.class, edit).setup();
        ManageUserTimeModeWnd wnd = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        MenuItem add = shadowOf(wnd).getOptionsMenu().findItem(R.id.menuAck);
        assertEquals("Add", add.getTitle().toString());
        wnd.onOptionsItemSelected(add);
        shadowOf(Looper.getMainLooper()).idle();
        name(wnd, "Work");
        ViewGroup modes = wnd.findViewById(R.id.modes_container);
        View row = modes.getChildAt(modes.getChildCount() - 1);
        assertEquals("Work", ((TextView) row.findViewById(R.id.mode)).getText().toString());

        TestDevice.tap(row.findViewById(R.id.edit_mode));
        shadowOf(Looper.getMainLooper()).idle();
        name(wnd, "Study");
        row = modes.getChildAt(modes.getChildCount() - 1);
        assertEquals("Study", ((TextView) row.findViewById(R.id.mode)).getText().toString());

        // leaving the window stores the modes
        controller.pause().stop();
        TimeModeConfig last = (TimeModeConfig) WeekdayMapper.configs.get(WeekdayMapper.configs.size() - 1);
        assertEquals("Study", last.name);
    }

    /** In the edit window a mode's weekday button adds that day, and a range's Add and Remove add and remove its ranges. */
    @Test
    public void modeRowsAddDaysAndRanges() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        LicenseState.INSTANCE.proFlag.set(true);
        ManageUserTimeModeWnd wnd = Robolectric.buildActivity(ManageUserTimeModeWnd.class,
                new Intent(app, ManageUserTimeModeWnd.class).putExtra("e", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        wnd.onOptionsItemSelected(shadowOf(wnd).getOptionsMenu().findItem(R.id.menuAck));
        shadowOf(Looper.getMainLooper()).idle();
        name(wnd, "Work");
        ViewGroup modes = wnd.findViewById(R.id.modes_container);
        View row = modes.getChildAt(modes.getChildCount() - 1);

        TestDevice.tap(row.findViewById(R.id.weekday4));
        assertTrue(TestDevice.texts(row, new java.util.ArrayList<>()).contains("Thursday"));
        ViewGroup ranges = ((ViewGroup) row.findViewById(R.id.weekday_group)).getChildAt(0).findViewById(R.id.containerRanges);
        assertEquals(1, ranges.getChildCount());
        TestDevice.tap(ranges.getChildAt(0).findViewById(R.id.btnEditRange));
        assertEquals(2, ranges.getChildCount());
        TestDevice.tap(ranges.getChildAt(1).findViewById(R.id.btnRemoveRange));
        assertEquals(1, ranges.getChildCount());
    }
}
