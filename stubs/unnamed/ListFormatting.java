/*
 * joinTo(list, builder, separator "\n", transform) with the decompiled default mask, under the name
 * TaggedHolder2's EditProcessor copy calls.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListFormatting {
    private ListFormatting() {
    }

    public static StringBuilder appendAll(List list, StringBuilder builder, Function1 transform, int mask) {
        return CollectionsKt.joinTo(list, builder, "\n", "", "", -1, "...", transform);
    }
}
