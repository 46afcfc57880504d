/*
 * An R8 group of stateless objects, one instance per kind (new SizedPool(n)), kept in a static
 * field of its owner (AppUtils, AppUtils2, DeviceUtils, Trace2, FlagResolver, SdkUtils); the group's
 * bodies were not kept and nothing reads the instances.
 */
package unnamed;

public final class SizedPool {
    public final int kind;

    public SizedPool(int kind) {
        this.kind = kind;
    }
}
