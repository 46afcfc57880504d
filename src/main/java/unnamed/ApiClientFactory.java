/*
 * Registers an update listener with an API client and returns the registration as a ResultTask.
 * registerListener binds the listener to the client's looper, builds a registration request keyed
 * by process, and hands the TaskHandle that the client returns to createTask. createTask attaches
 * a completion callback and converts failures into ApiFailure.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ApiClientFactory {

    public ApiClientFactory(AppStatsRepository appStatsRepository) {
        this.apiClient = appStatsRepository;
    }

    /**
     * Builds a TaskCompletion sourced from the handle and adds its adapter as a listener before
     * notifying. It then converts the result with ApiFailure as the failure type, and the same
     * ImmediateExecutor serves both steps.
     */
    public static ResultTask createTask(TaskHandle location) {
        TaskCompletion builder = new TaskCompletion();
        builder.source = location;
        CallbackAdapter adapter = new CallbackAdapter(builder);
        ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
        CompletionListener callback = new CompletionListener(executor, adapter);
        location.listeners.add(callback);
        location.notifyListeners();
        return TaskConversions.convert(builder, ApiFailure.class, ExceptionConverter.INSTANCE, executor);
    }

    public final ResultTask registerListener(UpdateListener listener) {
        String caze = credential.class.getSimpleName();
        ApiClientBase client = apiClient;

        Looper looper = client.looper;
        InstanceValidator.checkNotNull(looper, "Looper must not be null");
        ClientCallback adapter = new ClientCallback(looper, listener, caze);
        // key is "<process name>|<identity hash of the listener class>"
        String foo;
        String processName = ProcessInfo.getProcessName();
        // With no process name, every registration falls back to one fixed placeholder key.
        if (processName == null) {
            foo = "__PH_INTERNAL__NO_PROCESS__";
        } else {
            String bar = System.identityHashCode(credential.class)+"";
            foo = processName+"|"+bar;
        }

        ProgressState registerCallback = new ProgressState(client, foo, adapter, (byte) 7);
        PackageInfoHolder request = new PackageInfoHolder();
        request.listenerHolder = adapter;
        request.registerFunction = registerCallback;
        request.unregisterFunction = StatusCodeMapper.INSTANCE;
        request.features = new Feature[]{ApiFeatures.PRIMARY};
        request.autoResolveMissingFeatures = false;
        TaskHandle task = client.register(request.build());
        return createTask(task);
    }
    public final AppStatsRepository apiClient;
}
