@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
/*
 * The Compose text savers (compose-ui-text's internal Savers.kt) as ComposableDispatcher's saver
 * kinds 22-28 and its list default name them: the saved annotation and style types under the
 * copy's names, with the fields the copy reads, and Savers = save() plus the nested savers.
 * The nested savers are compose's own (TextLinkStylesSaver, TextUnit.Saver, ParagraphStyleSaver,
 * SpanStyleSaver); itemSaver stands in for compose's private AnnotationRangeSaver (an annotation
 * range saved as [type, item, start, end, tag]).
 */
package unnamed

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.ParagraphStyleSaver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.Saver as textUnitSaver

/** Kind 22: LinkAnnotation.Clickable saved as [tag, styles]. */
typealias ContentEntry = LinkAnnotation.Clickable
val ContentEntry.key: String get() = tag
val ContentEntry.content: TextLinkStyles? get() = styles

/** Kind 27: LinkAnnotation.Url saved as [url, styles]. */
typealias DetailedValue = LinkAnnotation.Url
val DetailedValue.value: String get() = url
val DetailedValue.detail: TextLinkStyles? get() = styles

/** Kind 23: VerbatimTtsAnnotation saved as its text. */
typealias BoxedValue = VerbatimTtsAnnotation
val BoxedValue.value: String get() = verbatim

/** Kind 26: BaselineShift saved as its multiplier. */
typealias WrappedValue = androidx.compose.ui.text.style.BaselineShift
val WrappedValue.value: Float get() = multiplier

/** Kind 28: FontWeight saved as its weight. */
typealias HeldValue = FontWeight
val HeldValue.value: Int get() = weight

/** Kind 24: TextGeometricTransform saved as [scaleX, skewX]. */
typealias FloatPair = TextGeometricTransform
val FloatPair.first: Float get() = scaleX
val FloatPair.second: Float get() = skewX

/** Kind 25 (LongPair in ComposableDispatcher = TextIndent): both lines saved with TextUnit's saver. */
val TextIndent.first: TextUnit get() = firstLine
val TextIndent.second: TextUnit get() = restLine

/** The copy boxes the packed long back into a TextUnit; here the value is one already. */
fun PackedValue(value: TextUnit): TextUnit = value

/** The list default's item: one annotation range of an AnnotatedString. */
typealias SaveableItem = AnnotatedString.Range<out Any>

object Savers {
    /** compose's save(value, saver, scope): a null value is saved as false. */
    fun <T : Saver<Original, Saveable>, Original, Saveable : Any> save(value: Original?, saver: T, scope: SaverScope): Any =
        value?.let { with(saver) { scope.save(it) } } ?: false

    val contentSaver: Saver<TextLinkStyles, Any> get() = TextLinkStylesSaver
    val detailSaver: Saver<TextLinkStyles, Any> get() = TextLinkStylesSaver
    val packedSaver: Saver<TextUnit, Any> get() = TextUnit.textUnitSaver

    val itemSaver: Saver<SaveableItem, Any> = Saver(
        save = { range ->
            val item = range.item
            val (type, saved) = when (item) {
                is ParagraphStyle -> 0 to save(item, ParagraphStyleSaver, this)
                is SpanStyle -> 1 to save(item, SpanStyleSaver, this)
                is VerbatimTtsAnnotation -> 2 to item.verbatim
                is UrlAnnotation -> 3 to item.url
                is LinkAnnotation.Url -> 4 to arrayListOf(item.url, save(item.styles, TextLinkStylesSaver, this))
                is LinkAnnotation.Clickable -> 5 to arrayListOf(item.tag, save(item.styles, TextLinkStylesSaver, this))
                is StringAnnotation -> 6 to item.value
                else -> throw UnsupportedOperationException()
            }
            arrayListOf(type, saved, range.start, range.end, range.tag)
        },
        restore = { saved ->
            val list = saved as List<*>
            val start = list[2] as Int
            val end = list[3] as Int
            val tag = list[4] as String
            val value = list[1]!!
            val item: Any = when (list[0] as Int) {
                0 -> ParagraphStyleSaver.restore(value)!!
                1 -> SpanStyleSaver.restore(value)!!
                2 -> VerbatimTtsAnnotation(value as String)
                3 -> UrlAnnotation(value as String)
                4 -> (value as List<*>).let { LinkAnnotation.Url(it[0] as String, restoreStyles(it[1])) }
                5 -> (value as List<*>).let { LinkAnnotation.Clickable(it[0] as String, restoreStyles(it[1]), null) }
                else -> StringAnnotation(value as String)
            }
            AnnotatedString.Range(item, start, end, tag)
        }
    )

    private fun restoreStyles(saved: Any?): TextLinkStyles? =
        if (saved == false || saved == null) null else TextLinkStylesSaver.restore(saved)
}
