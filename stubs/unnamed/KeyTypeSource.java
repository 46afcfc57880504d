/*
 * Stand-in for Tink's key-serialization role TaggedHolder2 kind 0 implements (ProtoParametersSerialization:
 * the key type it describes).
 */
package unnamed;

public interface KeyTypeSource {
    KeyKind getKeyType();
}
