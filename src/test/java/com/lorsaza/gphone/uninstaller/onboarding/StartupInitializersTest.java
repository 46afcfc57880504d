package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.UserManager;

import androidx.emoji2.text.EmojiCompat;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityTokenHelper;

@RunWith(RobolectricTestRunner.class)
public class StartupInitializersTest {
    /**
     * The app's androidx.startup initializers, named in the manifest's InitializationProvider,
     * run when the system creates that provider at the process start: blAppInitializer's start
     * check passes (the app's resources load), and blAllProcessInitializer, after it, sets up
     * emoji2 while the user is still locked (direct boot).
     */
    @Test
    public void providerRunsTheAppsInitializersInDirectBoot() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(false);
        ActivityTokenHelper.cachedFlag = null;

        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");

        assertEquals(Boolean.TRUE, ActivityTokenHelper.cachedFlag);
        assertTrue(EmojiCompat.isConfigured());
    }
}
