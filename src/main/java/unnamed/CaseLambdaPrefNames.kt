/*
 * Preference-state names the decompiled settings lambdas (CaseLambda) use for the shared forms:
 * PrefEntry = a preference Flow kept in a composer slot, PrefStateProvider.collectAsState =
 * StateCollector.collectAsState, PrefBooleanState.get = the "mua_noty" preference as state
 * (Utf8Codec.rememberMuaNotyState, CrashHandler.kt).
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

typealias PrefEntry = kotlinx.coroutines.flow.Flow<*>

object PrefStateProvider {
    @JvmStatic
    fun collectAsState(flow: Any?, initial: Any?, composer: Composer, changed: Int): State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)

    /** The same under the name MultiLambda uses. */
    @JvmStatic
    fun collect(flow: Any?, initial: Any?, composer: Composer, changed: Int) =
        StateCollector.collectAsState(flow, initial, composer, changed)

    /** The same under the name ComposeLambdaSwitch uses. */
    @JvmStatic
    fun get(flow: Any?, initial: Any?, composer: Composer, changed: Int) =
        StateCollector.collectAsState(flow, initial, composer, changed)

    /** The same under the name DispatchLambda uses. */
    @JvmStatic
    fun of(flow: Any?, initial: Any?, composer: Composer, changed: Int): State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)

    /** The same under the name ComposableDispatcher uses. */
    @JvmStatic
    fun observe(flow: Any?, initial: Any?, composer: Composer, changed: Int): State<*> =
        StateCollector.collectAsState(flow, initial, composer, changed)
}

object PrefBooleanState {
    @JvmStatic
    fun get(composer: Composer): State<*> = Utf8Codec.rememberMuaNotyState(composer)
}

/**
 * The remembered composable lambda of a settings row (Compose's rememberComposableLambda through
 * composableLambda(composer, key, tracked, block)) under the name CaseLambda's bodies call.
 */
object ComposableBlocks {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic
    fun remember(key: Int, tracked: Boolean, block: Any, composer: Composer): androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, tracked, block)
}

/** The platform composition locals CaseLambda reads (LocalContext, LocalResources). */
object PlatformLocals {
    @JvmField
    val CONTEXT = androidx.compose.ui.platform.LocalContext

    @JvmField
    val RESOURCES = androidx.compose.ui.platform.LocalResources
}

/** ComposeUiHelper's name for the same locals (CONTEXT = LocalContext, ...). */
object AndroidLocals {
    @JvmField
    val CONTEXT = androidx.compose.ui.platform.LocalContext

    /** The same local under the name ComposeContentLambda3 reads. */
    @JvmField
    val localContext = androidx.compose.ui.platform.LocalContext

    @JvmField
    val CONFIGURATION = androidx.compose.ui.platform.LocalConfiguration

    @JvmField
    val RESOURCES = androidx.compose.ui.platform.LocalResources
}

/** BubbleSettingsComposable's name for LocalContext. */
object LocalProviders {
    @JvmField
    val LOCAL_CONTEXT = androidx.compose.ui.platform.LocalContext

    /** CompositionLocalProvider(value) { content } with the composer in hand (ComposeUiHelper's text field). */
    @JvmStatic
    fun provide(value: androidx.compose.runtime.ProvidedValue<*>, content: Any, composer: Composer, changed: Int) =
        runInComposition(composer, 0) { androidx.compose.runtime.CompositionLocalProvider(value) { invokeContent(content) } }
}

/** DispatchLambda's name for the preference editor. */
typealias PrefEditor = PrefsEditor

/** BubbleSettingsComposable's name for the composer. */
typealias AppComposer = Composer

/** The bounds of a number dialog (CaseLambda 22: 1..300 checks): Kotlin's float range (its ClosedFloatRange is internal). */
fun ValueRange(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
