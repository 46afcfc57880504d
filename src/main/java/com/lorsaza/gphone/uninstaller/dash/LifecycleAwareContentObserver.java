/*
 * Watches up to seven fixed content URIs with one ContentChangeObserver and ties that watching to
 * a lifecycle owner. The constructor fixes which URIs are watched, 灠 registers the observer for
 * each enabled URI, and 躠 unregisters it. onPause and 纑 toggle paused. 纑 also calls
 * refreshTarget.refresh() once if pendingReload is set, clearing the flag first.
 */
package com.lorsaza.gphone.uninstaller.dash;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.uninstaller.db.PrimaryUriHolder;
import com.lorsaza.gphone.uninstaller.db.QuinaryUriHolder;
import com.lorsaza.gphone.uninstaller.db.QuaternaryUriHolder;
import com.lorsaza.gphone.uninstaller.db.SenaryUriHolder;
import com.lorsaza.gphone.uninstaller.db.SecondaryUriHolder;
import com.lorsaza.gphone.uninstaller.db.SeptenaryUriHolder;
import com.lorsaza.gphone.uninstaller.db.TertiaryUriHolder;

import java.util.Random;

import unnamed.App;
import unnamed.ContentChangeObserver;
import unnamed.Refreshable;

public final class LifecycleAwareContentObserver implements DefaultLifecycleObserver {
    /**
     * This class only reads and clears it; when it is true, the next 纑 call refreshes exactly
     * once.
     */
    public boolean pendingReload;
    /**
     * True from onPause until the next 纑; this class writes it but never reads it.
     */
    public boolean paused;

    public final Refreshable refreshTarget;
    public final boolean watchPrimary;
    public final boolean watchSecondary;
    public final boolean watchTertiary;
    public final boolean watchQuaternary;
    public final boolean watchQuinary;
    public final boolean watchSenary;
    public final boolean watchSeptenary;
    public final App context;
    public final ContentChangeObserver contentObserver;


    /**
     * @param defaultsMask each set bit from 0x2 to 0x80 forces the matching watch flag to false
     */
    public LifecycleAwareContentObserver(final Refreshable refreshTarget,
                                         final boolean watchPrimary, final boolean watchSecondary,
                                         final boolean watchTertiary, final boolean watchQuaternary,
                                         final boolean watchQuinary, final boolean watchSenary, final boolean watchSeptenary,
                                         final int defaultsMask) {
        super();
        this.refreshTarget = refreshTarget;

        // Bit 0x1 is not consulted, and a set bit overrides a true argument: for example,
        // defaultsMask 0x6 with every flag true leaves watchPrimary and watchSecondary false and
        // the other five true.
        this.watchPrimary = (defaultsMask & 0x2) != 0 ? false : watchPrimary;
        this.watchSecondary = (defaultsMask & 0x4) != 0 ? false : watchSecondary;
        this.watchTertiary = (defaultsMask & 0x8) != 0 ? false : watchTertiary;
        this.watchQuaternary = (defaultsMask & 0x10) != 0 ? false : watchQuaternary;
        this.watchQuinary = (defaultsMask & 0x20) != 0 ? false : watchQuinary;

        this.watchSenary = (defaultsMask & 0x40) != 0 ? false : watchSenary;
        this.watchSeptenary = (defaultsMask & 0x80) != 0 ? false : watchSeptenary;

        Random random = App.RANDOM;
        // The application instance supplies the ContentResolver used for both registering and
        // unregistering.
        context = App.Companion.getInstance();
        // One observer is built here and shared by every URI registration, so the single
        // unregister call in 躠 covers all of them.
        contentObserver = new ContentChangeObserver(this);
    }

    @Override
    public void サ(LifecycleOwner owner) {
    }

    public void register(final LifecycleOwner owner) {
        owner.getLifecycle().纑(this);
    }

    @Override
    public void 灠(LifecycleOwner owner) {

        if (watchPrimary) {
            // notifyForDescendants is false, so changes to URIs below this one in the path do not
            // trigger the observer; the same holds for all seven registrations.
            context.getContentResolver().registerContentObserver(PrimaryUriHolder.Instances.URI,
                    false, contentObserver);
        }

        if (watchSecondary) {
            context.getContentResolver().registerContentObserver(SecondaryUriHolder.Instances.URI,
                    false, contentObserver);
        }

        if (watchTertiary) {
            context.getContentResolver().registerContentObserver(TertiaryUriHolder.Instances.URI,
                    false, contentObserver);
        }

        if (watchQuaternary) {
            context.getContentResolver().registerContentObserver(QuaternaryUriHolder.Instances.URI,
                    false, contentObserver);
        }

        if (watchQuinary) {
            context.getContentResolver().registerContentObserver(QuinaryUriHolder.Instances.URI,
                    false, contentObserver);
        }

        if (watchSenary) {
            context.getContentResolver().registerContentObserver(SenaryUriHolder.Instances.URI,
                    false, contentObserver);
        }

        if (watchSeptenary) {
            context.getContentResolver().registerContentObserver(SeptenaryUriHolder.Instances.URI,
                    false, contentObserver);
        }
    }

    @Override
    public void 瓗(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        paused = true;
    }

    @Override
    public void 纑(LifecycleOwner owner) {
        paused = false;

        // The flag is cleared before refresh runs, so a refresh that throws is not repeated on the
        // next 纑 call.
        if (pendingReload) {
            pendingReload = false;

            // a change arrived while paused; refresh now
            refreshTarget.refresh();
        }
    }

    @Override
    public void 躠(LifecycleOwner owner) {
        // Unregisters only when at least one flag is set, which is exactly when 灠 registered the
        // observer for some URI; with all seven flags false, nothing was registered.
        if (watchPrimary || watchSecondary||watchTertiary||
                watchQuaternary||watchQuinary||watchSenary||watchSeptenary) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
    }
}
