package com.lorsaza.gphone.uninstaller.dashboard;

import static org.junit.Assert.assertTrue;
import static com.lorsaza.gphone.uninstaller.TestDevice.until;
import static com.lorsaza.gphone.uninstaller.TestDevice.installLaunchable;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsWnd;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppStatItem;
import unnamed.DateCardFragment;
import unnamed.DividerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class PinnedAppsTest {
    /**
     * The dashboard's pinned-apps card opens the manager; checking an app there pins it (the
     * manager's divider under the pinned apps is a thin row), and back on the dashboard the card
     * shows the pinned app.
     */
    @Test
    public void appPinnedInTheManagerReachesTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        installLaunchable(app, "com.example.game", "Game");

        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DateCardFragment card = (DateCardFragment) dash.getSupportFragmentManager().findFragmentByTag(DateCardFragment.CLASS_NAME);
        card.requireView().findViewById(R.id.btn_add).performClick();
        ShadowActivity.IntentForResult next = shadowOf(dash).getNextStartedActivityForResult();
        assertEquals(ManagePinnedAppsWnd.class.getName(), next.intent.getComponent().getClassName());

        ActivityController<ManagePinnedAppsWnd> manager = Robolectric.buildActivity(ManagePinnedAppsWnd.class, next.intent).setup();
        View root = manager.get().getWindow().getDecorView();
        waitFor(root, "Game");
        RecyclerView list = manager.get().findViewById(R.id.recycler_496);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildAt(i) instanceof ViewGroup)) continue;
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView title = row.findViewById(R.id.status_text_699);
            if (title != null && "Game".contentEquals(title.getText())) row.findViewById(R.id.check_box_button_f9).performClick();
        }
        waitFor(root, "Pinned apps");
        assertTrue(until(() -> divider(list) != null));
        assertTrue(divider(list).getHeight() + " of " + list.getHeight(), divider(list).getHeight() < list.getHeight() / 10);
        // the store and the card load on other threads
        assertTrue(until(Duration.ofMillis(50), () -> MultiProcessPreferencesManager.getPreferences(app, "pinned_apps").getStringSet("apps", null) != null));
        manager.pause().stop().destroy();
        shadowOf(dash).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertTrue(until(Duration.ofMillis(50), () -> !card.items.isEmpty()));
        assertEquals("com.example.game", ((AppStatItem) card.items.get(0)).packageName);
        waitFor(card.requireView(), "Game");
    }

    private static View divider(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof DividerViewHolder) return list.getChildAt(i);
        }
        return null;
    }
}
