package com.lorsaza.gphone.base.AndroidJob;

import unnamed.aot;
import unnamed.cyr;
import unnamed.hju;

/**
 * Receiver that adds one shared AddJobCreator to the hju it is given.
 */
public final class MyAddJobCreatorReceiver extends cyr.bev {
    private static AddJobCreator jobCreator;

    // Removes the registered creator and adds it again
    public static void 籛(hju jobManager) {
        // Does nothing until 觾 has stored a creator, so calling this first leaves the manager
        // untouched.
        AddJobCreator creator = jobCreator;
        if (creator != null) {
            jobManager.籛.觾.remove(creator);
            jobManager.觾(jobCreator);
        }
    }

    @Override
    public void 觾(hju jobManager) {
        // The creator is static, so only the first call in the process builds and registers one.
        // Later calls and other receiver instances skip it.
        if (jobCreator == null) {
            jobManager.觾(jobCreator = new AddJobCreator());
        }
    }

    final static class AddJobCreator implements cyr {
        @Override
        public aot 觾(String tag) {
            return null;
        }
    }
}
