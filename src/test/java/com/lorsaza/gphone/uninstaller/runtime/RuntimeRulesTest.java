package com.lorsaza.gphone.uninstaller.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CountFormatter;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DateUtil;
import unnamed.PrefStore;
import unnamed.PrefsContentProvider;
import unnamed.TextFormatUtils;

/** The rules the shared runtime helpers carry, called the way the app's screens call them. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRulesTest {

    /** Durations (UsageTimeLineChartFrg: mode 1, two units), sizes (MemInfoView: two decimals), counts ("#n"). */
    @Test
    public void formatsDurationsSizesAndCounts() {
        Application app = RuntimeEnvironment.getApplication();
        // 1 h 1 min 1.6 s rounds to 3662 s; two units kept from the largest down
        assertEquals("1h 1m", DateUtil.formatElapsedSpan(app, 3_661_600L, 1, 2));
        assertEquals("1 hour 1 minute 2 seconds", DateUtil.formatElapsedSpan(app, 3_661_600L, 0, 3));
        assertEquals("2 days 3 hours", DateUtil.formatElapsedSpan(app, (2 * 24 + 3) * 3_600_000L, 0, 2));
        assertEquals("0s", DateUtil.formatElapsedSpan(app, 400L, 1, 2));
        assertEquals("1.5\nh", DateUtil.formatElapsedSpan(app, 90 * 60_000L, 3, 2));

        // decimal units from API 26 on
        assertEquals("1.5 MB", TextFormatUtils.formatFileSize(2, 1_500_000L));
        assertEquals("999 B", TextFormatUtils.formatFileSize(2, 999L));
        assertEquals("1.23 GB", TextFormatUtils.formatFileSize(2, 1_234_567_890L));

        assertEquals("#12", CountFormatter.format(12));
    }

    /** A launch on the main dispatcher (HighFixedBubbleCfgWnd) runs its block later, on the main thread. */
    @Test
    public void launchDispatchesToTheMainThread() {
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        List<Thread> ran = new ArrayList<>();
        Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block = (s, c) -> {
            ran.add(Thread.currentThread());
            return Unit.INSTANCE;
        };
        Job job = CoroutineLauncher.launch(scope, CoroutineDispatchers.Main, 0, block, 2);
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
        assertTrue(job.isCompleted());
    }

    /** One shared store per file; reads see what was written, and its listeners hear each changed key. */
    @Test
    public void preferenceStoreReadsWritesAndNotifies() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore store = PrefsContentProvider.getPreferences(app, "rt_prefs");
        assertTrue(store == PrefsContentProvider.getPreferences(app, "rt_prefs"));
        assertEquals(null, PrefsContentProvider.getPreferences(app, ""));
        assertFalse(store.contains("limit"));
        assertEquals(7, store.getInt("limit", 7));

        List<String> heard = new ArrayList<>();
        store.registerListener(heard::add);
        app.getSharedPreferences("rt_prefs", Context.MODE_PRIVATE).edit()
                .putInt("limit", 45).putLong("since", 1234L).putString("name", "x").apply();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(45, store.getInt("limit", 7));
        assertEquals(1234L, store.getLong("since", 0L));
        assertEquals("x", store.getString("name", null));
        assertTrue(heard.containsAll(java.util.Arrays.asList("limit", "since", "name")));
    }
}
