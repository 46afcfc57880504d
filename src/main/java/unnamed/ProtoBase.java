/*
 * Abstract base for ProtoCallback stubs that passes 0 to StubBase.
 */
package unnamed;

public abstract class ProtoBase extends StubBase implements ProtoCallback {
    public static final int NO_FLAGS = 0;

    protected ProtoBase() {
        super(0);
    }
}
