package com.lorsaza.gphone.uninstaller.reminders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;

import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsAccess;
import unnamed.TipCard;
import unnamed.UsageDb;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictQuotesTest {
    /** J56: quotes edited one per line are saved and become the reminder's quotes; with quotes on, the dashboard's quote card shows one. */
    @Test
    public void editedQuotesAreSaved() throws Exception {
        EditAntiAddictMsgWnd wnd = Robolectric.buildActivity(EditAntiAddictMsgWnd.class).setup().get();
        EditText field = (EditText) wnd.messageField.getValue();
        // the save button is wired once the stored quotes are in the field
        assertTrue(TestDevice.until(Duration.ofMillis(100), () -> field.getText().length() > 0));
        field.setText("Go outside\n\nCall a friend");
        ((Button) wnd.saveButton.getValue()).performClick();
        String[] saved = {"Go outside", "Call a friend"};
        TestDevice.until(Duration.ofMillis(100), () -> java.util.Arrays.equals(saved, UsageDb.getAntiAddictQuotes(wnd)));
        assertArrayEquals(saved, UsageDb.getAntiAddictQuotes(wnd));

        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "high_usage_quote_enable");
        DashboardWnd dash = Robolectric.buildActivity(DashboardWnd.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TipCard card = (TipCard) dash.getSupportFragmentManager().findFragmentByTag(TipCard.TAG);
        assertEquals(View.VISIBLE, card.getView().getVisibility());
        String quote = ((TextView) card.getView().findViewById(R.id.message)).getText().toString();
        assertTrue(quote, quote.equals("Go outside") || quote.equals("Call a friend"));
    }
}
