/*
 * Activity-scoped ViewModel around in-app updates from Google Play. The constructor builds an
 * AppUpdateNotifier, registers the install state listener and requests update info, which is
 * handed to AdUpdateCallback. If the notifier cannot be built, every method quietly does nothing.
 * startUpdateFlow starts the chosen update type when the info and the allowed types permit it, and
 * onCleared removes the listener.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateViewModel extends ViewModel {
	/**
	 * Requested type as bits, 2 for immediate and 1 for flexible; startUpdateFlow never accepts
	 * the default 0.
	 */
	public int updateType = 0;
	public final AppUpdateNotifier appUpdateManager;
	public AppUpdateInfo appUpdateInfo = null;
	public boolean updateInProgress;

	public final InstallStateListenerAdapter installStateListener;
	public final MutableLiveData stateLiveData;
	/**
	 * Bit set of the update types currently allowed, in the same encoding as updateType; reset to
	 * 0 after each start attempt.
	 */
	public final ObservableValue allowedUpdateTypes;

	public AppUpdateViewModel() {
		AppUpdateNotifier appupdatemanagerholder = null;
		try {
			appupdatemanagerholder = new AppUpdateNotifier();
		} catch(Throwable ex) {
			// in-app updates stay disabled
		}
		appUpdateManager = appupdatemanagerholder;
		appUpdateInfo = null;
		installStateListener = new InstallStateListenerAdapter(this);
		if(appUpdateManager != null) {
			appUpdateManager.appUpdateManager.registerListener(installStateListener);
		}
		stateLiveData = new MutableLiveData();
		allowedUpdateTypes = new ObservableValue();
		if(appUpdateManager != null) {
			try {
				Task task = appUpdateManager.appUpdateManager.getAppUpdateInfo();
				task.addOnSuccessListener(new AdUpdateCallback(this));
				task.addOnFailureListener(new TaskFailureListener(0));
			} catch(Throwable ex) {
				// update info stays unavailable
			}
		}
	}

	public static String describeUpdateType(int update_type) {
		String immediate = null;
		// For example, 3 has both bits and gives "immediate & flexible", and 0 gives "none".
		if((update_type & 2) == 2) {
			immediate = "immediate";
		}
		String flexible = null;
		if((update_type & 1) == 1) {
			flexible = "flexible";
		}
		if(immediate == null && flexible == null) {
			return "none";
		} else if(immediate != null && flexible != null) {
			return immediate + " & " + flexible;
		} else if(immediate != null) {
			return immediate;
		} else {
			return flexible;
		}
	}

	public static AppUpdateViewModel getInstance(FragmentActivity activity) {
		// ViewModelProvider keeps one instance per activity, so repeated calls within the same
		// activity share it.
		return new ViewModelProvider(activity).get(AppUpdateViewModel.class);
	}

	public final void startUpdateFlow(FragmentActivity activity, int requestCode) {
		int updateType = this.updateType;
		ObservableValue allowedUpdateTypes = this.allowedUpdateTypes;
		AppUpdateNotifier appUpdateManager = this.appUpdateManager;
		if(appUpdateManager != null) {
			if(appUpdateInfo == null) {
				Diagnostics2.logEvent(activity, "start update flow error: app update info is null!");
				return;
			}
			// Accepted only when updateType is exactly 1 or 2 and its bit is in the allowed set:
			// updateType 2 with allowed 3 passes (3 & 2 = 2), while updateType 3 is refused even
			// when 3 is allowed.
			Integer cur_allowed_update_types = (Integer)allowedUpdateTypes.getValue();
			if(cur_allowed_update_types == null) {
				Diagnostics2.logEvent(activity, "start update flow error: no allowed update type!");
			} else if((cur_allowed_update_types.intValue() & updateType) == updateType && (updateType == 1 || updateType == 2)) {
				// Play's update type: 1 = immediate, 0 = flexible
				int update_type;
				if(updateType == 2) {
					update_type = 1;
				} else {
					update_type = 0;
				}
				AppUpdateInfo info = this.appUpdateInfo;
				boolean update_result = false;
				// Any throw leaves update_result false, so the failure below is logged as well.
				try {
					update_result = appUpdateManager.appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(update_type), requestCode);
				} catch(Throwable ex) {
					BaseApplication app = BaseApplication.instance;
					DebugLog.logError("failed to start app update flow", ex);
				}
				// Cleared whether or not the flow started, so a second call is refused until new
				// info and new allowed types are set.
				appUpdateInfo = null;
				allowedUpdateTypes.set(0);
				if(!update_result) {
					Exception ex = new Exception("start update flow error: failed to start!");
					BaseApplication app = BaseApplication.instance;
					DebugLog.logError("start update flow error: failed to start!", ex);
				}
			} else {
				Diagnostics2.logEvent(activity, "start update flow error: request update type (" + describeUpdateType(updateType) + ") is not allowed!");
			}
		}
	}

	@Override
	public final void onCleared() {
		AppUpdateNotifier appUpdateManager = this.appUpdateManager;
		if(appUpdateManager != null) {
			// Removes the listener registered in the constructor, so the manager no longer calls
			// into this ViewModel after it is cleared.
			appUpdateManager.appUpdateManager.unregisterListener(installStateListener);
		}
	}

	/** Forwards install state changes (download progress, downloaded, ...) to stateLiveData. */
	public static final class InstallStateListenerAdapter implements com.google.android.play.core.install.InstallStateUpdatedListener {
		public final AppUpdateViewModel model;

		public InstallStateListenerAdapter(AppUpdateViewModel model) {
			this.model = model;
		}

		@Override
		public void onStateUpdate(com.google.android.play.core.install.InstallState state) {
			// postValue accepts calls from any thread; observers receive the state on the main
			// thread.
			model.stateLiveData.postValue(state);
		}
	}

	/** Logs a failed update info query; updates then stay unavailable. */
	public static final class TaskFailureListener implements com.google.android.gms.tasks.OnFailureListener {
		public final int kind;

		public TaskFailureListener(int kind) {
			this.kind = kind;
		}

		@Override
		public void onFailure(Exception e) {
			DebugLog.logError("app update info query failed", e);
		}
	}
}
