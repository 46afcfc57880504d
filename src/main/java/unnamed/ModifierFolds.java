/*
 * The folds of the Glance normalizeCompositionTree copy (IndexedFunction kind 21; Glance's private
 * GlanceModifier.extractModifier<T>()): folded over a modifier chain from Pair3(null, GlanceModifier),
 * they take out the last element of one type (first) and chain every other element (second).
 * SPLIT_BACKGROUND_IMAGE takes a BackgroundModifier.Image, SPLIT_ROUNDED_BACKGROUND an ActionModifier;
 * SPLIT_SIZE_AND_CORNER splits into a SizeAndCornerModifiers; COUNT_ACTIONS counts the ActionModifiers.
 */
package unnamed;

import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.WidthModifier;

import kotlin.jvm.functions.Function2;

public final class ModifierFolds {
    public static final Function2<Pair3, GlanceModifier.Element, Pair3> SPLIT_BACKGROUND_IMAGE =
            (acc, element) -> element instanceof BackgroundModifier.Image
                    ? new Pair3(element, acc.second)
                    : new Pair3(acc.first, ((GlanceModifier) acc.second).then(element));
    public static final Function2<Pair3, GlanceModifier.Element, Pair3> SPLIT_ROUNDED_BACKGROUND =
            (acc, element) -> element instanceof ActionModifier
                    ? new Pair3(element, acc.second)
                    : new Pair3(acc.first, ((GlanceModifier) acc.second).then(element));
    /** Glance's extractSizeAndCornerRadiusModifiers fold: width, height and corner radius go to the group's part. */
    public static final Function2<SizeAndCornerModifiers, GlanceModifier.Element, SizeAndCornerModifiers> SPLIT_SIZE_AND_CORNER =
            (acc, element) -> element instanceof WidthModifier || element instanceof HeightModifier || element instanceof CornerRadiusModifier
                    ? new SizeAndCornerModifiers(acc.sizeAndCornerModifiers.then(element), acc.nonSizeOrCornerModifiers)
                    : new SizeAndCornerModifiers(acc.sizeAndCornerModifiers, acc.nonSizeOrCornerModifiers.then(element));
    /** Glance's warnIfMultipleClickableActions count: the number of ActionModifiers in a chain. */
    public static final Function2<Integer, GlanceModifier.Element, Integer> COUNT_ACTIONS =
            (count, element) -> element instanceof ActionModifier ? count + 1 : count;

    private ModifierFolds() {
    }
}
