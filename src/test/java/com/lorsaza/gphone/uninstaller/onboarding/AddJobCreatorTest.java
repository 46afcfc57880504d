package com.lorsaza.gphone.uninstaller.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evernote.android.job.JobManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddJobCreatorTest {
    /**
     * When android-job's JobManager is created (as its boot receiver's reschedule service does),
     * it asks the manifest's ADD_JOB_CREATOR receivers for their creators: the app's
     * MyAddJobCreatorReceiver adds its creator, which makes no job for any tag.
     */
    @Test
    public void jobManagerTakesTheAppsJobCreator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        JobManager manager = JobManager.create(app);

        Method holderOf = JobManager.class.getDeclaredMethod("getJobCreatorHolder");
        holderOf.setAccessible(true);
        Object holder = holderOf.invoke(manager);
        Method isEmpty = holder.getClass().getDeclaredMethod("isEmpty");
        Method createJob = holder.getClass().getDeclaredMethod("createJob", String.class);
        isEmpty.setAccessible(true);
        createJob.setAccessible(true);
        assertFalse((Boolean) isEmpty.invoke(holder));
        assertNull(createJob.invoke(holder, "any"));
    }
}
