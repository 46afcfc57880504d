package com.lorsaza.gphone.uninstaller;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.lorsaza.gphone.uninstaller", context.getPackageName());
    }
}
