/*
 * Stand-ins for the protobuf runtime's package-private MessageInfoFactory family, as AuthCallStep kinds 1
 * and 2 build ManifestSchemaFactory's factory chain: a composite asking each factory in turn, the
 * generated-message factory (the library's own, through MessageInfoAccess) and the empty fallback used when
 * DescriptorMessageInfoFactory is not on the class path (it never is in the lite runtime).
 */
package unnamed

import androidx.glance.appwidget.protobuf.MessageInfoAccess

/** MessageInfoFactory: whether it can describe a message class, and that description. */
interface MessageInfoSource {
    fun isSupported(messageType: Class<*>): Boolean

    fun messageInfoFor(messageType: Class<*>): Any?
}

/** Kind 2's name for the same factory role. */
typealias MessageInfoProvider = MessageInfoSource

/** Kind 0: GeneratedMessageInfoFactory (the library's); kind 1: the empty factory (supports nothing). */
open class InfoSourceImpl(private val kind: Int) : MessageInfoSource {
    override fun isSupported(messageType: Class<*>): Boolean =
        kind == 0 && MessageInfoAccess.generatedSupports(messageType)

    override fun messageInfoFor(messageType: Class<*>): Any? {
        if (kind == 0) return MessageInfoAccess.generatedInfoFor(messageType)
        throw IllegalStateException("This should never be called.")
    }

    companion object {
        @JvmField
        val GENERATED: MessageInfoSource = InfoSourceImpl(0)
    }
}

/** Kind 2's empty factory (ManifestSchemaFactory.EMPTY_FACTORY). */
class EmptyInfoProvider : InfoSourceImpl(1)

/** Kind 2's name for the generated-message factory. */
object GeneratedInfoProvider {
    @JvmField
    val INSTANCE: MessageInfoSource = InfoSourceImpl.GENERATED
}

/** CompositeMessageInfoFactory: the first factory that supports the class describes it. */
class CompositeInfoSource(var sources: Array<MessageInfoSource> = emptyArray()) : MessageInfoSource {
    override fun isSupported(messageType: Class<*>): Boolean = sources.any { it.isSupported(messageType) }

    override fun messageInfoFor(messageType: Class<*>): Any? {
        val source = sources.firstOrNull { it.isSupported(messageType) }
            ?: throw UnsupportedOperationException("No factory is available for message type: " + messageType.name)
        return source.messageInfoFor(messageType)
    }
}

/** Kind 2's name for the composite. */
typealias CompositeInfoProvider = CompositeInfoSource
