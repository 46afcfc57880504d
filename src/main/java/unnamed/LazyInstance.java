package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyInstance {

  public static volatile LazyInstance instance;

  /** The scheduler of the Firebase executors role of this name (TaggedValue2.get schedules on it; none here). */
  public java.util.concurrent.ScheduledExecutorService scheduler;

  public static final LazyInstance EMPTY_INSTANCE;

  public static LazyInstance getInstance() {
    LazyInstance current = instance;
    if (current != null) {
      return current;
    }
    LazyInstance result;
    synchronized (LazyInstance.class) {
      result = instance;
      if (result == null) {
        // A copy of protobuf-lite's ExtensionRegistryLite.getEmptyRegistry: the lite runtime's
        // ExtensionRegistryFactory.createEmpty() is the shared empty registry.
        return instance = EMPTY_INSTANCE;
      }
    }
    return result;
  }

  static {
    LazyInstance empty = new LazyInstance();
    Map map = Collections.EMPTY_MAP;
    EMPTY_INSTANCE = empty;
  }

}
