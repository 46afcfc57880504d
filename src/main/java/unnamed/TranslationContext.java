/*
 * An immutable value that carries a widget layout's context along with the widget id, direction,
 * configuration, item position, shared id counter, background flag, packed size, collection view
 * id, action target and components. Derived contexts come from copy, whose bitmask says which
 * fields to keep from the source; withParentContext uses it to move to a child position. Equality,
 * hashing and toString cover every field, and the hash and text also include a fixed
 * layoutCollectionItemId of -1 that no field backs.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TranslationContext {
    /**
     * Nullable; equals compares it through areEqual and hashCode adds 0 when it is null.
     */
    public final Integer actionTargetId;
    public final ComponentName actionBroadcastReceiver;
    public final boolean canUseSelectableGroup;
    public final Context context;
    /**
     * Shared by reference: copies keep the same holder unless its mask bit is cleared, so a value
     * set through one context is seen by all that share it.
     */
    public final AtomicBoolean isBackgroundSpecified;
    /**
     * Shared between copies the same way as isBackgroundSpecified, so every context holding it
     * draws from one counter.
     */
    public final AtomicInteger lastViewId;
    public final int layoutCollectionViewId;
    public final LayoutConfig layoutConfiguration;
    /**
     * Packed size, shown through PackedSize.format in toString.
     */
    public final long layoutSize;
    public final Wrapper2 glanceComponents;
    public final boolean isRtl;
    public final InsertedViewInfo parentContext;
    public final boolean isLazyCollectionDescendant;
    public final int itemPosition;
    public final int appWidgetId;

    public TranslationContext(Context context, int appWidgetId, boolean isRtl, LayoutConfig layoutConfiguration, int itemPosition, boolean isLazyCollectionDescendant, AtomicInteger lastViewId, InsertedViewInfo parentContext, AtomicBoolean isBackgroundSpecified, long layoutSize, int layoutCollectionViewId, boolean canUseSelectableGroup, Integer actionTargetId, ComponentName actionBroadcastReceiver, Wrapper2 glanceComponents) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.isRtl = isRtl;
        this.layoutConfiguration = layoutConfiguration;
        this.itemPosition = itemPosition;
        this.isLazyCollectionDescendant = isLazyCollectionDescendant;
        this.lastViewId = lastViewId;
        this.parentContext = parentContext;
        this.isBackgroundSpecified = isBackgroundSpecified;
        this.layoutSize = layoutSize;
        this.layoutCollectionViewId = layoutCollectionViewId;
        this.canUseSelectableGroup = canUseSelectableGroup;
        this.actionTargetId = actionTargetId;
        this.actionBroadcastReceiver = actionBroadcastReceiver;
        this.glanceComponents = glanceComponents;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TranslationContext)) return false;
        TranslationContext that = (TranslationContext) other;
        // Context uses equals; widget id and direction are checked first so most mismatches stop
        // early.
        boolean sameId =
            this.context.equals(that.context)
                && this.appWidgetId == that.appWidgetId
                && this.isRtl == that.isRtl;
        if (!sameId) return false;
        // layoutConfiguration is compared by reference, while hashCode uses its hashCode;
        // reference-equal objects hash the same, so the equals and hashCode contract still holds.
        if (!(this.layoutConfiguration == that.layoutConfiguration
            && this.itemPosition == that.itemPosition
            && this.isLazyCollectionDescendant == that.isLazyCollectionDescendant
            && DebugLog.areEqual(this.lastViewId, that.lastViewId)
            && DebugLog.areEqual(this.parentContext, that.parentContext)
            && DebugLog.areEqual(this.isBackgroundSpecified, that.isBackgroundSpecified)
            && this.layoutSize == that.layoutSize
            && this.layoutCollectionViewId == that.layoutCollectionViewId
            && this.canUseSelectableGroup == that.canUseSelectableGroup
            && DebugLog.areEqual(this.actionTargetId, that.actionTargetId)
            && DebugLog.areEqual(this.actionBroadcastReceiver, that.actionBroadcastReceiver)))
            return false;
        // glanceComponents must be the same instance, not just an equal one.
        if (!(this.glanceComponents == that.glanceComponents)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds a running hash with multiplier 31 in field order; the helper calls fold int,
        // boolean and long fields in the same way as the explicit (hash + result) * 31 lines.
        int result = this.context.hashCode() * 31;
        result = BitUtils.combineBool(SchemaBuilder.combine(this.appWidgetId, result, 31), this.isRtl, 31);
        result = (this.layoutConfiguration.hashCode() + result) * 31;
        result = BitUtils.combineBool(SchemaBuilder.combine(this.itemPosition, result, 31), this.isLazyCollectionDescendant, 31);
        result = (this.lastViewId.hashCode() + result) * 31;
        result = (this.parentContext.hashCode() + result) * 31;
        result = MathUtils.combineLong((this.isBackgroundSpecified.hashCode() + result) * 31, this.layoutSize, 31);
        // -1 is the fixed layoutCollectionItemId
        result = BitUtils.combineBool(SchemaBuilder.combine(-1, SchemaBuilder.combine(this.layoutCollectionViewId, result, 31), 31), this.canUseSelectableGroup, 31);
        // Both nullable fields add 0 when null, matching the null-tolerant comparison in equals.
        result = (result + (this.actionTargetId == null ? 0 : this.actionTargetId.hashCode())) * 31;
        result = (result + (this.actionBroadcastReceiver != null ? this.actionBroadcastReceiver.hashCode() : 0)) * 31;
        return this.glanceComponents.hashCode() + result;
    }

    @Override
    public final String toString() {
        // layoutSize is printed through PackedSize.format, not as the raw long.
        return "TranslationContext(context=" + context + ", appWidgetId=" + appWidgetId + ", isRtl=" + isRtl + ", layoutConfiguration=" + layoutConfiguration + ", itemPosition=" + itemPosition + ", isLazyCollectionDescendant=" + isLazyCollectionDescendant + ", lastViewId=" + lastViewId + ", parentContext=" + parentContext + ", isBackgroundSpecified=" + isBackgroundSpecified + ", layoutSize=" + PackedSize.format(layoutSize) + ", layoutCollectionViewId=" + layoutCollectionViewId + ", layoutCollectionItemId=-1, canUseSelectableGroup=" + canUseSelectableGroup + ", actionTargetId=" + actionTargetId + ", actionBroadcastReceiver=" + actionBroadcastReceiver + ", glanceComponents=" + glanceComponents + ")";
    }

    /**
     * Builds a new context in which each set bit of i3 keeps the source field and each clear bit
     * takes the matching argument. Context, appWidgetId, isRtl, layoutConfiguration,
     * actionBroadcastReceiver and glanceComponents always come from the source.
     */
    public static TranslationContext copy(TranslationContext translationContext, int i, AtomicInteger atomicInteger, InsertedViewInfo insertedViewInfo, AtomicBoolean atomicBoolean, long j, int i2, Integer num, int i3) {
        Context context = translationContext.context;
        int i4 = translationContext.appWidgetId;
        boolean z = translationContext.isRtl;
        LayoutConfig layoutConfiguration = translationContext.layoutConfiguration;
        int i5 = translationContext.itemPosition;
        // Bit 16 guards itemPosition: when it is set, the passed i is replaced by the source
        // value.
        if ((i3 & 16) != 0) {
            i = i5;
        }
        // Bits 32 and 4096 have no matching argument: when clear, the flag becomes true instead of
        // a passed value.
        boolean z2 = (i3 & 32) != 0 ? translationContext.isLazyCollectionDescendant : true;
        AtomicInteger atomicInteger2 = (i3 & 64) != 0 ? translationContext.lastViewId : atomicInteger;
        InsertedViewInfo insertedViewInfo2 = (i3 & 128) != 0 ? translationContext.parentContext : insertedViewInfo;
        AtomicBoolean atomicBoolean2 = (i3 & 256) != 0 ? translationContext.isBackgroundSpecified : atomicBoolean;
        long j2 = (i3 & 512) != 0 ? translationContext.layoutSize : j;
        int i6 = (i3 & 1024) != 0 ? translationContext.layoutCollectionViewId : i2;
        boolean z3 = (i3 & 4096) != 0 ? translationContext.canUseSelectableGroup : true;
        Integer num2 = (i3 & 8192) != 0 ? translationContext.actionTargetId : num;
        return new TranslationContext(context, i4, z, layoutConfiguration, i, z2, atomicInteger2, insertedViewInfo2, atomicBoolean2, j2, i6, z3, num2, translationContext.actionBroadcastReceiver, translationContext.glanceComponents);
    }

    public final TranslationContext withParentContext(InsertedViewInfo parentTranslationContext, int itemPosition) {
        // 65391 is 0xFF6F, in which only bits 16 and 128 are clear. The copy therefore takes the
        // new itemPosition and parentContext and keeps every other field, and the null and zero
        // arguments are ignored because their bits are set.
        return copy(this, itemPosition, null, parentTranslationContext, null, 0L, 0, null, 65391);
    }
}
