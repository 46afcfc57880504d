/*
 * Singleton callable reference to DefaultModel's no-argument constructor; INSTANCE carries the
 * constructor's name and JVM signature for the base class, and each invoke creates a new
 * DefaultModel.
 */
package unnamed;

public final class DefaultModelConstructorReference extends FunctionReferenceBase implements CloseBlock {
    public static final DefaultModelConstructorReference INSTANCE = new DefaultModelConstructorReference(0, DefaultModel.class, "<init>", "<init>()V", 0);

    public DefaultModelConstructorReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        return new DefaultModel();
    }
}
