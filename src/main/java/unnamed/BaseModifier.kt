/*
 * The empty modifier under the name the decompiled composables use: R8 merged the companions of
 * GlanceModifier and Compose's Modifier. As a value it is the empty GlanceModifier (WebMessageBridge's
 * widget composables start their chains from it); EMPTY / INSTANCE are the empty Compose Modifier
 * (ComposeUiHelper, ProviderUtils).
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.glance.GlanceModifier

object BaseModifier : GlanceModifier by GlanceModifier {
    @JvmField
    val EMPTY: Modifier = Modifier

    @JvmField
    val INSTANCE: Modifier = Modifier
}
