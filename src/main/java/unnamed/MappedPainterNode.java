/*
 * ValueMapper that ignores its inputs and always returns itself.
 */
package unnamed;

public final class MappedPainterNode extends DiffResult implements ValueMapper {
    public NodeValue value;

    @Override
    public final Object mapValue(ggm density, Object obj) {
        return this;
    }
}
