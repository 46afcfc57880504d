/*
 * Bundles many small callbacks into one class: each interface method casts the three Object slots
 * to the types its caller supplied, and kind picks a branch where one method serves several uses.
 * Each instance must be built with slot types that match the method that will be invoked, since a
 * mismatch only fails at the cast. Uses cover Remote Config rollout notification, realtime
 * connection setup and activation, org.chromium.net and android.net.http request callbacks, a
 * contrast preference, a future resolver and transport event scheduling.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.http.UrlResponseInfo;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.work.DirectExecutor;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FutureTask implements IoCallable, Continuation, SynchronizationGuard.CriticalSection, IoRunnable, CallbackToFutureAdapter.Resolver, OnSuccessListener, Preference.OnPreferenceChangeListener
{
	/**
	 * Selects the branch in runResponse, run and then; the other methods ignore it.
	 */
	public final int kind;
	public final Object primary;
	public final Object secondary;
	public final Object tertiary;

	public FutureTask(Object primary, Object secondary, Object tertiary, int kind)
	{
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	@Override
	public void onSuccess(Object configContainer)
	{
		RolloutsStateSubscriptionsHandler subscriptionHandler = (RolloutsStateSubscriptionsHandler)primary;
		Task activeConfigTask = (Task)secondary;
		RolloutsStateSubscriber subscriber = (RolloutsStateSubscriber)tertiary;
		ConfigContainer updatedConfig = (ConfigContainer)configContainer;
		// A FirebaseRemoteConfigException while reading the task result is swallowed, so the
		// subscriber simply gets no notification.
		try
		{
			// The incoming container is not used; the subscriber is notified from the result of
			// the task held in secondary, and only when that result is non-null.
			ConfigContainer currentConfig = (ConfigContainer)activeConfigTask.劙();
			if (currentConfig != null)
			{
				RolloutsState rolloutsState = subscriptionHandler.孌.欞(currentConfig);
				RolloutsNotifier notifier = new RolloutsNotifier(subscriber, rolloutsState, 0);
				// The RolloutsNotifier runs on the handler's 鐼 executor, not on the thread that
				// delivered this success.
				subscriptionHandler.鐼.execute(notifier);
			}
		}
		catch (FirebaseRemoteConfigException e)
		{
		}
	}

	@Override
	public Object runResponse() throws IOException
	{
		int kindValue = kind;
		Object tertiaryValue = tertiary;
		Object secondaryValue = secondary;
		PlatformCallbackAdapter adapter = (PlatformCallbackAdapter)primary;
		UrlResponseInfo platformInfo = (UrlResponseInfo)secondaryValue;
		// kind 0 delivers a completed read with the buffer from tertiary; every other kind treats
		// tertiary as the redirect target URL. Both wrap the platform UrlResponseInfo in a
		// ResponseInfoAdapter before calling back.
		switch (kindValue)
		{
			case 0:
				ByteBuffer buffer = (ByteBuffer)tertiaryValue;
				ResponseInfoAdapter wrappedInfo = ResponseInfoAdapter.wrap(platformInfo);
				adapter.callback.onReadCompleted(adapter.request, wrappedInfo, buffer);
				break;
			default:
				String newUrl = (String)tertiaryValue;
				ResponseInfoAdapter redirectInfo = ResponseInfoAdapter.wrap(platformInfo);
				adapter.callback.onRedirectReceived(adapter.request, redirectInfo, newUrl);
		}

		return null;
	}

	@Override
	public void run() throws IOException
	{
		int kindValue = kind;
		Object tertiaryValue = tertiary;
		Object secondaryValue = secondary;
		UrlRequest2 urlRequest = (UrlRequest2)primary;
		switch (kindValue)
		{
			case 7:
				org.chromium.net.UrlResponseInfo info = (org.chromium.net.UrlResponseInfo)secondaryValue;
				ByteBuffer readBuffer = (ByteBuffer)tertiaryValue;
				RequestState state = urlRequest.request;
				// The read callback fires only if status moves atomically from 5 to 4: with status
				// 5 it becomes 4 and the callback runs once, while any other status, including a
				// repeat delivery after the switch, does nothing.
				if (state.status.compareAndSet(5, 4))
				{
					urlRequest.callback.onReadCompleted(state, info, readBuffer);
				}
				break;
			default:
				ResponseInfoImpl responseInfo;
				String newUrl;
				responseInfo = (ResponseInfoImpl)secondaryValue;
				newUrl = (String)tertiaryValue;
				urlRequest.callback.onRedirectReceived(urlRequest.request, responseInfo, newUrl);
		}

	}

	@Override
	public Object then(Task task)
	{
		int actualKind = kind;
		Object tertiaryValue = tertiary;
		Object secondaryValue = secondary;
		Object primary = this.primary;
		switch (actualKind)
		{
			// kind 2 opens the realtime config connection. The token task is checked first, then
			// the ID task; the first whose 羻() is false yields a failed task carrying its 躟() as
			// cause, so a connection is opened only when both pass.
			case 2:
				ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient)primary;
				Task tokenTask = (Task)secondaryValue;
				Task idTask = (Task)tertiaryValue;
				int[] unusedTable = ConfigRealtimeHttpClient.贙;
				Task connectionTask;
				if (!tokenTask.羻())
				{
					connectionTask = Tasks.鷖(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.躟()));
				}
				else if (!idTask.羻())
				{
					connectionTask = Tasks.鷖(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.躟()));
				}
				else
				{
					URL url = null;
					HttpURLConnection connection;
					try
					{
						try
						{
							url = new URL(client.鐼(client.劙));
						}
						catch (MalformedURLException e)
						{
						}

						connection = (HttpURLConnection)url.openConnection();
						String token = ((InstallationTokenResult)tokenTask.劙()).欞();
						// The ID from idTask and the token from the InstallationTokenResult are
						// handed to client.ゲ with the open connection before it is returned as a
						// completed task.
						client.ゲ(connection, (String)idTask.劙(), token);
					}
					catch (IOException e)
					{
						// An IOException while opening or preparing the connection becomes a
						// failed task, not an exception thrown from then.
						return Tasks.鷖(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
					}

					connectionTask = Tasks.న(connection);
				}

				return connectionTask;
			case 3:
				// Hands the completion source, flag, cancellation source and finished task to
				// CrashlyticsTasks.欞 and returns its result unchanged.
				return CrashlyticsTasks.欞((TaskCompletionSource)primary, (AtomicBoolean)secondaryValue, (CancellationTokenSource)tertiaryValue, task);
			default:
				FirebaseRemoteConfig externCfg = (FirebaseRemoteConfig) primary;
				Task finalActiveConfigTask = (Task)secondaryValue;
				Task finalDefaultConfigTask = (Task)tertiaryValue;
				Task result;
				// The default kind activates config; when the secondary task gives no usable
				// container, the result is FALSE.
				if (finalActiveConfigTask.羻() && finalActiveConfigTask.劙() != null)
				{
					ConfigContainer fetchedContainer = (ConfigContainer)finalActiveConfigTask.劙();
					if (finalDefaultConfigTask.羻())
					{
						ConfigContainer defaultContainer = (ConfigContainer)finalDefaultConfigTask.劙();
						// If the tertiary task also passed 羻() and its container has an equal 鐼,
						// nothing is activated and FALSE is returned; otherwise the container goes
						// to externCfg.鷖.驤 and RemoteConfigActivator is chained on externCfg.鐼.
						if (defaultContainer != null && fetchedContainer.鐼.equals(defaultContainer.鐼))
						{
							return Tasks.న(Boolean.FALSE);
						}
					}
					result = externCfg.鷖.驤(fetchedContainer).ゲ(externCfg.鐼, new RemoteConfigActivator(externCfg));
				}
				else
				{
					result = Tasks.న(Boolean.FALSE);
				}

				return result;
		}
	}

	@Override
	public boolean onPreferenceChange(Preference pref, Object newValue)
	{
		ColorContrastPreference cpk = (ColorContrastPreference)primary;
		FragmentActivity activity = (FragmentActivity)secondary;
		ListPreference listPreference = (ListPreference)tertiary;
		Object value = newValue;
		// The stored value falls back to "system_default" both when prefs is null and when the
		// stored string is null.
		String noContrast = "system_default";
		SharedPreferences contrastPref = cpk.prefs;
		String contrastKey;
		if (contrastPref != null)
		{
			contrastKey = contrastPref.getString("bl_color_contrast", "system_default");
			if (contrastKey != null)
			{
				noContrast = contrastKey;
			}
		}

		String newContrast = (String)value;
		// The background coroutine starts only on an actual change; picking the value already
		// stored just refreshes the list display below.
		if (!noContrast.equals(newContrast))
		{
			CoroutineScope contrastScopeFromFragment = LifecycleOwnerKt.欞(activity);
			CoroutineContext dispatcher = Dispatchers2.BACKGROUND;
			ActionCoroutine contrastCoroutine = new ActionCoroutine(cpk, null, 17);
			CoroutineUtils.startCoroutineDefaults(contrastScopeFromFragment, dispatcher, 0, contrastCoroutine, 2);
		}

		ColorContrastPreference.setContrastValue(listPreference, (String)value);
		return true;
	}

	@Override
	public Object attachCompleter(CallbackToFutureAdapter.Completer contrastCompleter)
	{
		Executor executor = (Executor)primary;
		String noContrast = (String)secondary;
		FactoryProvider factoryProvider = (FactoryProvider)tertiary;
		AtomicBoolean isCancelled = new AtomicBoolean(false);
		FlagSetter flagSetter = new FlagSetter(isCancelled, 0);
		// The flag is shared by flagSetter and the queued CompleterRunnable; flagSetter is
		// attached to the completer's future through 欞 with DirectExecutor before the work is
		// queued, and is skipped when that future is null.
		AbstractResolvableFuture deferredTask = contrastCompleter.鐼;
		if (deferredTask != null)
		{
			deferredTask.欞(flagSetter, DirectExecutor.INSTANCE);
		}

		executor.execute(new CompleterRunnable(isCancelled, contrastCompleter, factoryProvider, 0));
		// The secondary string is returned as the resolver's description of the future.
		return noContrast;
	}

	@Override
	public Object execute()
	{
		// Runs as a SynchronizationGuard critical section: the event is first written through the
		// SQLiteEventStore, then the JobInfoScheduler is called for the same transport context.
		DefaultScheduler defaultScheduler = (DefaultScheduler)primary;
		TransportContext transportContext = (TransportContext)secondary;
		EventInternal event = (EventInternal)tertiary;
		((SQLiteEventStore)defaultScheduler.驤).穰(transportContext, event);
		((JobInfoScheduler)defaultScheduler.欞).欞(transportContext, 1, false);
		return null;
	}
}
