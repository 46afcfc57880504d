package unnamed;

public abstract class RegistryHolder {
    public static final Codec REGISTRY;

    /**
     * The SaveableStateHolder state that ComposableDispatcher kind 20 saves (compose's
     * SaveableStateHolderImpl): the saved states by key and the registries of the keys in use.
     */
    public final java.util.Map<Object, java.util.Map<String, java.util.List<Object>>> savedStates = new java.util.LinkedHashMap<>();
    public final androidx.collection.MutableScatterMap<Object, androidx.compose.runtime.saveable.SaveableStateRegistry> registries = new androidx.collection.MutableScatterMap<>();

    static {
        CodecSource source = new CodecSource((byte) 4);

        REGISTRY = new Codec(source, (byte) 0);
    }
}
