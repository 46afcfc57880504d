/*
 * The androidx.webkit internals WebMessageBridge's copies (WebMessageListenerAdapter,
 * ProfileStoreImpl) call under lost names: WebFeatures = WebViewFeatureInternal (the features
 * they test, and the exception for a missing one); BoundaryCaster = the support-library boundary's
 * BoundaryInterfaceReflectionUtil.castToSuppLibClass (an InvocationHandler seen as a boundary
 * interface); MessagePort / WebMessageData = the public WebMessagePortCompat / WebMessageCompat
 * (the message handed to the app's listener).
 */
package unnamed

import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal
import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

object WebFeatures {
    @JvmField
    val ARRAY_BUFFER: ApiFeature = WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER

    @JvmField
    val MULTI_PROFILE: ApiFeature = WebViewFeatureInternal.MULTI_PROFILE

    @JvmStatic
    fun unsupported(): UnsupportedOperationException = WebViewFeatureInternal.getUnsupportedOperationException()
}

object BoundaryCaster {
    @JvmStatic
    fun <T : Any> castTo(type: Class<T>, handler: InvocationHandler?): T? =
        if (handler == null) null else BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}

typealias MessagePort = androidx.webkit.WebMessagePortCompat

typealias WebMessageData = androidx.webkit.WebMessageCompat

/**
 * WebMessagePortImpl as WebMessageBridge's listener copy builds it: created empty, then given its
 * boundary port; every call goes to the library's WebMessagePortImpl over that port's handler.
 */
class MessagePortImpl : androidx.webkit.WebMessagePortCompat() {
    var boundary: org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface? = null

    private val port: androidx.webkit.internal.WebMessagePortImpl by lazy {
        androidx.webkit.internal.WebMessagePortImpl(java.lang.reflect.Proxy.getInvocationHandler(boundary!!))
    }

    override fun postMessage(message: androidx.webkit.WebMessageCompat) = port.postMessage(message)

    override fun close() = port.close()

    override fun setWebMessageCallback(callback: androidx.webkit.WebMessagePortCompat.WebMessageCallbackCompat) =
        port.setWebMessageCallback(callback)

    override fun setWebMessageCallback(
        handler: android.os.Handler?,
        callback: androidx.webkit.WebMessagePortCompat.WebMessageCallbackCompat
    ) = port.setWebMessageCallback(handler, callback)

    override fun getFrameworkPort(): android.webkit.WebMessagePort = port.frameworkPort

    override fun getInvocationHandler(): InvocationHandler = port.invocationHandler
}

/** The reply proxy the listener hands on (JavaScriptReplyProxyImpl). */
typealias ReplyProxy = androidx.webkit.internal.JavaScriptReplyProxyImpl

/**
 * The peer factory getOrCreatePeer calls once per reply-proxy handler (kind 4 of the R8-merged
 * lambda): a JavaScriptReplyProxyImpl over the boundary proxy.
 */
class PeerFactory(private val proxy: Any, private val kind: Byte) : java.util.concurrent.Callable<Any> {
    override fun call(): Any =
        androidx.webkit.internal.JavaScriptReplyProxyImpl(proxy as org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface)
}

/** A boundary profile seen as a Profile (ProfileImpl, whose constructor is package-private). */
class WebProfile(boundary: org.chromium.support_lib_boundary.ProfileBoundaryInterface) :
    androidx.webkit.Profile by androidx.webkit.internal.ProfileAccess.wrap(boundary)
