/*
 * Fills a FieldMetadata slot with a factory whose create method always fails with an
 * AssertionError.
 */
package unnamed;

public class NoopFactory implements FieldMetadata {

    @Override
    public final JsonTypeAdapter create(AdapterFactory factory, TypeInfo type) {
        throw new AssertionError("Factory should not be used");
    }

    private NoopFactory() {
    }

    public NoopFactory(int i) {
        this();
    }
}
