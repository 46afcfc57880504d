package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.free.MainWnd;
import com.lorsaza.gphone.uninstaller.widget41.EnableTrackUsage1x1WidgetProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AppUsageSettings;

@RunWith(RobolectricTestRunner.class)
public class TrackUsageWidgetTest {
    /** Tapping the 1x1 widget's switch asks MainRecv to turn usage tracking off. */
    @Test
    public void tapTurnsTrackingOff() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(EnableTrackUsage1x1WidgetProvider.class, R.layout.enable_track_usage1x1_widget_provider_651);
        assertTrue(AppUsageSettings.isAppUsageV2Enabled());
        // on a home screen's 1x1 cell: the label opens the app, the round switch turns tracking off
        View view = TestDevice.onScreen(widgets.getViewFor(id), 70, 70);
        TestDevice.tap(view.findViewById(R.id.status_text_699));
        assertEquals(MainWnd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestDevice.tap(view.findViewById(R.id.widget_view_45f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppUsageSettings.isAppUsageV2Enabled());
    }
}
