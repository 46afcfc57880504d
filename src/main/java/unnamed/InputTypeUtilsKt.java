/*
 * Provides a shared Default config, an atomic removal of one key from the persistent linked map in
 * WidgetStates.holder, and a check for whether an EditText accepts any input type.
 */
package unnamed;

import android.widget.EditText;

public abstract class InputTypeUtilsKt {
    public static final Config Default;

    static {
        Default = new Config((byte) 27);
    }

    /**
     * Removes a key from a doubly linked persistent map in which each MapEntry holds its
     * predecessor in first and its successor in second, with AlignmentKind.SENTINEL marking a
     * missing neighbor. Each pass builds a new WidgetState from a snapshot and retries until
     * compareAndSet succeeds, so concurrent updates are not overwritten. An absent key returns
     * without writing.
     */
    public static void removeKeyFromMap(CategoryWidgetHelper categoryWidgetHelper) {
        WidgetState widgetState;
        WidgetState widgetState2;
        EventPublisher eventPublisher;
        do {
            eventPublisher = WidgetStates.holder;
            widgetState = (WidgetState) eventPublisher.getValue();
            PersistentMap persistentMap = widgetState.map;
            MapEntry mapEntry = (MapEntry) persistentMap.get(categoryWidgetHelper);
            if (mapEntry == null) {
                widgetState2 = widgetState;
            } else {
                Object obj = mapEntry.first;
                Object obj2 = mapEntry.second;
                EmptyBuffers emptyBuffers = persistentMap.root;
                // A null key is looked up and removed with hash 0.
                int hashCode = categoryWidgetHelper != null ? categoryWidgetHelper.hashCode() : 0;
                EmptyBuffers emptyBuffersRemove = emptyBuffers.remove(hashCode, 0, categoryWidgetHelper);
                PersistentMap persistentMap2 = persistentMap;
                // Size drops by one only when the root actually changed, and a removal that
                // empties the root yields PersistentMap.EMPTY.
                if (persistentMap2.root != emptyBuffersRemove) {
                    persistentMap2 = emptyBuffersRemove == null
                            ? PersistentMap.EMPTY
                            : new PersistentMap(emptyBuffersRemove, persistentMap2.size - 1);
                }
                PersistentMap persistentMap3 = persistentMap2;
                AlignmentKind alignmentKind = AlignmentKind.SENTINEL;
                // Neighbors are relinked around the removed key: for A, key, B, A's successor
                // becomes B and B's predecessor becomes A.
                if (obj != alignmentKind) {
                    MapEntry mapEntry2 = (MapEntry) persistentMap3.get(obj);
                    persistentMap3 = persistentMap3.putPersistent(obj, new MapEntry(mapEntry2.first, obj2));
                }
                if (obj2 != alignmentKind) {
                    MapEntry mapEntry3 = (MapEntry) persistentMap3.get(obj2);
                    persistentMap3 = persistentMap3.putPersistent(obj2, new MapEntry(obj, mapEntry3.second));
                }
                // If the removed key was the head, its successor becomes the new head; if it was
                // the tail, its predecessor becomes the new tail.
                Object obj3 = obj != alignmentKind ? widgetState.first : obj2;
                if (obj2 != alignmentKind) {
                    obj = widgetState.second;
                }
                widgetState2 = new WidgetState(obj3, obj, persistentMap3);
            }
            if (widgetState == widgetState2) {
                return;
            }
        } while (!eventPublisher.compareAndSet(widgetState, widgetState2));
    }

    public static boolean hasInputType(EditText editText) {
        // Zero is InputType.TYPE_NULL, so any other value counts as accepting input.
        return editText.getInputType() != 0;
    }
}
