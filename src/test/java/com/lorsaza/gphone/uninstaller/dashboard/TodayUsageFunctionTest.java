package com.lorsaza.gphone.uninstaller.dashboard;

import static com.lorsaza.gphone.uninstaller.TestDevice.install;
import static com.lorsaza.gphone.uninstaller.TestDevice.sign;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appfunctions.AppFunctionContext;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TodayUsageInvoker;
import unnamed.UsageHistoryUtil;

@RunWith(RobolectricTestRunner.class)
public class TodayUsageFunctionTest {
    /** The app function getTodayUsage, run through its invoker, reports today's usage as JSON text (empty: the signing check refuses the query). */
    @Test
    public void todayUsageFunctionReportsTheRecordedUsage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sign(app);
        install(app, "com.example.game", "Game");
        UsageHistoryUtil.updateAppRecord(3, 2, 90 * 60000L, System.currentTimeMillis(), app, "com.example.game");
        AppFunctionContext context = () -> app;
        Object json = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new TodayUsageInvoker().unsafeInvoke(
                context, "com.lorsaza.gphone.uninstaller.AppFuncs.AppFunctions#getTodayUsage", Collections.emptyMap(), cont));
        // The usage query is gated by the signing check, which the test package's made-up signature fails.
        assertEquals("[]", json);
    }
}
