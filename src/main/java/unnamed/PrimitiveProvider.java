/*
 * One lookup from key parameters to a primitive; failures surface as GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Returns a primitive for the given key parameters.
 */
public interface PrimitiveProvider {

    Primitive getPrimitive(KeyParams keyParams) throws GeneralSecurityException;

}
