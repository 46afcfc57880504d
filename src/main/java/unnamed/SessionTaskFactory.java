/*
 * Holds a fixed name, item source, config and two flags, and passes itself to every SessionTask it
 * creates, so each task reads these settings from the factory rather than from copies.
 */
package unnamed;

public final class SessionTaskFactory implements TaskFactory {
   public final String name;
   public final ItemSource source;
   public final TaskConfig config;
   public final boolean autoRefresh;
   public final boolean compact;

   public SessionTaskFactory(String name, ItemSource source, TaskConfig config, boolean autoRefresh, boolean compact) {
      this.name = name;
      this.source = source;
      this.config = config;
      this.autoRefresh = autoRefresh;
      this.compact = compact;
   }

   @Override
   public final Task createTask(TaskHost host, TaskScope scope) {
      return new SessionTask(host, scope, this);
   }
}
