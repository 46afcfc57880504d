package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyInstance {

  public static volatile LazyInstance instance;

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
        int version = ProtoVersion.INSTANCE;
        return instance = InstanceFactory.create();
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
