/*
 * The composer's slot for the copy of Compose's rememberComposableLambda in MiscUtils.getOrCreateState
 * (the Composer.rememberedValue / updateRememberedValue pair): readSlot gives the value kept in the
 * current slot (SlotMarker.EMPTY when none), writeSlot keeps a new one there.
 */
package unnamed;

public interface SlotStore {
    Object readSlot();

    void writeSlot(Object value);
}
