/*
 * Marks a fragment's view model as out of date when package or app-list events arrive, and tells
 * the fragment through a callback. attach fetches the fragment's instance, observes its
 * ChangeTracker so that only a true value runs Callback.onChanged, and registers an
 * EventSubscriber bound to the fragment. The subscriber sets the tracker to true, and reset sets
 * it back to false.
 */
package com.lorsaza.gphone.uninstaller.arch;

import android.support.v4.app.Fragment;

import unnamed.AppListChangedEvent;
import unnamed.EventSubscriptions;
import unnamed.ObservableValue;
import unnamed.PackageChangedEvent;
import unnamed.ValueObserver;
import unnamed.ViewModelBase;
import unnamed.ViewModelLookup;

public final class DonTrackAppsChangedViewModel extends ViewModelBase {

    public final ChangeTracker changeTracker = new ChangeTracker();

    public static DonTrackAppsChangedViewModel attach(Fragment fragment, final Callback callback) {
        DonTrackAppsChangedViewModel result = ViewModelLookup.of(fragment).get(DonTrackAppsChangedViewModel.class);
        result.changeTracker.observe(fragment, new ValueObserver() {
            @Override
            public final void onChanged(Object value) {
                Boolean isChanged = (Boolean) value;
                // A null value, or the false set by reset, is ignored, so clearing the flag does
                // not fire the callback.
                if (isChanged != null && isChanged) {
                    callback.onChanged();
                }
            }
        });
        EventSubscriptions.register(new EventSubscriber(result), fragment);
        return result;
    }

    public static final class ChangeTracker extends ObservableValue<Boolean> {
        ChangeTracker() {
        }

        // Clears the "changed" state once it has been handled.
        public void reset() {
            Boolean isOutOfDate = getValue();
            // Null counts as changed here, so a tracker that was never set is also moved to false.
            if (isOutOfDate == null || isOutOfDate) {
                setValue(false);
            }
        }
    }

    public interface Callback {
        void onChanged();
    }

    // Marks the tracker as changed whenever an app change event arrives.
    static final class EventSubscriber {
        private final DonTrackAppsChangedViewModel viewModel;

        EventSubscriber(DonTrackAppsChangedViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public final void onEventMainThread(PackageChangedEvent event) {
            ChangeTracker changeTracker = viewModel.changeTracker;
            Boolean isOutOfDate = changeTracker.getValue();
            // While the tracker already reads true, further events post nothing, so several
            // changes before reset collapse into one pending true.
            if (isOutOfDate == null || !isOutOfDate) {
                changeTracker.postValue(true);
            }
        }

        public final void onEventMainThread(AppListChangedEvent event) {
            ChangeTracker changeTracker = viewModel.changeTracker;
            Boolean isOutOfDate = changeTracker.getValue();
            // Same rule as for single package events.
            if (isOutOfDate == null || !isOutOfDate) {
                changeTracker.postValue(true);
            }
        }
    }
}
