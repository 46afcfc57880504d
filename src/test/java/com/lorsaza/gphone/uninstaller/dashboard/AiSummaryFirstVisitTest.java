package com.lorsaza.gphone.uninstaller.dashboard;

import android.app.Application;

import com.lorsaza.gphone.uninstaller.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiSummaryFirstVisitTest {
    /** The first visit (intro not yet seen, no summaries stored): the screen's first load leaves loading for the model unavailable. */
    @Test
    public void firstVisitShowsTheModelUnavailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.sign(app);
        AiDailySummaryTest.assertShowsUnavailable(app);
    }
}
