/*
 * Configures TLS sockets through Conscrypt. Every socket operation first confirms that the socket
 * is a Conscrypt socket, so other sockets are left unconfigured or report a null protocol.
 * Configuration enables session tickets and installs the protocol list for negotiation.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun isAvailable(): Boolean {
        return ConscryptSupport.isSupported
    }

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        str: String?,
        list: List<*>
    ) {
        if (!matchesSocket(sslSocket)) return
        Conscrypt.setUseSessionTickets(sslSocket, true)
        val platform = TlsPlatform.DEFAULT
        // The list is converted by ChartLogger.protocolNames into a String array for Conscrypt.
        // The str parameter is not read.
        val objArray = ChartLogger.protocolNames(list).toTypedArray()
        Conscrypt.setApplicationProtocols(sslSocket, objArray)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        if (!matchesSocket(socket)) {
            return null
        }
        return Conscrypt.getApplicationProtocol(socket)
    }

    companion object {

        /**
         * A single factory instance is shared across all callers.
         */
        @JvmField
        val instance = ConscryptAdapterFactory()
    }
}
