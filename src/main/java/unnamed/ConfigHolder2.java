/*
 * Wraps one ForwardingDelegate given at construction. Loading the class also reads
 * LazyInstance.instance and ProtoVersion.CURRENT.
 */
package unnamed;

public final class ConfigHolder2 {

    public final ForwardingDelegate config;

    static {
        LazyInstance lazy = LazyInstance.instance;
        int version = ProtoVersion.CURRENT;
    }

    public ConfigHolder2(ForwardingDelegate value) {
        this.config = value;
    }
}
