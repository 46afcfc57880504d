/*
 * Stands in for the Glance facades the decompiled widget composables call in their static form
 * (androidx.glance.layout.SizeModifiersKt, androidx.glance.BackgroundKt, ImageKt's resource
 * provider and tint filter), with Dp values as plain Floats.
 * SizeModifiers also holds the Compose fillMaxWidth(fraction) / widthIn / heightIn forms ComposeUiHelper's
 * colour dialog calls.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth as composeFillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size as composeSize
import androidx.compose.foundation.layout.widthIn
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.compose.foundation.background as composeBackground
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider

/** SizeModifiersKt: height / fillMaxWidth / fillMaxSize. */
object SizeModifiers {
    @JvmStatic fun height(modifier: GlanceModifier, height: Float): GlanceModifier = modifier.height(height.dp)
    @JvmStatic fun fillWidth(modifier: GlanceModifier): GlanceModifier = modifier.fillMaxWidth()
    @JvmStatic fun fillSize(modifier: GlanceModifier): GlanceModifier = modifier.fillMaxSize()

    /** Compose's modifier.fillMaxWidth(fraction) (ComposeUiHelper's colour dialog). */
    @JvmStatic fun fillWidth(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier =
        modifier.composeFillMaxWidth(fraction)
    /** Compose's modifier.widthIn(min, max) in dp (NaN = unspecified). */
    @JvmStatic fun widthRange(modifier: androidx.compose.ui.Modifier, min: Float, max: Float): androidx.compose.ui.Modifier =
        modifier.widthIn(min.dp, max.dp)
    /** Compose's modifier.heightIn(min, max) in dp; defaults bit 1 leaves min unspecified. */
    @JvmStatic fun heightRange(modifier: androidx.compose.ui.Modifier, min: Float, max: Float, defaults: Int): androidx.compose.ui.Modifier =
        modifier.heightIn((if ((defaults and 1) != 0) Float.NaN else min).dp, max.dp)
    /** Compose's Modifier.size(size.dp) (DispatchLambda 12's spacer). */
    @JvmStatic fun ofSize(size: Int): androidx.compose.ui.Modifier =
        androidx.compose.ui.Modifier.composeSize(size.dp)
    /** ofSize under the name BubbleSettingsComposable's filler calls it (DelegateMarker.ofInt). */
    @JvmStatic fun ofInt(size: Int): androidx.compose.ui.Modifier = ofSize(size)
}

/** GlanceModifier.then: the second modifier added after the first. */
object ModifierOps {
    @JvmStatic fun attach(modifier: GlanceModifier, other: GlanceModifier): GlanceModifier = modifier.then(other)
}

/** BackgroundKt: an image background (stretched over the bounds, Glance's default) with a filter. */
object Backgrounds {
    /** Compose's modifier.background(color, shape) (ActivityWindowHelper's selected menu entry). */
    @JvmStatic fun background(
        modifier: androidx.compose.ui.Modifier,
        color: androidx.compose.ui.graphics.Color,
        shape: androidx.compose.ui.graphics.Shape,
    ): androidx.compose.ui.Modifier = modifier.composeBackground(color, shape)

    @JvmStatic fun image(modifier: GlanceModifier, image: ImageProvider, filter: ColorFilter): GlanceModifier =
        modifier.background(image, ContentScale.FillBounds, filter)
}

/** ImageKt's ImageProvider(resId). */
typealias ImageResource = AndroidResourceImageProvider

/** ColorFilter.tint(colorProvider). */
fun TintFilter(colorProvider: ColorProvider): ColorFilter = ColorFilter.tint(colorProvider)

/** The theme colour the tint is read from, already a provider. */
fun ColorProviderValue(colorProvider: ColorProvider): ColorProvider = colorProvider

/** Composer.Empty, the slot sentinel the remembered blocks are compared with. */
object Composers {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

/** Glance sizing under the names WebMessageBridge's widget composables call (Dp as Float). */
object ModifierSizing {
    /** padding(all). */
    @JvmStatic fun padding(modifier: GlanceModifier, all: Float): GlanceModifier =
        modifier.padding(all.dp)

    /** Glance has no fractional width: the modifier fills the width (the fraction and default mask are not used). */
    @JvmStatic fun fillMaxWidth(modifier: GlanceModifier, fraction: Float, mask: Int): GlanceModifier = modifier.fillMaxWidth()
}
