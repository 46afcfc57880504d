/*
 * Implements a one-argument callback whose behavior is picked by kind, with receiver, value and
 * extra read differently in each branch. Kinds 0 and 1 build a nested protobuf message from a
 * GlanceAppWidgetReceiver's canonical class name and value, then hand it to the
 * LayoutProto$AsyncRequest builder given as the argument. Any other kind treats the argument as a
 * Composition and walks a MutableObjectIntMap, handling entries whose int differs from value.
 * Every path returns UnitResult.INSTANCE.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.collection.ScopeMap;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;
import androidx.glance.appwidget.proto.LayoutProto$AsyncRequest;
import androidx.glance.appwidget.protobuf.ByteString;
import androidx.glance.appwidget.protobuf.GeneratedMessageLite;

public final class WidgetActionHandler implements SingleArgFunction {
    /**
     * Selects the branch in invoke: 0 for a Lambda request, 1 for an OptionsChanged request, and
     * anything else for the composition walk.
     */
    public final int kind;
    public final Object receiver;
    public final int value;
    /**
     * A String key for kind 0, a Bundle for kind 1 and a MutableObjectIntMap otherwise; a
     * mismatched type throws ClassCastException in invoke.
     */
    public final Object extra;

    public WidgetActionHandler(Object receiver, int value, int kind, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object extra = this.extra;
        int value = this.value;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    GlanceAppWidgetReceiver widgetReceiver = (GlanceAppWidgetReceiver) receiver;
                    String key = (String) extra;
                    GeneratedMessageLite.Builder requestBuilder = (LayoutProto$AsyncRequest.Builder) argument;
                    int ignored = GlanceAppWidgetReceiver.孌;
                    GeneratedMessageLite.Builder lambdaBuilder = LayoutProto$AsyncRequest.Lambda.鼘();
                    String canonicalName = widgetReceiver.getClass().getCanonicalName();
                    // 鐼 is called on a builder before each static call that takes its 虪 field, and
                    // every builder in this method follows that pattern.
                    lambdaBuilder.鐼();
                    LayoutProto$AsyncRequest.Lambda.灒((LayoutProto$AsyncRequest.Lambda) lambdaBuilder.虪, canonicalName);
                    lambdaBuilder.鐼();
                    LayoutProto$AsyncRequest.Lambda.靃((LayoutProto$AsyncRequest.Lambda) lambdaBuilder.虪, value);
                    lambdaBuilder.鐼();
                    LayoutProto$AsyncRequest.Lambda.ス((LayoutProto$AsyncRequest.Lambda) lambdaBuilder.虪, key);
                    LayoutProto$AsyncRequest.Lambda lambda = (LayoutProto$AsyncRequest.Lambda) lambdaBuilder.欞();
                    requestBuilder.鐼();
                    LayoutProto$AsyncRequest.ァ((LayoutProto$AsyncRequest) requestBuilder.虪, lambda);
                    return unit;
                }
            case 1:
                {
                    GlanceAppWidgetReceiver widgetReceiver = (GlanceAppWidgetReceiver) receiver;
                    Bundle options = (Bundle) extra;
                    GeneratedMessageLite.Builder requestBuilder = (LayoutProto$AsyncRequest.Builder) argument;
                    int ignored = GlanceAppWidgetReceiver.孌;
                    GeneratedMessageLite.Builder changedBuilder = LayoutProto$AsyncRequest.OptionsChanged.鼘();
                    String canonicalName = widgetReceiver.getClass().getCanonicalName();
                    changedBuilder.鐼();
                    LayoutProto$AsyncRequest.OptionsChanged.灒((LayoutProto$AsyncRequest.OptionsChanged) changedBuilder.虪,
                            canonicalName);
                    changedBuilder.鐼();
                    LayoutProto$AsyncRequest.OptionsChanged.靃((LayoutProto$AsyncRequest.OptionsChanged) changedBuilder.虪,
                            value);
                    // The Bundle is flattened to bytes through a Parcel, which is recycled right
                    // after marshall once the byte array is in hand.
                    Parcel parcel = Parcel.obtain();
                    options.writeToParcel(parcel, 0);
                    byte[] bytes = parcel.marshall();
                    parcel.recycle();
                    ByteString optionsBytes = ByteString.襺(0, bytes, bytes.length);
                    changedBuilder.鐼();
                    LayoutProto$AsyncRequest.OptionsChanged.ス((LayoutProto$AsyncRequest.OptionsChanged) changedBuilder.虪,
                            optionsBytes);
                    LayoutProto$AsyncRequest.OptionsChanged changed = (LayoutProto$AsyncRequest.OptionsChanged) changedBuilder.欞();
                    requestBuilder.鐼();
                    LayoutProto$AsyncRequest.靃((LayoutProto$AsyncRequest) requestBuilder.虪, changed);
                    return unit;
                }
            default:
                {
                    RecomposeScopeImpl scope = (RecomposeScopeImpl) receiver;
                    MutableObjectIntMap map = (MutableObjectIntMap) extra;
                    Composition composition = (Composition) argument;
                    // The walk runs only when the scope's 鷖 equals value, the map equals scope.న
                    // and the composition is a CompositionImpl; otherwise nothing changes.
                    if (scope.鷖 == value && EqualityUtil.areEqual(map, scope.న) && composition instanceof CompositionImpl) {
                        // Walks the occupied slots of the map's hash table, 8 metadata bytes per group.
                        long[] metadata = map.欞;
                        // The last group index is metadata.length - 2, so with fewer than two
                        // words there is nothing to walk.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // A group is scanned only when the masked word differs from the
                                // constant; otherwise all eight of its slots are skipped together.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 for every group before the last and 7 for the last:
                                    // with lastGroup 2, group 0 gives ~(-2) = 1, shifted to 0, so
                                    // 8; group 2 gives ~0 = -1, shifted to 1, so 7.
                                    int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotsInGroup; slot++) {
                                        // A byte below 128 marks an occupied slot, whose entry
                                        // sits at group * 8 + slot; for example, slot 3 of group 1
                                        // is index 11.
                                        if ((0xffL & word) < 128L) {
                                            int index = (group << 3) + slot;
                                            Object key = map.孌[index];
                                            // Stale entries, whose stored int differs from value,
                                            // are passed with the scope to ScopeMap.孌, and then
                                            // map.靋 is called on their index.
                                            boolean stale = map.鐼[index] != value;
                                            if (stale) {
                                                ScopeMap.孌(((CompositionImpl) composition).靋, key, scope);
                                            }
                                            if (stale) {
                                                map.靋(index);
                                            }
                                        }
                                        // Shifting brings the next slot's metadata byte into the
                                        // low 8 bits.
                                        word >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so finishing it
                                    // ends the walk.
                                    if (slotsInGroup != 8) {
                                        return unit;
                                    }
                                }
                                if (group == lastGroup) {
                                    return unit;
                                }
                                group++;
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
