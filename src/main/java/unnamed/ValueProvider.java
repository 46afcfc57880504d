package unnamed;

public interface ValueProvider {
    Object getValue();

    /** The value under the name javax.inject.Provider callers use (WebMessageBridge kind 21's context provider). */
    default Object get() {
        return getValue();
    }
}
