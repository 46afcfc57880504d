/*
 * Compose members Java cannot call (value-class mangled names such as `box-impl`): one @JvmStatic
 * function per member, named after it, taking the unboxed values (Dp -> Float, Color -> Long ...).
 * Keep alphabetical, one line of comment per function.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp as ComposeDp
import androidx.compose.material3.PlainTooltip as M3PlainTooltip

object ComposeBridge {
    /** modifier.absolutePadding(left.dp, top.dp, right.dp, bottom.dp) (absolutePadding-qDBjuR0). */
    @JvmStatic
    fun absolutePadding(modifier: androidx.compose.ui.Modifier, left: Float, top: Float, right: Float, bottom: Float): androidx.compose.ui.Modifier =
        modifier.absolutePadding(left = ComposeDp(left), top = ComposeDp(top), right = ComposeDp(right), bottom = ComposeDp(bottom))

    /** MaterialTheme.colorScheme.background as a packed Color value (getBackground-0d7_KjU). */
    @Composable
    @JvmStatic
    fun colorBackground(): Long = androidx.compose.material3.MaterialTheme.colorScheme.background.value.toLong()

    /** The packed Color value as a Color object (box-impl), e.g. to provide it to LocalContentColor. */
    @JvmStatic
    fun colorBox(value: Long): Any = Color(value.toULong())

    /** MaterialTheme.colorScheme.onSurfaceVariant as a packed Color value (Color is a value class). */
    @Composable
    @JvmStatic
    fun colorOnSurfaceVariant(): Long = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()

    /** MaterialTheme.colorScheme.surfaceVariant as a packed Color value (the ad surface's default colour). */
    @Composable
    @JvmStatic
    fun colorSurfaceVariant(): Long = androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant.value.toLong()

    /** Color(color).copy(alpha = alpha) as a packed Color value (copy-wmQWz5c). */
    @JvmStatic
    fun colorWithAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color(value).toString() (Color.toString-impl), the packed color's text form. */
    @JvmStatic
    fun colorToString(value: Long): String = Color(value.toULong()).toString()

    /** CornerSize(size.dp) (CornerSize-0680j_4): a fixed corner radius, for RoundedCornerShape's four-corner constructor. */
    @JvmStatic
    fun CornerSize(size: Float): androidx.compose.foundation.shape.CornerSize = androidx.compose.foundation.shape.CornerSize(ComposeDp(size))

    /** Dp(value) boxed as an object (Dp.box-impl), e.g. a CompositionLocal default. */
    @JvmStatic
    fun Dp(value: Float): Any = ComposeDp(value)

    /** modifier.defaultMinSize(minWidth.dp, minHeight.dp) (defaultMinSize-VpY3zN4; NaN = Dp.Unspecified). */
    @JvmStatic
    fun defaultMinSize(modifier: androidx.compose.ui.Modifier, minWidth: Float, minHeight: Float): androidx.compose.ui.Modifier =
        modifier.defaultMinSize(minWidth = ComposeDp(minWidth), minHeight = ComposeDp(minHeight))

    /** drawContext.size as a packed Size (getSize-NH-jbRc). */
    @JvmStatic
    fun drawContextSize(context: androidx.compose.ui.graphics.drawscope.DrawContext): Long =
        context.size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xffffffffL) }

    /** DrawScope.drawPath(path, brush, alpha, style) with drawPath$default's mask (bit 2 alpha -> 1f, bit 3 style -> Fill), the Path2's platform path as a Compose path. */
    @JvmStatic
    fun drawPath(scope: androidx.compose.ui.graphics.drawscope.DrawScope, path: Path2, brush: androidx.compose.ui.graphics.Brush, alpha: Float, style: androidx.compose.ui.graphics.drawscope.DrawStyle?, mask: Int) =
        scope.drawPath(path.internalPath.asComposePath(), brush,
            alpha = if (mask and 4 != 0) 1f else alpha,
            style = if (mask and 8 != 0 || style == null) androidx.compose.ui.graphics.drawscope.Fill else style)

    /** DrawScope.drawRect(brush, topLeft, size, alpha, style) with drawRect$default's mask (bit 1 topLeft -> zero, bit 2 size -> the rest of the scope, bit 3 alpha -> 1f, bit 4 style -> Fill); offsets and sizes packed as two float bit patterns (x/width high). */
    @JvmStatic
    fun drawRect(scope: androidx.compose.ui.graphics.drawscope.DrawScope, brush: androidx.compose.ui.graphics.Brush, topLeft: Long, size: Long, alpha: Float, style: androidx.compose.ui.graphics.drawscope.DrawStyle?, mask: Int) {
        val origin = if (mask and 2 != 0) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt()))
        val extent = if (mask and 4 != 0) androidx.compose.ui.geometry.Size(scope.size.width - origin.x, scope.size.height - origin.y)
            else androidx.compose.ui.geometry.Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
        scope.drawRect(brush, origin, extent,
            alpha = if (mask and 8 != 0) 1f else alpha,
            style = if (mask and 16 != 0 || style == null) androidx.compose.ui.graphics.drawscope.Fill else style)
    }

    /** material3 DropdownMenu(expanded, onDismissRequest) { content } with every other parameter at its default (DropdownMenu-IlH_yew). */
    @Composable
    @JvmStatic
    fun DropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) =
        androidx.compose.material3.DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, content = content)

    /** modifier.graphicsLayer(scaleX, scaleY, alpha, shadowElevation, transformOrigin (packed pivot fractions), shape, clip, shadow colors, compositing strategy) (graphicsLayer-Ap8cVGQ). */
    @JvmStatic
    fun graphicsLayer(
        modifier: androidx.compose.ui.Modifier, scaleX: Float, scaleY: Float, alpha: Float, shadowElevation: Float, transformOrigin: Long,
        shape: androidx.compose.ui.graphics.Shape, clip: Boolean, ambientShadowColor: Long, spotShadowColor: Long, compositingStrategy: Int
    ): androidx.compose.ui.Modifier = modifier.graphicsLayer(
        scaleX = scaleX, scaleY = scaleY, alpha = alpha, shadowElevation = shadowElevation,
        transformOrigin = androidx.compose.ui.graphics.TransformOrigin(
            Float.fromBits((transformOrigin ushr 32).toInt()), Float.fromBits(transformOrigin.toInt())),
        shape = shape, clip = clip,
        ambientShadowColor = Color(ambientShadowColor.toULong()), spotShadowColor = Color(spotShadowColor.toULong()),
        compositingStrategy = when (compositingStrategy) {
            1 -> androidx.compose.ui.graphics.CompositingStrategy.Offscreen
            2 -> androidx.compose.ui.graphics.CompositingStrategy.ModulateAlpha
            else -> androidx.compose.ui.graphics.CompositingStrategy.Auto
        })

    /** modifier.height(height.dp) (height-3ABfNKs). */
    @JvmStatic
    fun height(modifier: androidx.compose.ui.Modifier, height: Float): androidx.compose.ui.Modifier =
        modifier.height(ComposeDp(height))

    /** modifier.heightIn(min.dp, max.dp); NaN = Dp.Unspecified (heightIn-VpY3zN4). */
    @JvmStatic
    fun heightIn(modifier: androidx.compose.ui.Modifier, min: Float, max: Float): androidx.compose.ui.Modifier =
        modifier.heightIn(ComposeDp(min), ComposeDp(max))

    /** material3 HorizontalDivider(modifier) with the default thickness and colour (HorizontalDivider-9IZ8Weo). */
    @Composable
    @JvmStatic
    fun HorizontalDivider(modifier: androidx.compose.ui.Modifier) = androidx.compose.material3.HorizontalDivider(modifier)

    /** material3 Icon(imageVector, contentDescription, modifier, tint) (Icon-ww6aTOc: Color is a value class). */
    @Composable
    @JvmStatic
    fun Icon(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier, tint: Long) =
        androidx.compose.material3.Icon(icon, contentDescription, modifier, Color(tint.toULong()))

    /** ImeAction(value).toString() (ImeAction.toString-impl; the value-class constructor is internal). */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic
    fun imeActionToString(value: Int): String = androidx.compose.ui.text.input.ImeAction(value).toString()

    /** ImeOptions(singleLine, capitalization, autoCorrect, keyboardType, imeAction, null, hintLocales) (its value-class params are mangled). */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic
    fun ImeOptions(singleLine: Boolean, capitalization: Int, autoCorrect: Boolean, keyboardType: Int, imeAction: Int, hintLocales: androidx.compose.ui.text.intl.LocaleList): androidx.compose.ui.text.input.ImeOptions =
        androidx.compose.ui.text.input.ImeOptions(singleLine, androidx.compose.ui.text.input.KeyboardCapitalization(capitalization), autoCorrect,
            androidx.compose.ui.text.input.KeyboardType(keyboardType), androidx.compose.ui.text.input.ImeAction(imeAction), null, hintLocales)

    /** infiniteRepeatable(animation, repeatMode) with the default start offset (infiniteRepeatable-9IiC70o: StartOffset is a value class). */
    @JvmStatic
    fun <T> infiniteRepeatable(animation: androidx.compose.animation.core.DurationBasedAnimationSpec<T>, repeatMode: androidx.compose.animation.core.RepeatMode): androidx.compose.animation.core.InfiniteRepeatableSpec<T> =
        androidx.compose.animation.core.infiniteRepeatable(animation, repeatMode)

    /** The packed IntOffset value (x high 32 bits, y low 32) as an IntOffset object (box-impl), e.g. a spring's visibility threshold. */
    @JvmStatic
    fun intOffsetBox(packed: Long): Any = androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())

    /** ImageVector.Builder(...).build() over ImageVectorBuilder's finished root group (Dp, Color, BlendMode are value classes). */
    @JvmStatic
    fun imageVector(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        root: VectorGroupNode, tintColor: Long, tintBlendMode: Int, autoMirror: Boolean
    ): androidx.compose.ui.graphics.vector.ImageVector {
        // The copy's blend-mode numbers are Compose's: 3 SrcOver, 5 SrcIn (the builder default), 13 Modulate.
        val blendMode = when (tintBlendMode) {
            3 -> androidx.compose.ui.graphics.BlendMode.SrcOver
            13 -> androidx.compose.ui.graphics.BlendMode.Modulate
            else -> androidx.compose.ui.graphics.BlendMode.SrcIn
        }
        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
            name, ComposeDp(defaultWidth), ComposeDp(defaultHeight), viewportWidth, viewportHeight,
            Color(tintColor.toULong()), blendMode, autoMirror
        )
        addVectorChildren(builder, root.children)
        return builder.build()
    }

    /** The groups and paths of a VectorGroupNode, in order, onto the Compose builder. */
    @Suppress("UNCHECKED_CAST")
    private fun addVectorChildren(builder: androidx.compose.ui.graphics.vector.ImageVector.Builder, children: List<*>) {
        for (child in children) {
            when (child) {
                is VectorGroupNode -> {
                    builder.addGroup(
                        child.name, child.rotation, child.pivotX, child.pivotY, child.scaleX, child.scaleY,
                        child.translationX, child.translationY, child.clipPathData as List<androidx.compose.ui.graphics.vector.PathNode>
                    )
                    addVectorChildren(builder, child.children)
                    builder.clearGroup()
                }
                is VectorPathNode -> builder.addPath(
                    child.pathData as List<androidx.compose.ui.graphics.vector.PathNode>,
                    if (child.fillType == 1) androidx.compose.ui.graphics.PathFillType.EvenOdd else androidx.compose.ui.graphics.PathFillType.NonZero,
                    child.name, child.fill, child.fillAlpha, child.stroke, child.strokeAlpha, child.strokeLineWidth,
                    when (child.strokeLineCap) {
                        1 -> androidx.compose.ui.graphics.StrokeCap.Round
                        2 -> androidx.compose.ui.graphics.StrokeCap.Square
                        else -> androidx.compose.ui.graphics.StrokeCap.Butt
                    },
                    when (child.strokeLineJoin) {
                        0 -> androidx.compose.ui.graphics.StrokeJoin.Miter
                        1 -> androidx.compose.ui.graphics.StrokeJoin.Round
                        else -> androidx.compose.ui.graphics.StrokeJoin.Bevel
                    },
                    child.strokeLineMiter, child.trimPathStart, child.trimPathEnd, child.trimPathOffset
                )
            }
        }
    }

    /** KeyboardType(value).toString() (KeyboardType.toString-impl; the value-class constructor is internal). */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic
    fun keyboardTypeToString(value: Int): String = androidx.compose.ui.text.input.KeyboardType(value).toString()

    /** Material 3's default light colour scheme, lightColorScheme() (lightColorScheme-C-Xl9yA). */
    @JvmStatic
    fun lightColorScheme(): androidx.compose.material3.ColorScheme = androidx.compose.material3.lightColorScheme()

    /** material3 LinearProgressIndicator(modifier) (indeterminate; colours/stroke/gap are value-class defaults). */
    @Composable
    @JvmStatic
    fun LinearProgressIndicator(modifier: androidx.compose.ui.Modifier) =
        androidx.compose.material3.LinearProgressIndicator(modifier = modifier)

    /** material3 LinearProgressIndicator(progress, modifier) (determinate; colours/stroke/gap are value-class defaults). */
    @Composable
    @JvmStatic
    fun LinearProgressIndicator(progress: Function0<Float>, modifier: androidx.compose.ui.Modifier) =
        androidx.compose.material3.LinearProgressIndicator(progress = { progress.invoke() }, modifier = modifier)

    /** coordinates.localToRoot(Offset(relative)) as a packed Offset (localToRoot-MK-Hz9U). */
    @JvmStatic
    fun localToRoot(coordinates: LayoutCoordinates, relative: Long): Long =
        coordinates.localToRoot(Offset(relative)).packedValue

    /** Matrix(values).rotateZ(degrees) on a 4x4 Compose matrix array (rotateZ-impl). */
    @JvmStatic
    fun matrixRotateZ(values: FloatArray, degrees: Float) = androidx.compose.ui.graphics.Matrix(values).rotateZ(degrees)

    /** Matrix(values).translate(x, y) on a 4x4 Compose matrix array (translate-impl). */
    @JvmStatic
    fun matrixTranslate(values: FloatArray, x: Float, y: Float) = androidx.compose.ui.graphics.Matrix(values).translate(x, y)

    /** OverscrollConfiguration() with its defaults (FactoryProducer kind 26; the constructor takes value classes). */
    @JvmStatic
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    fun OverscrollConfiguration(): androidx.compose.foundation.OverscrollConfiguration = androidx.compose.foundation.OverscrollConfiguration()

    /** modifier.padding(horizontal.dp, vertical.dp) (padding-VpY3zN4). */
    @JvmStatic
    fun padding(modifier: androidx.compose.ui.Modifier, horizontal: Float, vertical: Float): androidx.compose.ui.Modifier =
        modifier.padding(horizontal = ComposeDp(horizontal), vertical = ComposeDp(vertical))

    /** modifier.padding(start.dp, top.dp, end.dp, bottom.dp) (padding-qDBjuR0). */
    @JvmStatic
    fun paddingEach(modifier: androidx.compose.ui.Modifier, start: Float, top: Float, end: Float, bottom: Float): androidx.compose.ui.Modifier =
        modifier.padding(start = ComposeDp(start), top = ComposeDp(top), end = ComposeDp(end), bottom = ComposeDp(bottom))

    /** PaddingValues(horizontal.dp, vertical.dp) (PaddingValues-YgX7TsA). */
    @JvmStatic
    fun PaddingValues(horizontal: Float, vertical: Float): androidx.compose.foundation.layout.PaddingValues =
        androidx.compose.foundation.layout.PaddingValues(horizontal = ComposeDp(horizontal), vertical = ComposeDp(vertical))

    /** modifier.padding(PaddingValues) over a SizeProvider (left = measureMaxWidth, right = measureMinWidth, top = maxHeight, bottom = minHeight, as Padding answers). */
    @JvmStatic
    fun paddingFrom(modifier: androidx.compose.ui.Modifier, values: SizeProvider): androidx.compose.ui.Modifier =
        modifier.padding(object : androidx.compose.foundation.layout.PaddingValues {
            override fun calculateLeftPadding(layoutDirection: androidx.compose.ui.unit.LayoutDirection) = ComposeDp(values.measureMaxWidth(layoutDirection))
            override fun calculateTopPadding() = ComposeDp(values.maxHeight)
            override fun calculateRightPadding(layoutDirection: androidx.compose.ui.unit.LayoutDirection) = ComposeDp(values.measureMinWidth(layoutDirection))
            override fun calculateBottomPadding() = ComposeDp(values.minHeight)
        })

    /** The packed x/y bits of a boxed Offset (Offset.unbox-impl). */
    @JvmStatic
    fun packedValue(offset: Any): Long = (offset as Offset).packedValue

    /** material3 TooltipScope.PlainTooltip { Text(text) } with the default look (PlainTooltip-gv3ox5I). */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun PlainTooltip(scope: androidx.compose.material3.TooltipScope, text: String) {
        with(scope) { M3PlainTooltip { androidx.compose.material3.Text(text) } }
    }

    /** A settings group's section header (settings DSL, ItemContent): primary-coloured titleSmall text (Row/Text defaults are value classes). */
    @Composable
    @JvmStatic
    fun PreferenceHeader(text: String) = androidx.compose.material3.Text(
        text,
        modifier = androidx.compose.ui.Modifier.padding(start = ComposeDp(16f), top = ComposeDp(16f), end = ComposeDp(16f), bottom = ComposeDp(8f)),
        color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
        style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
    )

    /** A settings row (settings DSL: GroupBody, PreferenceItemBody): title over summary, trailing content, clickable while enabled (Row/Column are inline). */
    @Composable
    @JvmStatic
    fun PreferenceRow(
        enabled: Boolean,
        onClick: Function0<Any?>?,
        title: Function2<Any?, Any?, Any?>?,
        summary: Function2<Any?, Any?, Any?>?,
        trailing: Function2<Any?, Any?, Any?>?,
    ) {
        val base = androidx.compose.ui.Modifier.fillMaxWidth()
        val clickable = if (onClick != null) base.clickable(enabled = enabled) { onClick.invoke() } else base
        Row(clickable.padding(horizontal = ComposeDp(16f), vertical = ComposeDp(12f)), verticalAlignment = Alignment.CenterVertically) {
            Column(androidx.compose.ui.Modifier.weight(1f)) {
                val color = androidx.compose.material3.LocalContentColor.current.copy(alpha = if (enabled) 1f else 0.38f)
                CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides color) {
                    androidx.compose.material3.ProvideTextStyle(androidx.compose.material3.MaterialTheme.typography.bodyLarge) {
                        title?.invoke(currentComposer, 0)
                    }
                    if (summary != null) {
                        androidx.compose.material3.ProvideTextStyle(androidx.compose.material3.MaterialTheme.typography.bodyMedium) {
                            summary.invoke(currentComposer, 0)
                        }
                    }
                }
            }
            trailing?.invoke(currentComposer, 0)
        }
    }

    /** material3 RadioButton(selected, onClick = null): display only, its row handles the click. */
    @Composable
    @JvmStatic
    fun RadioButton(selected: Boolean) = androidx.compose.material3.RadioButton(selected = selected, onClick = null)

    /** Font(resId, weight, FontStyle(style)) (Font-YpTlLL0): a resource font, for FontResolver.resourceFont. */
    @JvmStatic
    fun resourceFont(resId: Int, weight: androidx.compose.ui.text.font.FontWeight, style: Int): androidx.compose.ui.text.font.Font =
        androidx.compose.ui.text.font.Font(resId, weight, androidx.compose.ui.text.font.FontStyle(style))

    /** modifier.requiredSize(size.dp) (requiredSize-3ABfNKs). */
    @JvmStatic
    fun requiredSize(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
        modifier.requiredSize(ComposeDp(size))

    /** modifier.requiredSizeIn(minWidth.dp, minHeight.dp) (requiredSizeIn-qDBjuR0; no maximum). */
    @JvmStatic
    fun requiredSizeIn(modifier: androidx.compose.ui.Modifier, minWidth: Float, minHeight: Float): androidx.compose.ui.Modifier =
        modifier.requiredSizeIn(minWidth = ComposeDp(minWidth), minHeight = ComposeDp(minHeight))

    /** RoundedCornerShape(size.dp) (RoundedCornerShape-0680j_4): the same radius on all four corners. */
    @JvmStatic
    fun RoundedCornerShape(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(ComposeDp(size))

    /**
     * material3 Scaffold(...) (Scaffold-TvnljyQ: FabPosition and Color are value classes): the FAB position by number
     * (0 start, 1 center, 2 end, 3 end overlay), colours as packed longs; null or defaulted arguments take material3's defaults.
     */
    @Composable
    @JvmStatic
    fun Scaffold(
        modifier: androidx.compose.ui.Modifier? = null,
        topBar: (@Composable () -> Unit)? = null,
        bottomBar: (@Composable () -> Unit)? = null,
        snackbarHost: (@Composable () -> Unit)? = null,
        floatingActionButton: (@Composable () -> Unit)? = null,
        floatingActionButtonPosition: Int = 2,
        containerColor: Long = androidx.compose.material3.MaterialTheme.colorScheme.background.value.toLong(),
        contentColor: Long = androidx.compose.material3.contentColorFor(Color(containerColor.toULong())).value.toLong(),
        contentWindowInsets: androidx.compose.foundation.layout.WindowInsets? = null,
        content: @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit
    ) = androidx.compose.material3.Scaffold(
        modifier = modifier ?: androidx.compose.ui.Modifier,
        topBar = topBar ?: {},
        bottomBar = bottomBar ?: {},
        snackbarHost = snackbarHost ?: {},
        floatingActionButton = floatingActionButton ?: {},
        floatingActionButtonPosition = when (floatingActionButtonPosition) {
            0 -> androidx.compose.material3.FabPosition.Start
            1 -> androidx.compose.material3.FabPosition.Center
            3 -> androidx.compose.material3.FabPosition.EndOverlay
            else -> androidx.compose.material3.FabPosition.End
        },
        containerColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
        contentWindowInsets = contentWindowInsets ?: androidx.compose.material3.ScaffoldDefaults.contentWindowInsets,
        content = content
    )

    /** modifier.selectable(selected, role = RadioButton, onClick) (selectable-XHw0xAI: Role is a value class). */
    @JvmStatic
    fun selectable(modifier: androidx.compose.ui.Modifier, selected: Boolean, onClick: Function0<Any?>): androidx.compose.ui.Modifier =
        modifier.selectable(selected = selected, role = Role.RadioButton, onClick = { onClick.invoke() })

    /** Glance EmittableImage.contentScale = ContentScale(scale) (setContentScale-HwT0Evw: ContentScale is a value class). */
    @JvmStatic
    fun setContentScale(image: androidx.glance.EmittableImage, scale: Int) {
        image.contentScale = androidx.glance.layout.ContentScale(scale)
    }

    /** drawContext.size = packed Size (setSize-uvyYCjk). */
    @JvmStatic
    fun setDrawContextSize(context: androidx.compose.ui.graphics.drawscope.DrawContext, size: Long) {
        context.size = androidx.compose.ui.geometry.Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    }

    /** modifier.shadow(elevation.dp, shape, clip, ambientColor, spotColor) (shadow-s4CzXII; colours packed). */
    @JvmStatic
    fun shadow(modifier: androidx.compose.ui.Modifier, elevation: Float, shape: androidx.compose.ui.graphics.Shape, clip: Boolean, ambientColor: Long, spotColor: Long): androidx.compose.ui.Modifier =
        modifier.shadow(androidx.compose.ui.unit.Dp(elevation), shape, clip, Color(ambientColor.toULong()), Color(spotColor.toULong()))

    /** SolidColor(Color(color)) (its constructor takes the Color value class). */
    @JvmStatic
    fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))

    /** Arrangement.spacedBy(space.dp) (spacedBy-0680j_4). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(ComposeDp(space))

    /** material3 Surface(modifier, shape, color, contentColor, tonalElevation) { content } (Surface-T9BRK9s); contentColor 0 = contentColorFor(color). */
    @Composable
    @JvmStatic
    fun Surface(
        modifier: androidx.compose.ui.Modifier,
        shape: androidx.compose.ui.graphics.Shape,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        content: Function2<Any?, Any?, Any?>,
    ) {
        val background = Color(color.toULong())
        androidx.compose.material3.Surface(
            modifier = modifier,
            shape = shape,
            color = background,
            contentColor = if (contentColor == 0L) androidx.compose.material3.contentColorFor(background) else Color(contentColor.toULong()),
            tonalElevation = ComposeDp(tonalElevation),
        ) { content.invoke(currentComposer, 0) }
    }

    /** material3 Text(text) with every other parameter at its default (Text-fLXpl1I: value-class parameters). */
    @Composable
    @JvmStatic
    fun Text(text: String) = androidx.compose.material3.Text(text)

    /** material3 Text(text, modifier, fontFamily = fontFamily) (Text-fLXpl1I: value-class parameters at their defaults). */
    @Composable
    @JvmStatic
    fun Text(text: String, modifier: androidx.compose.ui.Modifier, fontFamily: androidx.compose.ui.text.font.FontFamily?) =
        androidx.compose.material3.Text(text, modifier = modifier, fontFamily = fontFamily)

    /** material3 Text(text, color, style) (Text-fLXpl1I); color 0 = Color.Unspecified (the style's colour). */
    @Composable
    @JvmStatic
    fun Text(text: String, color: Long, style: TextStyle) =
        androidx.compose.material3.Text(text, color = if (color == 0L) Color.Unspecified else Color(color.toULong()), style = style)

    /** TextFieldValue(text, selection = TextRange(start, end)) (its constructors take the TextRange value class). */
    @JvmStatic
    fun TextFieldValue(text: String, selectionStart: Int, selectionEnd: Int): androidx.compose.ui.text.input.TextFieldValue =
        androidx.compose.ui.text.input.TextFieldValue(text, androidx.compose.ui.text.TextRange(selectionStart, selectionEnd))

    /** Boxed TextRange from its packed form (start in the high 32 bits, end in the low; TextRange's packed ctor is internal). */
    @JvmStatic
    fun TextRange(packed: Long): Any = androidx.compose.ui.text.TextRange((packed ushr 32).toInt(), (packed and 0xffffffffL).toInt())

    /** Updater(composer).set(value, block): applies block to the current node when value changed (Updater.set-impl). */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: Function2<T, V, Unit>) =
        Updater<T>(composer).set(value, block)

    /** modifier.toggleable(value, interactionSource, null, enabled, onValueChange = ...) (toggleable-O2vRcR0: Role). */
    @JvmStatic
    fun toggleable(
        modifier: androidx.compose.ui.Modifier,
        value: Boolean,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onValueChange: Function1<Boolean, Any?>,
    ): androidx.compose.ui.Modifier =
        modifier.toggleable(value, interactionSource, null, enabled, null) { onValueChange.invoke(it) }

    /** kotlinx SendChannel.trySend(value) (trySend-JP2dKIU returns the ChannelResult value class): true when it was sent. */
    @JvmStatic
    fun trySend(channel: kotlinx.coroutines.channels.SendChannel<Any?>, value: Any?): Boolean = channel.trySend(value).isSuccess

    /** (request as TypefaceRequest).copy(fontFamily = null) (TypefaceRequest is internal; its copy-e1PVR60 takes value classes). */
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmStatic
    fun typefaceRequestWithoutFamily(request: Any): Any = (request as androidx.compose.ui.text.font.TypefaceRequest).copy(fontFamily = null)

    /** material3 VerticalDivider(modifier) with the default thickness and colour (VerticalDivider-9IZ8Weo). */
    @Composable
    @JvmStatic
    fun VerticalDivider(modifier: androidx.compose.ui.Modifier) = androidx.compose.material3.VerticalDivider(modifier)

    /** LocalWindowInfo.current.containerSize as a packed IntSize (getContainerSize-YbymL2g), read in the composition. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun windowContainerSize(composer: Composer): Long =
        composer.consume(androidx.compose.ui.platform.LocalWindowInfo).containerSize.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }

    /** modifier.width(width.dp) (width-3ABfNKs). */
    @JvmStatic
    fun width(modifier: androidx.compose.ui.Modifier, width: Float): androidx.compose.ui.Modifier =
        modifier.width(ComposeDp(width))
}
