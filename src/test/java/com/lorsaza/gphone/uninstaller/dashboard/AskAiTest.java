package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.texts;
import static com.lorsaza.gphone.uninstaller.TestDevice.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.uninstaller.TestDevice;
import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AskAiTest {
    /**
     * Ask AI (the drawer's menu_ask_ai window) lists its suggested questions (a picked one
     * becomes the prompt), and exports the usage only with PRO: unpaid, its run button offers PRO
     * and exports nothing.
     */
    @Test
    public void runOffersProWhenUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        AskAiWnd wnd = Robolectric.buildActivity(AskAiWnd.class, new Intent(app, AskAiWnd.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String first = "Summarize the overall app usage data. What are the key metrics?";
        waitFor(wnd.getWindow().getDecorView(), first);
        ((RecyclerView) wnd.suggestionList.getValue()).getChildAt(0).performClick(); // the picked suggestion becomes the prompt
        assertTrue(((EditText) wnd.promptInput.getValue()).getText().toString().endsWith(first));
        ((Button) wnd.runButton.getValue()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        List<String> shown = texts(offer.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), offer.isShowing() && shown.contains(app.getString(2131886513)));
        assertTrue(((Button) wnd.runButton.getValue()).isEnabled()); // no export started
        assertNull(shadowOf(wnd).getNextStartedActivity());
    }
}
