package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAProvider;
import com.lorsaza.gphone.uninstaller.widget41.mua.WidgetMUAUpdateWorker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

import unnamed.ColorPickerLauncher;
import unnamed.MuaItemsProvider;
import unnamed.MuaSettingsRestorer;
import unnamed.UsageWidgetUpdater;

@RunWith(RobolectricTestRunner.class)
public class MostUsedAppsWidgetTest {
    /**
     * A placed most-used-apps widget's configure screen (appwidget_mua's android:configure) stores the choices for its id
     * and queues the redraw, which WidgetMUAUpdateWorker refuses for a package whose signature is not the app's.
     */
    @Test
    public void configureScreenSavesTheChoices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        TestDevice.startWorkManager(app);
        AppWidgetManager awm = AppWidgetManager.getInstance(app);
        int id = shadowOf(awm).createWidget(WidgetMUAProvider.class, R.layout.widget41_mua);

        Intent conf = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetMUAConfWnd.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetMUAConfWnd> c = Robolectric.buildActivity(WidgetMUAConfWnd.class, conf).setup();
        WidgetMUAConfWnd wnd = c.get();
        Spinner size = wnd.findViewById(R.id.widget_button_size);
        for (int i = 0; i < size.getCount(); i++) if ("Large".equals(size.getItemAtPosition(i))) size.setSelection(i);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CheckBox label = wnd.findViewById(R.id.check_box_show_label);
        boolean shown = !label.isChecked();
        TestDevice.tap(label);
        assertEquals(shown, label.isChecked());
        // the icon colour's button opens the colour picker
        TestDevice.tap(wnd.findViewById(R.id.icon_color_picker_button));
        assertTrue(((ColorPickerLauncher) wnd.getSupportFragmentManager().findFragmentByTag("icon_color_picker")).getDialog().isShowing());
        c.pause();

        MuaSettingsRestorer saved = MuaSettingsRestorer.load(app.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), id);
        assertEquals(2, saved.buttonStyle);
        assertEquals(shown, saved.showBorder);
        List<WorkInfo> work = null;
        for (int i = 0; i < 1200 && (work == null || work.isEmpty() || !work.get(work.size() - 1).getState().isFinished()); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            work = WorkManager.getInstance(app).getWorkInfosByTag(WidgetMUAUpdateWorker.TAG).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(work.size() - 1).getState());

        // drawn as the worker draws it for the app's own key, at the provider's least height (appwidget_mua): a large button
        // fits the grid whole, the menu bar opens the settings
        XmlResourceParser info = app.getResources().getXml(R.xml.appwidget_mua);
        while (info.next() != XmlPullParser.START_TAG) { }
        TypedArray least = app.obtainStyledAttributes(Xml.asAttributeSet(info), new int[] {android.R.attr.minHeight});
        float density = app.getResources().getDisplayMetrics().density;
        UsageWidgetUpdater.updateMuaWidget(app, awm, id);
        View widget = TestDevice.onScreen(shadowOf(awm).getViewFor(id), 250, (int) (least.getDimension(0, 0) / density));
        MuaItemsProvider items = new MuaItemsProvider(app, id);
        items.load();
        View button = items.createItemView(-1).apply(app, null);
        button.measure(0, 0);
        assertTrue(button.getMeasuredHeight() >= 64 * density);
        assertTrue(widget.findViewById(R.id.grid).getHeight() >= button.getMeasuredHeight());
        assertNull(widget.findViewById(R.id.progress1));
        TestDevice.tap(widget.findViewById(R.id.menu_bar));
        assertEquals(WidgetMUAConfWnd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
