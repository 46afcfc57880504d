/*
 * CaseLambda 18/19 are Glance's modifier fold steps (glance-appwidget): 18 counts the ActionModifiers of a
 * chain (warnIfMultipleClickableActions), 19 splits a chain into its size and corner modifiers (Width,
 * Height, CornerRadius) and the rest (extractSizeAndCornerModifiers). UsageCombiner stands in for
 * Glance's package-private ExtractedSizeAndCornerModifiers (first = size and corner modifiers, second =
 * the others); visitNode appends an element to a chain (GlanceModifier.then). CaseLambda.kt names the
 * Glance types by import aliases (UsageKey = GlanceModifier.Element, MarkedUsage = ActionModifier, ...).
 */
package unnamed

import androidx.glance.GlanceModifier

class UsageCombiner(@JvmField val first: GlanceModifier, @JvmField val second: GlanceModifier)

fun GlanceModifier.visitNode(element: GlanceModifier.Element): GlanceModifier = then(element)
