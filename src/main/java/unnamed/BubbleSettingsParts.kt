/*
 * BubbleSettingsComposable 12's bubble_enable switch card gets ClickDelegate(19) as its extra content:
 * a switch's extra content slot, as CheckLambda's switch-summary kinds (9, 11, 16) fill it (called with
 * the composer and the changed flags: shows nothing). The one-argument ClickDelegate is that role, not
 * the four-argument store action of the list / number rows.
 */
package unnamed

fun ClickDelegate(kind: Byte): CheckLambda = CheckLambda(kind)

/*
 * Kinds 25-28 of BubbleSettingsComposable are Compose's intrinsic-size blocks ((IntrinsicMeasurable, Int) -> Int, as a
 * layout's intrinsics pass them): IntLookup is the measurable, and the four accessors read its intrinsics in
 * IntrinsicMeasurable's declaration order (min/max width for a height, min/max height for a width).
 */
typealias IntLookup = androidx.compose.ui.layout.IntrinsicMeasurable

fun IntLookup.firstValueAt(height: Int): Int = minIntrinsicWidth(height)

fun IntLookup.secondValueAt(height: Int): Int = maxIntrinsicWidth(height)

fun IntLookup.thirdValueAt(width: Int): Int = minIntrinsicHeight(width)

fun IntLookup.fourthValueAt(width: Int): Int = maxIntrinsicHeight(width)
