/*
 * Extends eum with getValue, which returns the current value as Object.
 */
package unnamed;

public interface ValueSource { // was `extends eum`: an obfuscated provider type with get() only (the default get() below)
    /**
     * @return 当前值
     */
    Object getValue();

    /** The current value (ChannelUtils.unwrapValue reads it under this name). */
    default Object get() {
        return getValue();
    }

    /** The value built on request (the copied Dagger providers of ConfigLoader call it by this name). */
    default Object createDependencies() {
        return getValue();
    }

    /** Dagger's DoubleCheck.provider as the copied UMP code calls it: the provider's value, built once. */
    static ValueSource of(Object provider) {
        final kotlin.Lazy value = kotlin.LazyKt.lazy(() -> provider instanceof ValueSource ? ((ValueSource) provider).get() : ((Provider3) provider).createDependencies());
        return value::getValue;
    }
}
