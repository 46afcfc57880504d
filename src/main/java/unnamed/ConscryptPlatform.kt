/*
 * Configures TLS sockets through Conscrypt's static API. Each socket call first checks that the
 * socket is a Conscrypt socket; non-Conscrypt sockets are left untouched, and they report no
 * selected protocol.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

/** Socket adapter that configures TLS through Conscrypt's static API for Conscrypt sockets. */
internal class ConscryptPlatform : SocketAdapter {
	override fun isSupported(): Boolean = ConscryptAvailability.AVAILABLE

	override fun isConscrypt(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

	override fun getSelectedProtocol(socket: SSLSocket): String? = if (isConscrypt(socket)) Conscrypt.getApplicationProtocol(socket) else null

	/**
	 * Turns on session tickets, then advertises the ALPN names built from protocols; the names are
	 * set in list order.
	 */
	override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
		if (isConscrypt(socket)) {
			Conscrypt.setUseSessionTickets(socket, true)
			val names = SocketPlatform.alpnProtocolNames(protocols)
			Conscrypt.setApplicationProtocols(socket, names.toTypedArray())
		}
	}

	companion object {
		@JvmField
		val factory = SocketAdapterFactory()
	}
}
