/*
 * Indexes certificates by subject principal so that, given a certificate, the one that signed it
 * can be found. Several certificates may share a subject, and the set under each subject keeps
 * insertion order and drops equal duplicates.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChain implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Maps an X500Principal to a LinkedHashSet of certificates with that subject.
     */
    public final LinkedHashMap certsBySubject;

    public CertificateChain(X509Certificate... certificates) {
        this.certsBySubject = new LinkedHashMap();
        for (X509Certificate x509Certificate : certificates) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Object obj = this.certsBySubject.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                this.certsBySubject.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
    }

    // returns the first certificate named as cert's issuer whose key verifies cert's signature
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Object obj = null;
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> certs = (Set<X509Certificate>) this.certsBySubject.get(issuerX500Principal);
        if (certs == null) {
            return null;
        }
        // verify throws when the key does not match, so the exception is swallowed and the next
        // candidate is tried. Null is returned when none matches.
        for (X509Certificate other : certs) {
            try {
                cert.verify(other.getPublicKey());
                obj = other;
                break;
            } catch (Exception unused) {
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public final boolean equals(Object other) {
        // Two chains are equal when their subject maps are equal, whatever order the certificates
        // were added in.
        return other == this || ((other instanceof CertificateChain) && DateSizeUtils.objectsEqual(((CertificateChain) other).certsBySubject, this.certsBySubject));
    }

    @Override
    public final int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
