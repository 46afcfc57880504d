package unnamed;

public abstract class RegistryHolder {
    public static final androidx.compose.runtime.saveable.Saver REGISTRY;

    /**
     * The SaveableStateHolder state that ComposableDispatcher kind 20 saves (compose's
     * SaveableStateHolderImpl): the saved states by key and the registries of the keys in use.
     */
    public final java.util.Map<Object, java.util.Map<String, java.util.List<Object>>> savedStates = new java.util.LinkedHashMap<>();
    public final androidx.collection.MutableScatterMap<Object, androidx.compose.runtime.saveable.SaveableStateRegistry> registries = new androidx.collection.MutableScatterMap<>();

    static {
        ComposableDispatcher source = new ComposableDispatcher((byte) 20);

        REGISTRY = androidx.compose.runtime.saveable.SaverKt.Saver(source, RegistryHolder::restore);
    }

    /**
     * SaveableStateHolderImpl.Saver's restore (save is ComposableDispatcher kind 20, saveAll): a holder that
     * starts from the restored saved states.
     */
    static RegistryHolder restore(Object saved) {
        RegistryHolder holder = new RegistryHolder() { };
        holder.savedStates.putAll((java.util.Map) saved);
        return holder;
    }
}
