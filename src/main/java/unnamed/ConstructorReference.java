/*
 * Shared constructor reference with no arguments for ami; each invoke builds a new instance.
 */
package unnamed;

public final class ConstructorReference extends gmd implements CloseBlock {

    /**
     * Metadata: arity 0, owner ami, name "<init>", signature "<init>()V", flags 0.
     */
    public final static ConstructorReference INSTANCE = new ConstructorReference(0, ami.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ami();
    }

    public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
