/*
 * Stand-in for Tink's internal Serialization (a serialized key or parameters object).
 */
package unnamed;

public interface SerializationBase {
}
