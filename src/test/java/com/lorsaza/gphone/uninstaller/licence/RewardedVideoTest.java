package com.lorsaza.gphone.uninstaller.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdFreeState;
import unnamed.DefaultRewardPolicy;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    /** The rewarded-video window loads its ad; the load fails, so it ends cancelled and no ad-free time starts. */
    @Test
    public void failedRewardedAdEndsTheWindowWithoutAdFreeTime() {
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), AdFreeRewardedVideoWnd.class);
        AdFreeRewardedVideoWnd wnd = Robolectric.buildActivity(AdFreeRewardedVideoWnd.class, offer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wnd.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wnd).getResultCode());
        assertFalse(AdFreeState.instance.adFree.get());
        assertEquals(0L, new DefaultRewardPolicy((byte) 1).getRewardedTime(wnd));
    }
}
