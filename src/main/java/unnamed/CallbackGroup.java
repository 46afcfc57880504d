/*
 * An R8 group of stateless callbacks, one instance per kind (ImageUtils keeps the kind-14 instance
 * as sharedCallback); the group's bodies were not kept and nothing calls into the instance.
 */
package unnamed;

public final class CallbackGroup {
    public final int kind;

    public CallbackGroup(int kind) {
        this.kind = kind;
    }
}
