/*
 * Background task that runs under the connection manager's lock. It records a pending task source,
 * listens for that source's completion, counts one more connection and asks the manager to bind
 * the service.
 */
package unnamed;

public final class BindServiceTask extends BackgroundTask {
    public final TaskSource taskSource;
    public final ServiceBinding binding;
    public final ServiceConnectionManager manager;

    public BindServiceTask(ServiceConnectionManager manager, TaskSource outerSource, TaskSource taskSource, ServiceBinding binding) {
        super(outerSource);
        this.taskSource = taskSource;
        this.binding = binding;
        this.manager = manager;
    }

    @Override
    public final void execute() {
        // Holding the lock keeps the list add, the count increment and the bind together when
        // other tasks use the same manager.
        synchronized (manager.lock) {
            ServiceConnectionManager connectionManager = manager;
            TaskSource source = taskSource;
            connectionManager.pendingTasks.add(source);
            source.task.addOnCompleteListener(new TaskCompletionHandler(connectionManager, source, (byte) 22));
            // getAndIncrement returns the old count, so only the second and later requests log.
            // bindService is still called every time.
            if (manager.connectionCount.getAndIncrement() > 0) {
                manager.logger.log("Already connected to the service.");
            }
            ServiceConnectionManager.bindService(manager, binding);
        }
    }
}
