/*
 * Maps a value with the help of a density provider, and is also a Gettable.
 */
package unnamed;

public interface ValueMapper extends Gettable {
    Object mapValue(DensityProvider density, Object value);
}
