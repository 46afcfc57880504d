/*
 * The alignment constants the decompiled layouts read under one name (R8 merged the Compose and
 * Glance alignment holders): Compose's Start / TopStart / CenterVertically (WebViewItem,
 * ActivityWindowHelper's radio row) and Glance's default box alignment (WebMessageBridge's cells).
 */
package unnamed

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField
    val START: Alignment.Horizontal = Alignment.Start

    @JvmField
    val TOP_START: Alignment = Alignment.TopStart

    @JvmField
    val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically

    /** Glance Box's default contentAlignment. */
    @JvmField
    val DEFAULT: androidx.glance.layout.Alignment = androidx.glance.layout.Alignment.TopStart
}
