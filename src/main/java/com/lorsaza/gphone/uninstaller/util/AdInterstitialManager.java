/*
 * Provides a lazily created singleton InterstitialAdController, reached through the static
 * GetInstance via Companion. A static initializer installs a DefaultPendingAction in the inherited
 * pendingAction before any instance exists. Companion also posts an ActivityDelayedTask through
 * the activity's PostDelayed, and checks whether a component's class is a subtype of a given
 * class.
 */
package com.lorsaza.gphone.uninstaller.util;

import android.app.Activity;
import android.content.ComponentName;

import unnamed.ActivityMixin;
import unnamed.DefaultPendingAction;
import unnamed.InterstitialAdController;
import unnamed.InterstitialShowTask;

public final class AdInterstitialManager extends InterstitialAdController {
    public static final Companion COMPANION = new Companion();

    public AdInterstitialManager() {
    }

    static {
        // Runs once at class load, so pendingAction is set before GetInstance is first called.
        pendingAction = new DefaultPendingAction((byte) 0);
    }

    public static final AdInterstitialManager GetInstance() {
        return COMPANION.GetInstance();
    }

    /** Companion.postAdDisplay for callers that name the class (Kotlin). */
    public static void postAdDisplay(Activity activity) {
        Companion.postAdDisplay(activity);
    }

    public static final class Companion {
        public static void postAdDisplay(Activity activity) {
            InterstitialShowTask cb = new ActivityDelayedTask(activity);
            // Nothing is posted when the task's activity reference no longer yields an activity.
            Activity hostActivity = cb.activityRef.get();
            if (hostActivity != null)
            {
                long delay = 0L;
                // Only the first post after the flag was set is delayed
                if (InterstitialShowTask.delayNext)
                {
                    InterstitialShowTask.delayNext = false;
                    delay = 800L;
                }
                ((ActivityMixin) hostActivity).PostDelayed(cb, delay);
                return;
            }
        }

        /**
         * Loads the component's class by name and tests it against c. For example, a component
         * whose class extends c gives true. It returns false for a null name or a class that
         * cannot be loaded.
         */
        public static boolean isAssignableComponent(ComponentName name, Class c) {
            try {
                if(name != null) {
                    boolean flag;
                    if(c.isAssignableFrom(Class.forName(name.getClassName())))
                        flag = true;
                    else
                        flag = false;
                    return flag;

                }
            } catch (ClassNotFoundException e) {
            }
            return false;
        }

        /**
         * Uses double-checked creation: the first read takes no lock, and the recheck inside the
         * class lock means concurrent callers create only one instance.
         */
        public final AdInterstitialManager GetInstance()
        {
            Companion companion = COMPANION;
            AdInterstitialManager manager = instance;
            if(manager == null)
            {
                AdInterstitialManager localAdInterstitialManager;
                synchronized(AdInterstitialManager.class)
                {
                    localAdInterstitialManager = instance;
                    if(localAdInterstitialManager == null)
                    {
                        localAdInterstitialManager = new AdInterstitialManager();
                        instance = localAdInterstitialManager;
                    }
                }
                return localAdInterstitialManager;
            }
            return manager;
        }
    }
}
