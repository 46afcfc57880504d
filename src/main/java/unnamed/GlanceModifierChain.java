/*
 * The modifier chain of the decompiled Glance copies: androidx.glance.GlanceModifier under the names
 * these copies use. process = foldIn (left fold over the elements), visitNode = all, visitText = any,
 * andThen = then. EmptyModifier is the empty chain (GlanceModifier's companion); CombinedGlanceModifier joins
 * two chains, as Glance's own CombinedGlanceModifier does. Code that talks to the real Glance runtime uses GlanceModifier.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface GlanceModifierChain {
    Object process(Object initial, BinaryInvoker operation);

    boolean visitNode(LambdaDispatcher predicate);

    boolean visitText(Function1 predicate);

    GlanceModifierChain andThen(GlanceModifierChain other);
}
