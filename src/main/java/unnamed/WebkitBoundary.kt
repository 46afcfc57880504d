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
