/*
 * Provides ALPN support for Bouncy Castle JSSE sockets, with availability taken from
 * BouncyCastleSupport, protocols applied through the socket's parameters, and an empty negotiated
 * protocol reported as null.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class BcAlpnAdapter : AlpnSocketAdapter {
	override fun isAvailable(): Boolean {
		return BouncyCastleSupport.isSupported
	}

	override fun isAlpnSupported(sslSocket: SSLSocket): Boolean {
		return false
	}

	override fun applyProtocols(socket: SSLSocket, protocol: String?, protocols: List<*>) {
		if (!isAlpnSupported(socket))
			return

		val sslSocket = socket as BCSSLSocket
		val sslParams = sslSocket.parameters
		val list = ProtocolNames.protocolsOf(protocols).toTypedArray()

		sslParams.setApplicationProtocols(list)
		// The parameters are set back on the socket so the new protocol list applies to it.
		sslSocket.parameters = sslParams
	}

	override fun selectedProtocol(socket: SSLSocket): String? {
		val temp = (socket as BCSSLSocket).applicationProtocol
		return if (temp.isNullOrEmpty()) null else temp
	}

	companion object {
		@JvmField
		val factory = AdapterFactory()
	}
}
