/*
 * The lazy value ImageUtils.createStrategy hands out: a kotlin Lazy that the windows also hold
 * under their ValueProvider name (both read it with getValue(), which runs the initializer once).
 */
package unnamed;

import kotlin.Lazy;

public final class ValueLazy implements Lazy<Object>, ValueProvider {
    public final Lazy<Object> lazy;

    public ValueLazy(Lazy<Object> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
