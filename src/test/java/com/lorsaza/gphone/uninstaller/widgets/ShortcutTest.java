package com.lorsaza.gphone.uninstaller.widgets;

import static com.lorsaza.gphone.uninstaller.TestDevice.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.RadioButton;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.wnd.AddShortcutWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenShortcutWnd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    /**
     * The launcher's shortcut picker returns a "yesterday" shortcut (a tap on Yesterday checks it alone and names it,
     * a tap on OK confirms); opening it shows that day's usage.
     */
    @Test
    public void yesterdayShortcutOpensTheUsageOfThatDay() {
        Application app = RuntimeEnvironment.getApplication();
        Intent pick = new Intent(Intent.ACTION_CREATE_SHORTCUT).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(pick, 0);
        assertEquals(AddShortcutWnd.class.getName(), found.get(0).activityInfo.name);

        AddShortcutWnd wnd = Robolectric.buildActivity(AddShortcutWnd.class, pick.setClassName(app, AddShortcutWnd.class.getName())).setup().get();
        RadioButton yesterday = wnd.findViewById(R.id.type_2);
        tap(yesterday);
        assertEquals(R.id.type_2, wnd.typeGroup.getCheckedRadioButtonId());
        assertFalse(((RadioButton) wnd.findViewById(R.id.type_1)).isChecked());
        assertEquals(yesterday.getText().toString(), wnd.nameInput.getText().toString());
        tap(wnd.confirmButton);
        assertEquals(Activity.RESULT_OK, shadowOf(wnd).getResultCode());
        Intent shortcut = shadowOf(wnd).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(wnd.getResources().getStringArray(R.array.tab_titles)[1], shadowOf(wnd).getResultIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        OpenShortcutWnd open = Robolectric.buildActivity(OpenShortcutWnd.class, shortcut).setup().get();
        Intent usage = shadowOf(open).getNextStartedActivity();
        assertEquals(8, usage.getIntExtra(Constants.EXTRA_SCREEN, 0));
        long day = 24 * 3600 * 1000L;
        assertEquals(System.currentTimeMillis() - day, usage.getLongExtra(DashboardWnd.EXTRA_TIME, 0), 60_000);
    }
}
