/*
 * An R8 group of stateless functions, one instance per kind (ImageUtils keeps the kind-9 instance
 * as sharedFunction); the group's bodies were not kept and nothing calls into the instance.
 */
package unnamed;

public final class FunctionGroup {
    public final int kind;

    public FunctionGroup(int kind) {
        this.kind = kind;
    }
}
