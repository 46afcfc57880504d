/*
 * Configures Android TLS sockets through the platform SSLSockets API: it turns on session tickets,
 * sets the ALPN protocol list built by Platform.collectAlpnProtocolNames, and reads back the
 * negotiated protocol. ALPN support is reported only on Android at API level 29 or higher.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AlpnAndroidSocketAdapter : SocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @Throws(IOException::class)
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            // Enable session tickets.
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // Enable ALPN.
            val sslParameters = sslSocket.sslParameters
            val protocolNames = Platform.collectAlpnProtocolNames(protocols)
            sslParameters.applicationProtocols = protocolNames.toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // Wrapping the IllegalArgumentException means callers only have to handle IOException,
            // as the @Throws declares.
            throw IOException("Android internal error", iae)
        }
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // Null and the empty string both mean that no protocol was negotiated, so both return
        // null.
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun supportsAlpn(): Boolean {
        return Platform.isAndroid() && Build.VERSION.SDK_INT >= 29
    }
}
