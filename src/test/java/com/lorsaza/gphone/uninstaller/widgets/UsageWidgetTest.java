package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.ColorPickerLauncher;
import unnamed.UsageWidgetState;
import unnamed.UsageWidgetUpdater;

@RunWith(RobolectricTestRunner.class)
public class UsageWidgetTest {
    /**
     * A placed usage widget is updated through WidgetUsageUpdateWorker, which refuses a package whose
     * signature is not the app's (the usage layout is not drawn); its configure screen saves the choice and queues
     * the redraw again.
     */
    @Test
    public void placedWidgetIsUpdatedThroughTheGatedWorkerAndConfigIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        TestDevice.startWorkManager(app);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // the home screen binds a new widget id to the provider (appwidget_usage), then the app asks its widgets to redraw
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WidgetUsageProvider.class);
        int id = 1;
        widgets.addBoundWidget(id, info);
        WidgetUsageProvider.refresh(app);

        List<WorkInfo> work = TestDevice.finishedWork(app, "WidgetUsageUpdateWorker", 1);
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        // the worker refused to draw it (Robolectric hands the update broadcast to every provider: the 1x1 one may draw here)
        View view = widgets.getViewFor(id);
        assertTrue(view == null || view.findViewById(R.id.today_usage) == null);

        Intent conf = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetUsageConfWnd.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetUsageConfWnd> c = Robolectric.buildActivity(WidgetUsageConfWnd.class, conf).setup();
        // its preview shows the sample text in the widget's colours
        View preview = c.get().findViewById(R.id.conf_layout);
        assertTrue(preview.getHeight() >= 48 * app.getResources().getDisplayMetrics().density && c.get().findViewById(R.id.conf_date_text).isShown());
        CheckBox shadow = c.get().findViewById(R.id.conf_transparent_check);
        boolean was = UsageWidgetState.load(app, id).showShadow;
        TestDevice.tap(shadow);
        // the background colour's button opens the colour picker on the widget's colour
        TestDevice.tap(c.get().findViewById(R.id.conf_bg_color_btn));
        ColorPickerLauncher picker = (ColorPickerLauncher) c.get().getSupportFragmentManager().findFragmentByTag("bg_color_picker");
        assertTrue(picker.getDialog().isShowing());
        assertEquals(c.get().bgColor, picker.color);
        c.pause();

        assertEquals(!was, UsageWidgetState.load(app, id).showShadow);
        TestDevice.finishedWork(app, "WidgetUsageUpdateWorker", work.size() + 1);

        // drawn as the worker draws it for the app's own key: today's usage and the menu bar, which opens the settings
        UsageWidgetUpdater.updateUsageWidget(app, AppWidgetManager.getInstance(app), id);
        View widget = TestDevice.onScreen(widgets.getViewFor(id), 250, 110);
        assertTrue(widget.findViewById(R.id.today_usage).getHeight() > 0);
        TestDevice.tap(widget.findViewById(R.id.menu_bar));
        assertEquals(WidgetUsageConfWnd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
