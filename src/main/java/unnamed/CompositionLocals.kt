/*
 * The composition locals the decompiled composables read with composer.consume(...), under the
 * names they use: Compose UI's LocalContext / LocalResources / LocalView (context, localContext,
 * LOCAL_CONTEXT, LocalContext ...) and, for the Glance widget composables, Glance's LocalContext
 * (CONTEXT), LocalSize (SIZE), LocalGlanceId (WIDGET_ID) and LocalColors (THEME).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal

object CompositionLocals {
    @JvmField
    val context: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext

    @JvmField
    val localContext: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext

    @JvmField
    val LOCAL_CONTEXT: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext

    @JvmField
    val LocalContext: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext

    @JvmField
    val resources: ProvidableCompositionLocal<Resources> = androidx.compose.ui.platform.LocalResources

    @JvmField
    val localResources: ProvidableCompositionLocal<Resources> = androidx.compose.ui.platform.LocalResources

    @JvmField
    val LOCAL_RESOURCES: ProvidableCompositionLocal<Resources> = androidx.compose.ui.platform.LocalResources

    @JvmField
    val LOCAL_VIEW: ProvidableCompositionLocal<View> = androidx.compose.ui.platform.LocalView

    @JvmField
    val CONTEXT: ProvidableCompositionLocal<Context> = androidx.glance.LocalContext

    @JvmField
    val SIZE: ProvidableCompositionLocal<androidx.compose.ui.unit.DpSize> = androidx.glance.LocalSize

    @JvmField
    val WIDGET_ID: ProvidableCompositionLocal<androidx.glance.GlanceId> = androidx.glance.LocalGlanceId

    @JvmField
    val THEME: ProvidableCompositionLocal<androidx.glance.color.ColorProviders> = androidx.glance.LocalColors

    /** The settings-page theme (AnimationConfig: group padding/colour/text style, row padding, icon/title/summary colours and text styles); the page host provides it. */
    @JvmField
    val AnimationConfigLocal: ProvidableCompositionLocal<AnimationConfig?> = androidx.compose.runtime.staticCompositionLocalOf { null }

    /** The local ActionLambda2's copied read-observers (kinds 22/24) read; nothing provides it, so it reads null. */
    @JvmField
    val DEFAULT: ProvidableCompositionLocal<Any?> = androidx.compose.runtime.staticCompositionLocalOf { null }
}

/** CompositionLocals under the other name the decompiled composables read them by. */
typealias CompositionLocalsMapping = CompositionLocals
