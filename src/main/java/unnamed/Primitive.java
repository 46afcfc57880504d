/*
 * A primitive that PrimitiveProvider builds from key parameters (the Tink primitive
 * constructor's result type); the caller casts it to the primitive interface it asked for.
 */
package unnamed;

public interface Primitive {
}
