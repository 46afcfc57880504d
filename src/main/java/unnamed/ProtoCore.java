/*
 * Abstract base for ProtoListener stubs that passes 0 to StubBase.
 */
package unnamed;

public abstract class ProtoCore extends StubBase implements ProtoListener {
    public static final int NO_FLAGS = 0;

    protected ProtoCore() {
        super(0);
    }
}
