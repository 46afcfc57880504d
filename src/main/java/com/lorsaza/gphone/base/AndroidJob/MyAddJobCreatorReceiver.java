package com.lorsaza.gphone.base.AndroidJob;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

/**
 * Receiver that adds one shared AddJobCreator to the JobManager it is given.
 */
public final class MyAddJobCreatorReceiver extends JobCreator.AddJobCreatorReceiver {
    private static AddJobCreator jobCreator;

    // Removes the registered creator and adds it again
    public static void readdJobCreator(JobManager jobManager) {
        // Does nothing until addJobCreator has stored a creator, so calling this first leaves the manager
        // untouched.
        AddJobCreator creator = jobCreator;
        if (creator != null) {
            jobManager.removeJobCreator(creator);
            jobManager.addJobCreator(jobCreator);
        }
    }

    @Override
    public void addJobCreator(Context context, JobManager jobManager) {
        // The creator is static, so only the first call in the process builds and registers one.
        // Later calls and other receiver instances skip it.
        if (jobCreator == null) {
            jobManager.addJobCreator(jobCreator = new AddJobCreator());
        }
    }

    final static class AddJobCreator implements JobCreator {
        @Override
        public Job create(String tag) {
            return null;
        }
    }
}
