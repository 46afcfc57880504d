package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UsageDb;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictQuotesTest {
    /** J56: quotes edited one per line are saved and become the reminder's quotes. */
    @Test
    public void editedQuotesAreSaved() throws Exception {
        EditAntiAddictMsgWnd wnd = Robolectric.buildActivity(EditAntiAddictMsgWnd.class).setup().get();
        EditText field = (EditText) wnd.messageField.getValue();
        for (int i = 0; i < 60 && field.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        field.setText("Go outside\n\nCall a friend");
        ((Button) wnd.saveButton.getValue()).performClick();
        for (int i = 0; i < 60 && !wnd.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertArrayEquals(new String[] {"Go outside", "Call a friend"}, UsageDb.getAntiAddictQuotes(wnd));
    }
}
