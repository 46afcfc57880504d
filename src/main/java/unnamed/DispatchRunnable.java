/*
 * Holds three captured objects and a one-byte kind, and when run casts them to whatever the
 * selected case expects and does one self-contained job. The jobs are: starting an action mode,
 * logging personalization assignments, ending a view transition, registering an emoji font loader,
 * running Cronet upload, redirect and failure callbacks, starting and finishing work items,
 * starting WebView, handling a touch event, or merging request signals. The constructor checks
 * nothing, so passing arguments in the wrong order only fails later with a ClassCastException.
 * Kind 10 starts a work item and attaches a new instance of kind 8 as its completion listener.
 * Together the two form one start-and-finish cycle over the processor's maps, guarded by the
 * processor lock.
 */
package unnamed;

import dramerex.ly3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;
import androidx.work.impl.WorkDatabase;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
	/**
	 * Chooses the switch case in run(). Values 0 to 12 have their own case, and any other value
	 * takes the default branch.
	 */
	public final byte kind;
	public final Object second;
	public final Object third;
	public final Object first;

	/**
	 * Stores the arguments unchanged. The order of first, second and third must match the casts
	 * made by the case that kind selects.
	 */
	public DispatchRunnable(Object first, Object second, Object third, byte kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Starts the work item named by the record in second unless it is already running or its
	 * generation is stale, and files the record as a token under its work spec id.
	 */
	private void runCreateWork() {
		ProcessorRef processorRef = (ProcessorRef) this.first;
		WorkRequestRecord record = (WorkRequestRecord) this.second;
		WorkProcessor processor = (WorkProcessor) processorRef.primary;
		processor.getClass();
		GenerationalWorkId id = record.id;
		String workSpecId = id.workSpecId;
		ArrayList tags = new ArrayList<>();
		WorkDatabaseAccess databaseAccess = processor.workDatabase;
		TagsCallable tagsCallable = new TagsCallable(processor, tags, workSpecId, (byte) 1);
		// Loads the spec inside a database transaction. The same tags list handed to the callable
		// is later given to the worker builder.
		WorkSpecRecord workSpec = (WorkSpecRecord) databaseAccess.runInTransaction(new TransactionCallable(tagsCallable, (byte) 2));
		// When no spec is stored, a kind-26 TaskRunnable for this id is queued on the launcher's
		// serial executor and nothing is started.
		if (workSpec == null) {
			WorkLogger logger = WorkLogger.get();
			id.toString();
			logger.getClass();
			processor.workLauncher.executor.execute(new TaskRunnable(processor, id, (byte) 26));
			return;
		}
		// The whole check-and-register step holds the processor lock, so two starts for the same
		// id are serialized. The inner synchronized block re-enters the same monitor without
		// blocking.
		synchronized (processor.lock) {
			boolean running;
			synchronized (processor.lock) {
				running = processor.getWorkerWrapper(workSpecId) != null;
			}
			if (running) {
				Set tokens = (Set) processor.workTags.get(workSpecId);
				// When the item is already running, a record with the same generation joins the
				// existing token set, and any other generation is turned away through the kind-26
				// task. In this method the set is always created holding one record.
				if (((WorkRequestRecord) tokens.iterator().next()).id.generation == id.generation) {
					tokens.add(record);
					WorkLogger logger = WorkLogger.get();
					id.toString();
					logger.getClass();
				} else {
					processor.workLauncher.executor.execute(new TaskRunnable(processor, id, (byte) 26));
				}
				return;
			}
			// A record whose generation differs from the stored spec, for example generation 1
			// against a spec at generation 2, is turned away the same way.
			if (workSpec.generation != id.generation) {
				processor.workLauncher.executor.execute(new TaskRunnable(processor, id, (byte) 26));
				return;
			}
			Context context = processor.context;
			WorkConfiguration configuration = processor.configuration;
			WorkTaskExecutor taskExecutor = processor.workLauncher;
			WorkDatabase database = processor.workDatabase;
			WorkerRunnerBuilder builder = new WorkerRunnerBuilder();
			builder.configuration = configuration;
			builder.taskExecutor = taskExecutor;
			builder.processor = processor;
			builder.database = database;
			builder.workSpec = workSpec;
			builder.tags = tags;
			builder.appContext = context.getApplicationContext();
			WorkerRunner worker = new WorkerRunner(builder);
			// Launches the worker on the IO context within the worker's own scope. A kind-8
			// DispatchRunnable runs on the serial executor once the future completes.
			ListenableFutureHolder job = AppHelpers.launch(worker.runtime.scope.plus(CollectionSuspender.getIO()),
					new ResultWrappingLambda(worker, null, (byte) 1));
			DispatchRunnable listener = new DispatchRunnable(processor, job, worker, (byte) 8);
			SerialTaskExecutor executor = processor.workLauncher.executor;
			job.future.addListener(listener, executor);
			// Both maps are filled while the lock is still held. Kind 8 takes the same lock, so it
			// cannot read the maps before this entry exists.
			processor.enqueuedWorkMap.put(workSpecId, worker);
			HashSet tokens = new HashSet<>();
			tokens.add(record);
			processor.workTags.put(workSpecId, tokens);
		}
		WorkLogger logger = WorkLogger.get();
		id.toString();
		logger.getClass();
	}

	// Runs the task selected by kind on the three captured values.
	@Override
	public void run() {
		byte kind = this.kind;
		// Serves as the loop index in case 8 and as a 0/1 reschedule flag in case 11.
		int i = 0;
		// Starts as true, so case 8 reports a reschedule when reading the future throws.
		boolean needsReschedule = true;
		switch (kind) {
			case 0: {
				SelectionActionCallback selection = (SelectionActionCallback) this.first;
				SelectionCallbackData callbackData = (SelectionCallbackData) this.second;
				ClosableHandle handle = (ClosableHandle) this.third;
				ActionModeCallbackWrapper wrapper = new ActionModeCallbackWrapper(callbackData);
				// Starts a floating action mode (type 1) and keeps it on the selection object. If
				// the view returns null, the handle is closed so that nothing is left open.
				if ((selection.actionMode = selection.view.startActionMode(wrapper, 1)) == null) {
					handle.close();
				}

				return;
			}
			case 1: {
				ExperimentHolder experiment = (ExperimentHolder) this.first;
				String armKey = (String) this.second;
				SettingsResponse response = (SettingsResponse) this.third;
				BillingCallbackWrapper wrapper = experiment.wrapper;
				// Returns without logging when the delegate gives no sink, when arms or values is
				// empty, when the arm key is absent, or when the arm has no choiceId.
				AnalyticsEventSink sink = (AnalyticsEventSink) ((Delegate) wrapper.payload).get();
				if (sink != null) {
					JSONObject arms = response.arms;
					if (arms.length() >= 1) {
						JSONObject values = response.values;
						if (values.length() >= 1) {
							JSONObject arm = arms.optJSONObject(armKey);
							if (arm != null) {
								String choiceId = arm.optString("choiceId");
								if (!choiceId.isEmpty()) {
									// The map of the last logged choice per arm key is checked and
									// updated under its own monitor. A repeat, such as choiceId
									// "c1" arriving again for key "k", therefore returns here and
									// is logged once.
									synchronized ((Map) wrapper.secondary) {
										if (choiceId.equals(((Map) wrapper.secondary).get(armKey))) {
											return;
										}
										((Map) wrapper.secondary).put(armKey, choiceId);
									}

									// Logs two events: one with the arm details, where arm_index
									// defaults to -1 when missing, and one carrying only the
									// choice id.
									Bundle bundle = new Bundle();
									bundle.putString("arm_key", armKey);
									bundle.putString("arm_value", values.optString(armKey));
									bundle.putString("personalization_id", arm.optString("personalizationId"));
									bundle.putInt("arm_index", arm.optInt("armIndex", -1));
									bundle.putString("group", arm.optString("group"));
									AnalyticsEventSinkImpl sinkImpl = (AnalyticsEventSinkImpl) sink;
									sinkImpl.logEvent("fp", "personalization_assignment", bundle);
									Bundle choiceBundle = new Bundle();
									choiceBundle.putString("_fpid", choiceId);
									sinkImpl.logEvent("fp", "_fpc", choiceBundle);
								}
							}
						}
					}
				}

				return;
			}
			case 2:
				// Passes the core, the throwable and the map to a static CrashlyticsCore method.
				CrashlyticsCore.驂((CrashlyticsCore) this.first, (Throwable) this.second, (Map) this.third);
				return;
			case 3: {
				ViewGroup group = (ViewGroup) this.first;
				View view = (View) this.second;
				TransitionRecord record = (TransitionRecord) this.third;
				// Ends the view transition in the parent before the handler is told that the
				// record's transition is over.
				group.endViewTransition(view);
				((TransitionHandler) record.owner.target).endTransition(record);
				return;
			}
			case 4: {
				WebViewSupportUtilsImpl loader = (WebViewSupportUtilsImpl) this.first;
				EmojiInitializerImpl callback = (EmojiInitializerImpl) this.second;
				ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
				try {
					// Any failure, including having no config on this device, goes to the callback
					// and shuts the executor down, so the pool is not left running after a failed
					// load.
					ConfigHolder config = ActivityChecks.resolveConfigHolder(loader.appContext);
					if (config == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					}

					ExecutorOwner owner = (ExecutorOwner) config.owner;
					// The executor is set under the owner's lock before the load callback is
					// registered.
					synchronized (owner.lock) {
						owner.executor = executor;
					}

					config.owner.register(new EmojiLoadCallback(callback, executor));
				} catch (Throwable e) {
					callback.onError(e);
					executor.shutdown();
				}

				return;
			}
			case 5: {
				UploadSinkBase sinkBase = (UploadSinkBase) this.first;
				String name = (String) this.second;
				UploadTask task = (UploadTask) this.third;
				// The trace section is ended on every path. An exception from the task becomes an
				// UploadException on the request instead of propagating. Anything else thrown
				// escapes after the section is ended, with any error from ending it attached as
				// suppressed.
				TraceHelper.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + name + " running callback");
				try {
					UrlRequestState request = ((UploadSinkImpl) sinkBase).callback;
					try {
						task.runTask();
					} catch (Throwable e) {
						request.fail(new UploadException("Exception received from UploadDataProvider", e));
					}
				} catch (Throwable e) {
					try {
						Trace.endSection();
					} catch (Throwable suppressed) {
						e.addSuppressed(suppressed);
					}

					throw e;
				}

				Trace.endSection();
				return;
			}
			case 6: {
				UrlRequestState request = (UrlRequestState) this.first;
				String location = (String) this.second;
				OnRedirect onRedirect = (OnRedirect) this.third;
				String resolvedUrl = request.currentUrl = URI.create(request.currentUrl).resolve(location).toString();
				request.redirectChain.add(resolvedUrl);
				request.dispatch(2, 3, new TaskRunnable(request, onRedirect, (byte) 21));
				return;
			}
			case 7: {
				UrlRequestController controller = (UrlRequestController) this.first;
				UrlResponseInfo info = (UrlResponseInfo) this.second;
				CronetException error = (CronetException) this.third;
				UrlRequestState request = controller.request;
				// If onFailed throws, the request is only marked as failed. finish and the counter
				// decrement still run, so the tracker count drops exactly once.
				try {
					controller.callback.onFailed(request, info, error);
				} catch (Exception e) {
					request.failed = true;
				}

				controller.finish();
				request.tracker.count.decrementAndGet();
				return;
			}
			case 8: {
				WorkProcessor processor = (WorkProcessor) this.first;
				ListenableFutureHolder job = (ListenableFutureHolder) this.second;
				WorkerRunner worker = (WorkerRunner) this.third;
				processor.getClass();
				try {
					if (false) {
						throw (ExecutionException) null;
					}

					// Reads the Boolean from the future this runnable listens to, and forwards it
					// to the listeners as the reschedule flag. Interruption or failure keeps the
					// default of true.
					needsReschedule = (Boolean) job.future.get();
				} catch (InterruptedException | ExecutionException e) {
				}

				GenerationalWorkId id;
				ArrayList listeners;
				synchronized (processor.lock) {
					id = WorkSpecConversions.generationalId(worker.workSpec);
					String workSpecId = id.workSpecId;
					// Stops the spec only while this worker is still the registered wrapper, so a
					// newer run started for the same id is left alone.
					if (processor.getWorkerWrapper(workSpecId) == worker) {
						processor.stopWork(workSpecId);
					}

					WorkLogger.get().getClass();
					// Listeners are copied while the lock is held and notified after it is
					// released, so none is called under the lock and none can change the list
					// being iterated.
					listeners = new ArrayList<>(processor.executionListeners);
				}

				int size = listeners.size();
				while (i < size) {
					Object listener = listeners.get(i);
					i++;
					((WorkExecutionListener) listener).onExecuted(id, needsReschedule);
				}

				return;
			}
			case 9: {
				WebViewStartUpConfig config = (WebViewStartUpConfig) this.first;
				WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.second;
				Context context = (Context) this.third;
				Uri uri = WebViewCompat.鷫;
				WebViewSupport.getWebViewClassLoader();
				// With the startup feature, the provider runs startup and reports through a
				// wrapped callback. Otherwise the default user agent is fetched on this thread
				// when UI-thread tasks are requested, and the callback is posted to the main
				// looper.
				if (WebViewFeatures.STARTUP.isEnabled()) {
					WebViewProviderHolder.PROVIDER.startUp(config, new ClientHolder(callback, (byte) 17));
				} else {
					if (config.shouldRunUiThreadStartUpTasks()) {
						WebSettings.getDefaultUserAgent(context.getApplicationContext());
					}

					new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callback, (byte) 8));
				}

				return;
			}
			case 10:
				this.runCreateWork();
				return;
			case 11: {
				WorkerResult result = (WorkerResult) this.first;
				CacheSizeHolder holder = (CacheSizeHolder) this.second;
				WorkerRunner worker = (WorkerRunner) this.third;
				WorkSpecRecord workSpec = worker.workSpec;
				// Applies the worker's result to the stored state. holder.flag ends up true only
				// when reschedule ran or checkFlag returned true.
				if (result instanceof SuccessResult) {
					WorkOutcome outcome = ((SuccessResult) result).output;
					WorkSpecStore workSpecDao = worker.workSpecDao;
					String workSpecId = worker.workSpecId;
					// The state is read before the transaction below, so the branches act on the
					// state as it stood on entry. A null state changes nothing except setting the
					// flag to false.
					WorkState state = workSpecDao.getState(workSpecId);
					WorkDatabaseAccess database = workSpecDao.database;
					ObjectsUtil.runInTransaction(worker.workDatabaseHolder.getOwner().database, false, true, new QueryArgs(workSpecId, (byte) 17));
					if (state != null) {
						if (state == WorkState.RUNNING) {
							if (outcome instanceof OutputData) {
								int logTag = LogTags.WORKER_WRAPPER;
								WorkLogger.get().getClass();
								if (workSpec.isStopped()) {
									worker.reset();
								} else {
									// On success the spec becomes SUCCEEDED and its output data is
									// stored. Each dependent from queryTags that is BLOCKED and
									// passes its query is moved to ENQUEUED, stamped with one
									// shared time, and added to resumeIds.
									workSpecDao.setState(WorkState.SUCCEEDED, workSpecId);
									WorkData data = ((OutputData) outcome).data;
									ObjectsUtil.runInTransaction(database, false, true, new CancelListener(data, workSpecId, (byte) 13));
									long currentTimeMillis = System.currentTimeMillis();
									TagRepository tagRepository = worker.tagRepository;
									for (String dependentId : (List<String>) tagRepository.queryTags(workSpecId)) {
										if (workSpecDao.getState(dependentId) == WorkState.BLOCKED
												&& (Boolean) ObjectsUtil.runInTransaction(tagRepository.database, true, false, new QueryArgs(dependentId, (byte) 8))) {
											int dependentLogTag = LogTags.WORKER_WRAPPER;
											WorkLogger.get().getClass();
											workSpecDao.setState(WorkState.ENQUEUED, dependentId);
											ObjectsUtil.runInTransaction(database, false, true, new HistoryQuery(currentTimeMillis, dependentId, (byte) 1));
											worker.resumeIds.add(dependentId);
										}
									}
								}
							} else if (!(outcome instanceof RetryOutput)) {
								int logTag = LogTags.WORKER_WRAPPER;
								WorkLogger.get().getClass();
								if (workSpec.isStopped()) {
									worker.reset();
								} else {
									worker.applyOutput(outcome == null ? new EmptyOutput() : outcome);
								}
							} else {
								int logTag = LogTags.WORKER_WRAPPER;
								WorkLogger.get().getClass();
								// A RetryOutput reschedules with -256 and sets the flag.
								worker.reschedule(-256);
								i = 1;
							}
						} else if (!state.isFinished()) {
							worker.reschedule(-512);
							i = 1;
						}
					}

					holder.flag = i != 0;
				} else if (result instanceof RetryResult) {
					// A retry result applies an empty output, or resets a stopped spec, and always
					// leaves the flag false.
					EmptyOutput output = new EmptyOutput();
					int logTag = LogTags.WORKER_WRAPPER;
					WorkLogger.get().getClass();
					if (workSpec.isStopped()) {
						worker.reset();
					} else {
						worker.applyOutput(output);
					}

					holder.flag = false;
				} else if (result instanceof InterruptedResult) {
					// An interrupted result passes its own flag to checkFlag, and the answer
					// becomes holder.flag.
					holder.flag = worker.checkFlag(((InterruptedResult) result).flag);
				} else if (result instanceof FailedResult) {
					// A failed result with its flag set defers to checkFlag(-256). Otherwise it
					// applies an empty output and leaves the flag false.
					if (((FailedResult) result).flag) {
						i = worker.checkFlag(-256) ? 1 : 0;
					} else {
						EmptyOutput output = new EmptyOutput();
						int logTag = LogTags.WORKER_WRAPPER;
						WorkLogger.get().getClass();
						if (workSpec.isStopped()) {
							worker.reset();
						} else {
							worker.applyOutput(output);
						}
					}

					holder.flag = i != 0;
				} else {
					// Any other result type ends in the default error path.
					ErrorReporter.throwDefaultError();
				}

				return;
			}
			case 12: {
				dramerex.if3 viewHolder = (dramerex.if3) this.first;
				dramerex.dt1 touchHandler = (dramerex.dt1) this.second;
				MotionEvent event = (MotionEvent) this.third;

				// A ly3 thrown by the handler is reported through the holder's sink instead of
				// propagating. The event is recycled in finally, so nothing may use it after this
				// runnable returns.
				try {
					touchHandler.a(event);
				} catch (ly3 e) {
					dramerex.ts3 sink = viewHolder.d;
					dramerex.lq0 eventId = dramerex.lq0.EVENT_ID_UNSPECIFIED;
					sink.a.a(15004, -1L, e, null);
				} finally {
					event.recycle();
				}

				return;
			}
			default: {
				dramerex.mf3 requestHolder = (dramerex.mf3) this.first;
				HashMap params = (HashMap) this.second;
				Context context = (Context) this.third;
				dramerex.hl3 signalSource = requestHolder.g;
				signalSource.getClass();
				HashMap signals = new HashMap<>();
				// Every contributor writes into a fresh map that is then merged into params, so
				// contributor keys replace matching caller keys. After requestHolder.a receives
				// the merged map, "f" and "ctx" are put last and replace any earlier values.
				for (SignalContributor contributor : (Set<SignalContributor>) signalSource.a) {
					contributor.contribute(signals);
				}

				params.putAll(signals);
				requestHolder.a(params);
				params.put("f", "q");
				params.put("ctx", context);
				return;
			}
		}
	}
}
