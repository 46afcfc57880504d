/*
 * Passes an object and a byte tag unchanged to TypedHolder2.
 */
package unnamed;

public final class TaggedValue4 extends TypedHolder2 {
    public TaggedValue4(Object object, byte tag) {
        super(object, tag);
    }
}
