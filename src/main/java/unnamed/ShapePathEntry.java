/*
 * Immutable entry for one shape path: a name, an index, its shape data and a reversed flag. 欞
 * wraps this entry with the given drawable and layer in a dxz, and toString prints only the name
 * and index.
 */
package unnamed;

public final class ShapePathEntry implements aqv {
    public final String name;
    public final AnimatableShape shape;
    public final int index;
    public final boolean reversed;

    @Override
    public final NamedItemSource 欞(agr drawable, ete layer){
        return new dxz(drawable, layer, this);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ShapePath{name=");
        builder.append(this.name);
        builder.append(", index=");
        return EnumMapper.appendTail(builder, this.index, '}');
    }

    public ShapePathEntry(String name, int index, AnimatableShape sharType, boolean reversed){
        this.name = name;
        this.index = index;
        this.shape = sharType;
        this.reversed = reversed;
    }
}
