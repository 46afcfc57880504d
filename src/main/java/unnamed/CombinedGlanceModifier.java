/*
 * Joins two GlanceModifierChain instances and applies each operation to first and then second.
 * visitNode holds only if both hold, visitText holds if either does, and process feeds first's
 * result into second like a left fold. toString folds with a StringAccumulator from an empty
 * string and brackets the result.
 */
package unnamed;

public final class CombinedGlanceModifier implements GlanceModifierChain {
    public final GlanceModifierChain first;
    public final GlanceModifierChain second;

    public CombinedGlanceModifier(GlanceModifierChain a, GlanceModifierChain b) {
        first = a;
        second = b;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CombinedGlanceModifier that) {
            GlanceModifierChain that1 = that.first;
            // first is compared directly, so it must be non-null; second uses a null-safe check.
            return first.equals(that1)
                    && DebugLog.equalsNullSafe(second, that.second);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h1 = first.hashCode();
        return h1 + 31 * second.hashCode();
    }

    @Override
    public final String toString() {
        StringAccumulator accumulator = new StringAccumulator((byte) 26);
        String result = (String) process("", accumulator);
        return "[" + result + "]";
    }

    @Override
    public final boolean visitNode(LambdaDispatcher lambda) {
        // Stops early: second is not visited once first returns false.
        if (!first.visitNode(lambda)) {
            return false;
        }
        return second.visitNode(lambda);
    }

    @Override
    public final boolean visitText(Function1 function) {
        // Short-circuits: second is skipped once first returns true.
        if (first.visitText(function)) {
            return true;
        }
        return second.visitText(function);
    }

    @Override
    public final Object process(Object initial, BinaryInvoker operation) {
        Object intermediate = first.process(initial, operation);
        return second.process(intermediate, operation);
    }
}
