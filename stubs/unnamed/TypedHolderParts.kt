/*
 * The interfaces and library types TypedHolder2's roles name: the full-screen ad show callbacks
 * (dramerex.l61), the GMS measurement host (zzjd: settings, component, clock, worker, on top of
 * ServiceHost's context), the main-looper handler source, and the protobuf writer's message,
 * byte-string, extension and unknown-field types (TypedHolder2 is also a CodedOutputStream copy), and
 * compose-runtime's group source information that its ComposeStackTraceBuilder copy walks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import com.google.android.gms.common.util.Clock
import java.util.concurrent.Executor

typealias ShowCallbacks = dramerex.l61

typealias AppSettings = AppState.Settings

typealias AppComponent = CrashHost

typealias AppClock = Clock

typealias SerializableMessage = com.google.protobuf.MessageLite

typealias ByteSequence = com.google.protobuf.ByteString

typealias ExtensionKey = com.google.protobuf.ExtensionLite<*, *>

typealias ExtraFields = com.google.protobuf.UnknownFieldSetLite

/** The GMS measurement host (zzjd): every part of the running measurement state. */
interface MeasurementServices : ServiceHost {
    fun getSettings(): AppSettings

    fun getComponent(): AppComponent

    fun getClock(): AppClock

    fun getDispatcher(): Executor
}

/** Hands out the handler bound to the main looper (TypedHolder2 kind 14). */
interface MainHandlerSource {
    fun getTracker(): HandlerThreadLoop
}

/** A measurement component is ready once it has been initialized (zzjs.zzg). */
fun CrashHost.ensureReady() = assertInit()

/** A composition group's source information; its groups are anchors and nested groups. */
internal typealias SourceGroup = androidx.compose.runtime.composer.GroupSourceInformation

internal typealias SourceMarker = androidx.compose.runtime.Anchor

/** One frame of a compose stack trace: group key, source information, offset in the group. */
internal typealias SourceEntry = androidx.compose.runtime.tooling.ComposeStackTraceFrame

internal val SourceGroup.children: ArrayList<Any>?
    get() = groups
