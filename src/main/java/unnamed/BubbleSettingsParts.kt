/*
 * BubbleSettingsComposable 12's bubble_enable switch card gets ClickDelegate(19) as its extra content:
 * a switch's extra content slot, as CheckLambda's switch-summary kinds (9, 11, 16) fill it (called with
 * the composer and the changed flags: shows nothing). The one-argument ClickDelegate is that role, not
 * the four-argument store action of the list / number rows.
 */
package unnamed

fun ClickDelegate(kind: Byte): CheckLambda = CheckLambda(kind)
