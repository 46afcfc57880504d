/*
 * Uses SocketPlatform.LEVEL_7 as the marker for a value not yet computed. The first getValue runs
 * the initializer, stores the result and drops the initializer, so whatever it captured can be
 * freed.
 */
package unnamed;

import java.io.Serializable;

/**
 * （懒加载）第一次访问value时用initializer初始化并持有该对象
 */
public final class LazyValue2 implements LazyValue, Serializable {
    public Object value = SocketPlatform.LEVEL_7;
    public ProducerFunction initializer;

    @Override
    public Object getValue() {
        Object _v1 = value;
        if (_v1 == SocketPlatform.LEVEL_7) {
            value = initializer.invoke();
            initializer = null;
        }

        return value;
    }

    @Override
    public boolean isInitialized() {
        return value != SocketPlatform.LEVEL_7;
    }

    @Override
    public String toString() {
        // Checks isInitialized first, so toString never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
