/*
 * Creates a crypto engine for an algorithm, from the given provider or, with none, from the
 * default providers (AlignmentKind: KeyAgreement.getInstance).
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import javax.crypto.KeyAgreement;

public interface EngineProvider {
    KeyAgreement createEngine(String algorithm, Provider provider) throws GeneralSecurityException;
}
