/*
 * Supplies a composition-local value by reading the lazy holder built from the given provider; the
 * locals argument is ignored.
 */
package unnamed;

public final class LazyProvider implements ProvidedValue {
    public final LazyHolder lazy;

    public LazyProvider(ComposeProvider function0) {
        this.lazy = new LazyHolder(function0);
    }

    @Override
    public final Object provide(CompositionLocalMap locals) {
        return this.lazy.getValue();
    }
}
