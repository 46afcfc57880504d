/*
 * Single-method interface whose provide() returns a ProviderResult on each call.
 */
package unnamed;

public interface Provider4 {
    ProviderResult provide();
}
