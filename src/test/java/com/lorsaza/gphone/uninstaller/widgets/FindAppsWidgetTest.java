package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsWnd;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.FindApps.WidgetFindAppsProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.CoroutineUtils;
import unnamed.WidgetPrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class FindAppsWidgetTest {
    /**
     * The find-apps widget's configure screen saves the letters and the quick buttons' switch for the widget and has
     * the Glance widget drawn: its button with the app's name, which opens the find-apps window.
     */
    @Test
    public void placedWidgetDrawsAndConfigIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.startWorkManager(app);
        // the home screen binds a new id to the provider (appwidget_find_apps: 110 x 40 dp), then opens the configure screen
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WidgetFindAppsProvider.class);
        info.minWidth = 110;
        info.minHeight = 40;
        int id = 1;
        widgets.addBoundWidget(id, info);

        Intent conf = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetFindAppsConfWnd.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetFindAppsConfWnd> c = Robolectric.buildActivity(WidgetFindAppsConfWnd.class, conf).setup();
        EditText letters = c.get().findViewById(R.id.btn_label);
        letters.setText("x y zx");
        CheckBox quick = c.get().findViewById(R.id.quick_btns_enable);
        boolean quickOn = !quick.isChecked();
        TestDevice.tap(quick);
        c.pause();
        String saved = null;
        for (int i = 0; i < 3000 && !"xyz".equals(saved); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            saved = WidgetPrefsUtil.load(app.getSharedPreferences("widget_find_apps", Context.MODE_PRIVATE), id).labelText;
        }
        assertEquals("xyz", saved);
        assertEquals(quickOn, WidgetPrefsUtil.load(app.getSharedPreferences("widget_find_apps", Context.MODE_PRIVATE), id).labelEnabled);

        // the saved settings ask the provider to redraw: the 1x1 widget shows its button with the app's name
        String name = CoroutineUtils.defaultScope().getDisplayName();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 1200 && !shown.contains(name); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
            View view = widgets.getViewFor(id);
            if (view != null) shown = TestDevice.texts(view, new ArrayList<>());
        }
        assertTrue(shown.toString(), shown.contains(name));

        // the button opens the find-apps window
        clickable(widgets.getViewFor(id)).performClick();
        assertEquals(FindAppsWnd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }
}
