/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex by calling a reflected lookup method on
 * it. findByIssuerAndSignature invokes that method with the certificate and unwraps the trusted
 * certificate from the returned TrustAnchor. Equality, hashing and toString are all built from the
 * two constructor fields.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import okhttp3.internal.tls.TrustRootIndex

internal class CustomTrustRootIndex(
        @JvmField val trustManager: X509TrustManager,
        @JvmField val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            // The method is called with trustManager as the receiver and cert as its only
            // argument, and its result is cast to TrustAnchor.
            val result = findByIssuerAndSignatureMethod.invoke(trustManager, cert)
            (result as TrustAnchor).trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure means the reflected method cannot be called at all, so it is
            // raised as an error rather than reported as no issuer.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // The lookup itself failed, so no trusted issuer is reported.
            null
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CustomTrustRootIndex &&
                other.trustManager == this.trustManager &&
                other.findByIssuerAndSignatureMethod == this.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // Uses the usual 31-multiplier mix of the same two fields that equals compares, so equal
        // indexes hash alike.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String =
            "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
}
