/*
 * Stand-in for Tink's internal ParametersParser/ParametersSerializer/PrimitiveConstructor/
 * KeyParser/KeySerializer as the copied X-AES-GCM and XChaCha20-Poly1305 serializations in
 * ErrorReporter implement them.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface TinkSerialization {
    KeyParameters parseParameters(TaggedHolder2 serialization) throws GeneralSecurityException;

    TaggedHolder2 serializeParameters(KeyParameters parameters);

    Object createPrimitive(KeyBase key);

    KeyBase parseKey(SerializationBase serialization);

    ProtoKeyRecord serializeKey(KeyBase key);
}
