/*
 * Checks a server certificate chain for a hostname through Android's X509TrustManagerExtensions
 * with auth type "RSA", and returns the chain that call verified. Equality and hashing both rest
 * on the identity of the wrapped trust manager.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidChainCleaner constructor(val trustManager: X509TrustManager, val extensions: X509TrustManagerExtensions) : AppHelper() {
    override fun cleanSequence(hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        val arr = chain.toTypedArray()
        return try {
            extensions.checkServerTrusted(arr, "RSA", hostname)
        } catch (e: CertificateException) {
            // A rejected chain surfaces as SSLPeerUnverifiedException, keeping the original
            // CertificateException as its cause.
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
    }

    override fun equals(other: Any?) = other is AndroidChainCleaner && other.trustManager === trustManager

    override fun hashCode() = System.identityHashCode(trustManager)
}
