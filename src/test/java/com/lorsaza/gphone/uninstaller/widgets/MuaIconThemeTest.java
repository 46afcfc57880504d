package com.lorsaza.gphone.uninstaller.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.ListFragment;

import java.time.Duration;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.mua.icon.PickMUAIconThemeWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MuaIconThemeTest {
    /**
     * The most-used-apps notification's icon theme: the theme window's page (IconThemeFragment)
     * lists white and transparent; a tap on transparent stores it for the notification and the
     * list's radio button follows.
     */
    @Test
    public void pickedThemeIsStoredAndChecked() {
        PickMUAIconThemeWnd wnd = Robolectric.buildActivity(PickMUAIconThemeWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ListFragment) wnd.getSupportFragmentManager().getFragments().get(0)).getListView();
        // a finger on the row's radio button: the row takes it
        TestDevice.tap(list.getChildAt(1).findViewById(R.id.check));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list clicks once the row's pressed look ends
        assertEquals("transparent", PrefWnd.getMuaNotyIconTheme());
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.check)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.check)).isChecked());
    }
}
