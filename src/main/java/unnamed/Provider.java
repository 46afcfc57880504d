/*
 * Something that hands out one value on request (SingletonProvider gives its registry); held by
 * ProviderHolder and ProviderKeyWrapper.
 */
package unnamed;

public interface Provider {
    Object get();
}
