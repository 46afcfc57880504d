package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.WidgetUtils;

@RunWith(RobolectricTestRunner.class)
public class CategoryWidgetTest {
    /**
     * A placed category widget is updated through WidgetCategoryUpdateWorker, which refuses a package whose
     * signature is not the app's (the widget stays as placed); its configure screen saves the choice and queues
     * the redraw again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview's chart is a PNG that the image view decodes
    public void placedWidgetIsUpdatedThroughTheGatedWorkerAndConfigIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        TestDevice.startWorkManager(app);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetCategoryProvider.class, R.layout.widget41_category);

        List<WorkInfo> work = TestDevice.finishedWork(app, "WidgetCategoryUpdateWorker", 1);
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        assertEquals("", ((TextView) widgets.getViewFor(id).findViewById(R.id.menu_desc)).getText().toString());

        Intent conf = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, WidgetCategoryConfWnd.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetCategoryConfWnd> c = Robolectric.buildActivity(WidgetCategoryConfWnd.class, conf).setup();
        // the preview box holds the sample: its chart, the menu strip, the category's name and both icons; each colour
        // button has its caption
        ImageView chart = c.get().findViewById(R.id.curve);
        assertTrue(TestDevice.until(Duration.ofMillis(50), () -> chart.getDrawable() != null));
        Rect box = new Rect();
        assertTrue(c.get().findViewById(R.id.widget).getGlobalVisibleRect(box));
        for (int part : new int[] {R.id.curve, R.id.menu_bar_bg, R.id.menu_title, R.id.menu_desc, R.id.menu_overflow}) {
            Rect r = new Rect();
            assertTrue(app.getResources().getResourceEntryName(part), c.get().findViewById(part).getGlobalVisibleRect(r) && box.contains(r));
        }
        assertTrue(TestDevice.texts((View) c.get().findViewById(R.id.bg_color).getParent(), new ArrayList<>()).contains(app.getString(R.string.prefs_background_colour)));
        assertTrue(TestDevice.texts((View) c.get().findViewById(R.id.text_color).getParent(), new ArrayList<>()).contains(app.getString(R.string.prefs_text_colour)));
        CheckBox shadow = c.get().findViewById(R.id.show_menu_bar);
        boolean was = WidgetUtils.loadCategory(WidgetUtils.getCategoryPrefs(app), id).showMiniBorder;
        shadow.setChecked(!was);
        c.pause();

        assertEquals(!was, WidgetUtils.loadCategory(WidgetUtils.getCategoryPrefs(app), id).showMiniBorder);
        TestDevice.finishedWork(app, "WidgetCategoryUpdateWorker", work.size() + 1);

        // drawn as the worker draws it for the app's own key: one chart (portrait) and the menu bar, which opens the settings
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) ->
                WidgetCategoryProvider.Companion.updateWidget(app, AppWidgetManager.getInstance(app), id, false, k));
        View widget = TestDevice.onScreen(widgets.getViewFor(id), 250, 110);
        assertTrue(widget.findViewById(R.id.curve_port).getHeight() > 0);
        assertFalse(widget.findViewById(R.id.curve_land).isShown());
        TestDevice.tap(widget.findViewById(R.id.menu_bar));
        assertEquals(WidgetCategoryConfWnd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
