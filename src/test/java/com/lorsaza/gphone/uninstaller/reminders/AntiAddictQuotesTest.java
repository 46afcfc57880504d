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
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefsAccess;
import unnamed.TipCard;
import unnamed.UsageDb;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictQuotesTest {
    /** The dashboard opened with quotes on. */
    private static ActivityController<DashboardWnd> openDashboardWithQuotes() {
        PrefsAccess.put(true, "high_usage_reminder");
        PrefsAccess.put(true, "high_usage_quote_enable");
        ActivityController<DashboardWnd> controller = Robolectric.buildActivity(DashboardWnd.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static TipCard quoteCard(DashboardWnd dash) {
        return (TipCard) dash.getSupportFragmentManager().findFragmentByTag(TipCard.TAG);
    }

    /** Quotes edited one per line are saved and become the reminder's quotes; with quotes on, the dashboard's quote card shows one. */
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

        TipCard card = quoteCard(openDashboardWithQuotes().get());
        assertEquals(View.VISIBLE, card.getView().getVisibility());
        String quote = ((TextView) card.getView().findViewById(R.id.message)).getText().toString();
        assertTrue(quote, quote.equals("Go outside") || quote.equals("Call a friend"));
    }

    /** Quotes turned off in the settings hide the dashboard's quote card on return to it; turned back on, the card shows again. */
    @Test
    public void quoteCardFollowsTheSettingOnReturn() throws Exception {
        ActivityController<DashboardWnd> controller = openDashboardWithQuotes();
        TipCard card = quoteCard(controller.get());
        assertEquals(View.VISIBLE, card.getView().getVisibility());

        controller.pause().stop();
        PrefsAccess.put(false, "high_usage_quote_enable");
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getView().getVisibility());

        controller.pause().stop();
        PrefsAccess.put(true, "high_usage_quote_enable");
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, card.getView().getVisibility());
    }
}
