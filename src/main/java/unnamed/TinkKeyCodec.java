/*
 * The Tink registration functions R8 merged into ErrorReporter (kinds = key types): the
 * ParametersParser / ParametersSerializer, PrimitiveConstructor, KeyParser and KeySerializer roles
 * between the project's key objects and their proto serializations.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface TinkKeyCodec {
    KeyParameters parseParameters(TaggedHolder2 serialization) throws GeneralSecurityException;

    TaggedHolder2 serializeParameters(KeyParameters parameters);

    Object createPrimitive(KeyBase key);

    KeyBase parseKey(SerializationBase serialization);

    ProtoKeyRecord serializeKey(KeyBase key);
}
